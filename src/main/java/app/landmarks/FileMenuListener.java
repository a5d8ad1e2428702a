/*
 * Handles a click on a map file's entry by building and showing a context menu titled with the
 * file's name. The menu holds share and open-with items in the default group, plus an edit entry
 * in a separate edit group.
 */
package app.landmarks;

import java.io.File;

/**
 * A listener for a context menu clicks.
 *
 */
class FileMenuListener implements ClickListener {
  final FileMenuOwner owner;
  private final HostContext context;
  private final MenuEvent menuGroup;
  private final File file;
  
  FileMenuListener(FileMenuOwner owner, HostContext context, MenuEvent menuGroup, File file) {
    super();
    this.owner = owner;
    this.context = context;
    this.menuGroup = menuGroup;
    this.file = file;
  }
  
  @Override
  public void onClick_UIT(Object sender, int title) {
    // A new menu is built on every click from the host context, so no item state carries over
    // between clicks.
    BaseMenuView menu = new BaseMenuView(context.getContext());
    
    menu.reset();
    menu.setGroup(ColorIds.atk_framework_group_default);
    
    menu.addItem(ResourceIds.core_button_share, DrawableIds.app_action_share_24);
    menu.addItem(ResourceIds.core_button_open_with, Resources.getString(ResourceIds.core_button_open_with), DrawableIds.app_action_open_with_24, null);
    
    // The edit entry has its own group colour and the value 100, so it is kept apart from the
    // share and open-with items.
    MenuEntry edit = new MenuEntry(ResourceIds.core_button_edit, 100).setGroup(ColorIds.atk_framework_group_edit);
    edit.addItem(ResourceIds.core_button_edit, DrawableIds.app_action_edit_24);
    menu.addEntry(edit);
    
    menu.show(menuGroup, file.getName());
  }
}
