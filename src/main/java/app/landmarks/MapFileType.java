package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Implements a File Explorer type for .AQX and Mobac .XML files.
 */
public class MapFileType implements FileTypeHandler {

  /**
   * Labels and icons are built once when the class loads, so resource text must be available by
   * then.
   */
  public static final String aqxLabel = Resources.getText(
      ResourceIds.core_explorer_name_file_typed_1p, new Object[]{"AlpineQuest AQX"}).toString();
  public static final String mobacLabel = Resources.getText(
      ResourceIds.core_explorer_name_file_typed_1p, new Object[]{"Mobac XML"}).toString();
  public static final Drawable aqxIcon = IconFactory.createLabeled(
      DrawableIds.atk_toolkit_explorer_cell_file_map_36, "AQX");
  public static final Drawable xmlIcon = IconFactory.createLabeled(
      DrawableIds.atk_toolkit_explorer_cell_file_map_36, "XML");

  private final MapExplorerHandler explorer;

  public MapFileType(MapExplorerHandler explorer) {
    this.explorer = explorer;
  }

  @Override
  public boolean accepts(ModuleData moduleData, String mimeType) {
    // Never matches by data or MIME type; items come only from createItem by extension.
    return false;
  }

  @Override
  public String getDefaultExtension(String fileExtension) {
    // Always .AQX, whatever extension is passed.
    return ".AQX";
  }

  @Override
  public ExplorerFileItem createItem(File file, String entryName) {
    // Only .AQX and .XML entry names are parsed; any other extension, or a file the reader cannot
    // read, yields null.
    if (StringUtils.endsWithIgnoreCase(entryName, ".AQX")) {
      // parse file and create item if it can be read
      MapConfig map = new MapFileReader().read(file);
      if (map != null) {
        // create new file item
        return new MapFileItem(explorer, map, aqxLabel, aqxIcon);
      }
    }
    else if (StringUtils.endsWithIgnoreCase(entryName, ".XML")) {
      // parse file and create item if it can be read
      MapConfig map = new MapFileReader().read(file);
      if (map != null) {
        // create new file item
        return new MapFileItem(explorer, map, mobacLabel, xmlIcon);
      }
    }
    return null;
  }
}
