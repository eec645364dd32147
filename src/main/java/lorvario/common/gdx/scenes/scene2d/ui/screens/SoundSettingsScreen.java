/*
 * Edits the sound settings in a scrollable list of SoundInfoComponent rows, one per SoundInfo, and
 * saves or loads them as an XML file. init fetches the settings from InfoApi, places the Save and
 * Load buttons above the scroll pane, and lets updateView fill the pane. Save exports the current
 * settings object. Load replaces it with the imported one and rebuilds the rows. Both then hand
 * the settings to the battle sound adapter and re-run its init.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

import java.io.File;
import java.io.IOException;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.api.InfoApi;
import lorvario.common.gdx.audio.impl.unit.UnitManagerSoundAdapter;
import lorvario.common.gdx.api.audio.impl.SoundInfo;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.reflect.ReflectHelper;

public class SoundSettingsScreen extends ScreenStage {

    @Autowired
    public InfoApi infoApi;

    @Click
    @GdxButton(text = "---   LOAD   ---")
    public Button loadButton;

    @Click
    @GdxButton(text = "---   SAVE   ---")
    public Button saveButton;

    @Autowired
    public FlickScrollPane scroll;

    @Autowired(id = "battleSoundAdapter")
    public UnitManagerSoundAdapter soundAdapter;
    SoundSettingsInfo soundSettingsInfo;

    @Override
    public void init() {
        super.init();
        soundSettingsInfo = infoApi.getInfo(SoundSettingsInfo.class);

        Table table = new Table();

        table.add(saveButton);
        table.add(loadButton);
        table.row();
        table.add(scroll).j().c().b(2);
        addActor(table);

        GdxHelper.fillStage(table);

        updateView();
    }

    private void updateView() {
        // Each call builds a fresh table and swaps it into the scroll pane, so old rows are
        // dropped rather than updated.
        Table t = new Table();
        t.defaults().j().c().i(4);

        for (SoundInfo info : soundSettingsInfo.soundInfos) {
            SoundInfoComponent component = getComponent(SoundInfoComponent.class);
            component.link(info);

            t.row();
            t.add(component);
        }

        scroll.setWidget(t);
        t.layout();

    }

    public void saveButtonClick() {
        File f = getSettingsFile();
        infoApi.xmlExport(soundSettingsInfo, f);
        reinit();
    }

    private void reinit() {
        // The settings must be assigned before init so that the adapter initializes from the
        // current object.
        soundAdapter.soundSettings = soundSettingsInfo;
        soundAdapter.init();
    }

    public void loadButtonClick() {
        File f = getSettingsFile();
        soundSettingsInfo = infoApi.xmlImport(SoundSettingsInfo.class, f);
        // updateView rebuilds the rows so that they are linked to the entries of the imported
        // object, not the replaced one.
        updateView();
        reinit();
    }

    /**
     * Settings file in the Android external storage folder, or in the temp folder
     * where that is not available.
     */
    private File getSettingsFile() {
        File sdcardFolder;
        try {
            Class environmentClass = ReflectHelper.getClass("android.os.Environment");
            sdcardFolder = (File) ReflectHelper.invokeMethod(environmentClass, "getExternalStorageDirectory");
        } catch (Exception e) {
            try {
                sdcardFolder = IOHelper.getTempFolder();
            } catch (IOException ex) {
                LangHelper.handleRuntime(ex);
                // If handleRuntime returns, the parent stays null, and new File(null, name)
                // resolves the file name against the working directory.
                sdcardFolder = null;
            }
        }

        File f = new File(sdcardFolder, "soundSettings.xml");
        return f;
    }
}
