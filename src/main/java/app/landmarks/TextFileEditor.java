/*
 * Shows a text file in a scrollable EditText page, either read-only or editable with a save
 * button. Typing marks the text dirty. Saving encodes the text as UTF-8 and writes it through the
 * given EditorSaveHandler on a ProgressRunner, with EditorSaveCallback and EditorSaveSuccess
 * finishing the job. Closing while dirty asks whether to save first, and closing tells the save
 * handler whether any save succeeded; the text size is kept in the settings under one key.
 */
package app.landmarks;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import java.io.File;

public class TextFileEditor extends ToolbarPage implements TextWatcher, ClickListener, Detachable2 {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	boolean saved;
	
	final EditorSaveHandler saveHandler;
	private final Navigator navigator;
	private final Attributes settings;
	private final EditText editor;
	/**
	 * saveItem is null exactly when editing is not allowed, and the code uses it as the read-only
	 * flag.
	 */
	private final ToolbarItem saveItem;
	
	/**
	 * dirty is true after a text change until the next load or successful save, and it decides
	 * whether closing prompts.
	 */
	private boolean dirty = false;
	private float textSize = 15;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	public TextFileEditor(HostContext context, Navigator navigator, Attributes settings, EditorSaveHandler saveHandler, boolean allowEdit) {
		super(context);
		this.saved = false;
		this.navigator = navigator;
		this.saveHandler = saveHandler;
		this.settings = settings;
		this.textSize = settings.getFloat("TxtEdit_TxtSz", this.textSize);
		this.editor = StyleProvider.get().createEditText(context.getContext(), null, null, InputType.TYPE_CLASS_TEXT, false);
		this.editor.setMaxLines(Integer.MAX_VALUE);
		this.editor.setTextSize(this.textSize);
		// The text watcher is only attached in edit mode, so a read-only editor never calls
		// setEditable(true), which would throw.
		if(allowEdit) {
			getToolbarMenuHandler().addToolbarItem(ResourceIds.core_button_move_top, DrawableIds.app_action_move_top_24, 0, this);
			getToolbarMenuHandler().addToolbarItem(ResourceIds.core_button_move_bottom, DrawableIds.app_action_move_bottom_24, 0, this);
			getToolbarMenuHandler().addToolbarItem(ResourceIds.atk_metadata_size, DrawableIds.app_action_text_size_24, 0, this);
			this.editor.addTextChangedListener(this);
			this.saveItem = getToolbarMenuHandler().addToolbarItem(ResourceIds.core_button_save, DrawableIds.app_action_save_24, 2, this);
			// Save starts disabled and turns on with the first edit.
			this.saveItem.setEnabled(false);
		} else {
			getToolbarMenuHandler().addToolbarItem(ResourceIds.atk_metadata_size, DrawableIds.app_action_text_size_24, 0, this);
			this.saveItem = null;
		}
		this.saveHandler.setSource(getToolbarMenuHandler());
		getToolbarMenuHandler().setClickListener(this);
		this.events.closeEvent.addListener(this, 0);
	}
	
	public void loadFile(File file) {
		if(this.saveItem == null) {
			setTitle(ResourceIds.core_button_display);
		} else {
			setTitle(ResourceIds.core_button_edit);
		}
		try {
			setSubtitle(file.getName());
			// An empty file skips the read and shows an empty text.
			if(file.length() == 0) {
				setContent("", this.saveItem == null ? false : true);
			} else {
				setContent(FileIO.read(file), this.saveItem == null ? false : true);
			}
		} catch(Throwable t) {
			Log.warn(this, "doEditFromFile_UIT", Log.stackTrace(t));
			String message = 
					Resources.getString(ResourceIds.core_toolkit_error_occured_s) +
					"\n\n" +
					Resources.getText(ResourceIds.core_toolkit_error, new Object[] { Log.stackTrace(t) }) +
					"\n" +
					Resources.getText(ResourceIds.atk_metadata_file_path, new Object[] { file.getAbsolutePath() });
			// On failure the page still opens, showing the error and file path as non-writable
			// text.
			setContent(message, false);
		}
	}
	
	private void setContent(String text, boolean writable) {
		// In edit mode, setText fires onTextChanged and marks the text dirty. The
		// setEditable(false) below must follow it to clear that, or a freshly loaded file would
		// count as modified.
		this.editor.setText(text);
		this.editor.setEnabled(writable);
		setEditable(false);
		
		// A new ScrollView wraps the editor on each call and is reset to the top, then the page is
		// opened through the navigator.
		ScrollView scroll = StyleProvider.get().createScrollView((View)this.editor);
		Platform.resetScroll(scroll);
		setContentView(scroll);
		this.navigator.open(this);
	}
	
	void setEditable(boolean enable) {
		if(this.saveItem == null) {
			// In read-only mode, disabling does nothing and enabling throws ReadOnlyException.
			if(enable) {
				throw new ReadOnlyException("File editor in read only, text cannot be modified!");
			}
		} else {
			this.dirty = enable;
			this.saveItem.setEnabled(enable);
		}
	}
	
