/*
 * Debug screen for viewing, exporting, importing and clearing the application's preferences. The
 * text field holds the path used for export and import. init fills it with an external-storage
 * file named after the application, and each button reads whatever path is in the field when it is
 * clicked. The label shows the preferences as exported text and is refreshed after import and
 * clear. IOExceptions are passed to LangHelper.handleRuntime.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.io.File;
import java.io.IOException;

import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.SystemApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;

@Layout
public class PreferencesScreen extends ScreenStage {

	@Click
	@GdxButton(text = "[ Clear ]")
	public Button clearButton;

	@Click
	@GdxButton(text = "[ EXPORT ]")
	public Button exportButton;

	@Autowired
	public TextField fileTextField;

	@Click
	@GdxButton(text = "[ IMPORT ]")
	public Button importButton;

	@Autowired
	public PreferencesApi preferencesApi;

	@Autowired
	public SystemApi systemApi;

	@GdxLabel(wrap = true)
	public Label textLabel;

	@Override
	public void init() {
		super.init();

		// The default path must be in the field before updateView runs, because updateView reads
		// the path back from the field.
		fileTextField.setText(getDefaultFile().getAbsolutePath());
		updateView();
	}

	private void updateView() {
		File file = getFile();
		// Writes the path back in absolute form, so a relative path that was typed in is resolved
		// against the working directory.
		fileTextField.setText(file.getAbsolutePath());
		textLabel.setText(preferencesApi.exportPreferences());
	}

	private File getDefaultFile() {
		return systemApi.getExternalStorageFile(systemApi.getApplicationName());
	}

	private File getFile() {
		File file = new File(fileTextField.getText());
		return file;
	}

	public void exportButtonClick() {
		try {
			File file = getFile();
			if (log.isDebugEnabled())
				log.debug("Exporting preferences to file:" + file.getAbsolutePath());
			// Writes the same text that updateView shows in the label.
			IOHelper.copy(preferencesApi.exportPreferences(), file);

		}
		catch (IOException e) {
			LangHelper.handleRuntime(e);
		}
	}

	public void importButtonClick() {
		try {
			File file = getFile();
			if (log.isDebugEnabled())
				log.debug("Importing preferences from file:" + file.getAbsolutePath());
			// The whole file is read into one string and passed to importPreferences, then the
			// view is rebuilt from the resulting preferences.
			String string = IOHelper.readAsString(file);
			preferencesApi.importPreferences(string);
			updateView();
		}
		catch (IOException e) {
			LangHelper.handleRuntime(e);
		}
	}

	public void clearButtonClick() {
		// The label is refreshed so it shows the emptied preferences.
		preferencesApi.clearPreferences();
		updateView();
	}

}
