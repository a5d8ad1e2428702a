/*
 * Builds an error-report form with three parts: an optional line giving the stored error count,
 * one button per readable log file, and fields for a comment and a reply email prefilled from the
 * host. Tapping a log button opens that file in an external viewer or in the in-app editor. On OK,
 * the form text and all the log files found go to ErrorReporter, with an ErrorReportCallback that
 * tells the result and can reopen the form.
 */
package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;

public class ErrorReportDialog extends BaseSettingsPage {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final AppContext host;
	
	final EditText commentField;
	final EditText emailField;
	private final File[] logFiles;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	/**
	 * Create the dialog.
	 * @param host Reference to the host application.
	 * @param context Android activity context.
	 */
	public ErrorReportDialog(AppContext host, Context context) {
		super(context, ResourceIds.core_button_report_errors);
		this.host = host;
		// The counter is loaded first so that the count shown here is the one later sent with the
		// report.
		ErrorCounter.load();
		if(ErrorCounter.count() > 0) {
			content.beginSection();
			content.addText(Resources.getText(
					ResourceIds.core_toolkit_error_report_message_1p,
					new Object[] { Integer.toString(ErrorCounter.count()) }));
		}
		// Sections are appended in call order, so the log list must be built between the count
		// message and the input fields.
		logFiles = collectLogFiles();
		content.beginSection();
		commentField = this.content.addEditText(ResourceIds.atk_metadata_comment).getEditText();
		emailField = this.content.addEditText(ResourceIds.atk_metadata_email, this.host.getSupportEmail()).getEditText();
		StyleProvider.get().styleEditText(emailField);
		setFocusedField(commentField);
		initLayout();
		initButtons();
	}
	
	private File[] collectLogFiles() {
		StorageFolder logFolder = new StorageFolder(AppServices.storage.getFolder(false));
		// A missing or unreadable folder, or one with no matching logs, yields an empty array and
		// no files section.
		if(logFolder.exists() && logFolder.canRead()) {
			ArrayList<File> logs = findLogFiles(logFolder);
			if(logs.size() > 0) {
				content.beginSection();
				content.addHeader(ResourceIds.core_explorer_category_files);
				for(File f : logs) {
					addLogFileButton(f);
				}
				return logs.toArray(new File[logs.size()]);
			}
		}
		return new File[] { };
	}
	
	private void addLogFileButton(File file) {
		String text = file.getAbsolutePath() + Resources.wrapText(SizeUnits.format(file.length()));
		Button b = content.addButton(text);
		b.setTextSize(14);
		b.setOnClickListener(new LogFileClickListener(this, this, file));
		StyleProvider.get().styleButton(b);
	}
	
	void openLogFile(File file) {
		Intent intent = HelpLauncher.createOpenIntent(context.getApplicationContext(), file);
		if(intent != null) {
			HelpLauncher.launch(context, intent, ResourceIds.core_button_open);
		} else {
			// dialog is checked for null before dismissing, and the form closes before the in-app
			// editor opens.
			if(dialog != null) {
				dialog.dismiss();
			}
			// NullEditorSaveHandler's writeContent returns false, so saving from this editor never
			// succeeds.
			host.openEditor(host.getActivity(), file, new NullEditorSaveHandler());
		}
	}
	
	/**
	 * Three passes over the same listing set the order: application.log first, then other .log
	 * files, then .log.previous files. The contains check stops repeats, since application.log
	 * also ends in .log. Example: b.log.previous, a.log, application.log gives application.log,
	 * a.log, b.log.previous.
	 */
	private ArrayList<File> findLogFiles(StorageFolder logFolder) {
		ArrayList<File> logs = new ArrayList<>();
		File[] files = logFolder.listFiles();
		for(File f : files) {
			if(FileUtils.isReadable(f)) {
				if(StringUtils.areEqual(f.getName(), "application.log")) {
					logs.add(f);
				}
			}
		}
		for(File f : files) {
			if(FileUtils.isReadable(f)) {
				if(StringUtils.endsWith(f.getName(), ".log")
						&& !logs.contains(f)) {
					logs.add(f);
				}
			}
		}
		for(File f : files) {
			if(FileUtils.isReadable(f)) {
				if(StringUtils.endsWith(f.getName(), ".log.previous")
						&& !logs.contains(f)) {
					logs.add(f);
				}
			}
		}
		return logs;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	/**
	 * Fill form fields.
	 * @param problem Problem description.
	 * @param email Client's email.
	 */
	public void fillFields(String problem, String email) {
		if(problem != null) {
			commentField.setText(problem);
		}
		if(email != null) {
			emailField.setText(email);
		}
	}
	
	private void submitReport(String problem, String email) {
		// With no log files nothing is sent, no callback runs and the email is not stored.
		if(logFiles.length > 0) {
			ReportCallback callback = new ErrorReportCallback(this);
			host.setSupportEmail(email);
			ErrorReporter reporter = new ErrorReporter(context);
			reporter.report(
					callback,
					logFiles,
					ErrorCounter.count(),
					problem,
					email);
		}
	}
	
	@Override
	protected boolean validate(TextRow input) {
		boolean valid;
		if(input.getEditText() == emailField) {
			String email = StyleProvider.get().getText(emailField);
			// A null text from StyleProvider fails as a required field. Any other value must pass
			// LdksUtils.isValidEmail, and a failing value gets the literal hint as its error.
			if(email == null) {
				input.setError(Resources.getString(ResourceIds.core_toolkit_field_required));
				valid = false;
			} else if(LdksUtils.isValidEmail(email) == false) {
				input.setError("...@...");
				valid = false;
			} else {
				valid = true;
			}
		} else {
			valid = super.validate(input);
		}
		return valid;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int control) {
		// Only the positive button submits; a failure while reading the fields or sending is
		// logged, not shown.
		if(control == DialogInterface.BUTTON_POSITIVE) {
			try {
				String problem = StyleProvider.get().getText(commentField);
				String email = StyleProvider.get().getText(emailField);
				submitReport(problem, email);
			} catch(Throwable t) {
				Log.error(this, t, "onClick");
			}
		}
	}
	
}