	@Override
	public boolean isBackHandled() {
		return false;
	}
	
	private void showTextSizeMenu() {
		BaseMenuView menu = new BaseMenuView(serviceContext.getContext());
		menu.setLayoutMode(2);
		menu.reset();
		// The item matching the current size is checked; a stored size other than 11, 13, 15, 17
		// or 20 leaves no item checked.
		menu.addItem(ResourceIds.core_utils_size_very_small).setChecked(this.textSize == 11);
		menu.addItem(ResourceIds.core_utils_size_small).setChecked(this.textSize == 13);
		menu.addItem(ResourceIds.core_utils_size_medium).setChecked(this.textSize == 15);
		menu.addItem(ResourceIds.core_utils_size_large).setChecked(this.textSize == 17);
		menu.addItem(ResourceIds.core_utils_size_very_large).setChecked(this.textSize == 20);
		MenuEvent listener = new TextSizeListener(this);
		menu.show(listener, Resources.getText(ResourceIds.atk_metadata_size));
	}
	
	void setTextSize(float textSize) {
		this.textSize = textSize;
		// The size is stored before it is applied, so the next editor opens with the same size.
		this.settings.putFloat("TxtEdit_TxtSz", this.textSize);
		this.editor.setTextSize(this.textSize);
	}
	
	private void moveToTop() {
		try {
			// Empty text is skipped; the cursor goes to offset 0 here and to the text length in
			// moveToBottom.
			if(this.editor.getText().length() > 0) {
				this.editor.requestFocus();
				this.editor.setSelection(0);
			}
		} catch(Throwable t) {
			Log.error(this, t, "_doMoveToTop_UIT");
		}
	}
	
	private void moveToBottom() {
		try {
			if(this.editor.getText().length() > 0) {
				this.editor.requestFocus();
				this.editor.setSelection(this.editor.getText().length());
			}
		} catch(Throwable t) {
			Log.error(this, t, "_doMoveToBottom_UIT");
		}
	}
	
	private void requestClose() {
		// Yes saves then closes, No closes unsaved, and Cancel keeps the page open; see
		// EditorCloseListener.
		if(this.dirty) {
			DialogClickListener listener = new EditorCloseListener(this, DialogFactory.class);
			DialogFactory.showInformation(
					this.serviceContext,
					Resources.getString(ResourceIds.core_button_close),
					Resources.getText(ResourceIds.core_button_save),
					ResourceIds.core_button_yes,
					ResourceIds.core_button_no,
					ResourceIds.core_button_cancel,
					listener);
		} else {
			// Close the editor without asking if content has been saved!
			closeEditor();
		}
	}
	
	final void closeEditor() {
		this.navigator.close(this);
		// The handler gets true if any save in this editor's life succeeded, not whether unsaved
		// edits remain.
		this.saveHandler.setDirty(this.saved);
	}
	
	void saveFile(final BackgroundTask task) {
		try {
			String text = StyleProvider.get().getText(this.editor);
			// A null text is written as zero bytes. The task runs only after a successful write,
			// and the toolbar save passes none.
			byte[] data = text == null ? new byte[0] : text.getBytes("UTF-8");
			TaskRunnable command = new EditorSaveCallback(this, data, task);
			new ProgressRunner(
					serviceContext,
					Resources.getString(ResourceIds.core_button_save),
					"EditTextDataSaver").start(command);
		} catch(Throwable t) {
			Log.warn(this, "_doStartSaveAsync_UIT", Log.stackTrace(t));
			DialogFactory.showError(
					serviceContext,
					Resources.getString(ResourceIds.core_toolkit_error_occured_s),
					Log.stackTrace(t));
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Nothing to do.
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Any change marks the text dirty and enables save; a thrown exception is logged
			// rather than passed back to the text widget.
			setEditable(true);
		} catch(Throwable t) {
			Log.error(this, t, "onTextChanged");
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Nothing to do.
	}
	
	@Override
	public void onClick_UIT(Object control, int action) {
		// The action ids are the resource ids the toolbar items were added with.
		if(action == ResourceIds.core_button_close) {
			requestClose();
		} else if(action == ResourceIds.core_button_save) {
			saveFile((BackgroundTask)null);
		} else if(action == ResourceIds.atk_metadata_size) {
			showTextSizeMenu();
		} else if(action == ResourceIds.core_button_move_top) {
			moveToTop();
		} else if(action == ResourceIds.core_button_move_bottom) {
			moveToBottom();
		}
	}
	
	@Override
	public boolean handleEvent(EventKey sender, EventData args) {
		boolean handled;
		// The editor's close event always goes through requestClose, so a dirty text prompts
		// before the page leaves.
		if(sender == this.events.closeEvent) {
			requestClose();
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}
	
}
