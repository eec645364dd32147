/*
 * Lets a developer pick a settings entity type and edit it in a reflection-driven form. The types
 * are GdxDebugSettings and GdxAudioSettings, plus any class names listed in the game settings'
 * debugSettingTypes. Each type gets a button; clicking it loads or creates that entity through
 * preferencesApi and links it to the form. saveButtonClick then stores whatever entity was linked
 * last, so settings is the state that showForm and saving share.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.GdxDebugSettings;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.Preferences;
import lorvario.common.gdx.api.audio.impl.GdxAudioSettings;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.screen.impl.GenericScreen;
import lorvario.common.gdx.scenes.scene2d.ui.components.ReflectionFormComponent;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;

@Layout
public class DebugSettingsScreen extends GenericScreen {

    @Autowired
    public Table buttonsTable;

    @Autowired
    public ReflectionFormComponent<AbstractEntity> form;

    @Preferences
    public GdxDebugSettings gdxDebugSettings;

    @Autowired
    public PreferencesApi preferencesApi;

    @Autowired
    public GraphicsApi graphicsApi;

    @GdxButton(text = "SAVE")
    @Click
    public Button saveButton;

    /**
     * Null until a type button has been clicked; until then saving does nothing.
     */
    AbstractEntity settings;

    @Override
    protected void onHide() {

    }

    @Override
    protected void onShow(Map<String, Object> params) {

    }

    @Override
    public void init() {
        super.init();
        List<Class<? extends AbstractEntity>> settingsTypes = new ArrayList<Class<? extends AbstractEntity>>();
        settingsTypes.add(GdxDebugSettings.class);
        settingsTypes.add(GdxAudioSettings.class);

        String config = game.getSettings().debugSettingTypes;
        // With no configured names, only the two built-in types are offered.
        if (!StringHelper.isEmpty(config)) {
            String[] split = StringHelper.tokens(config);
            for (String s : split) {
                // Each token is resolved to a class by name and appended after the built-in types,
                // keeping its order in the config string.
                Class<AbstractEntity> stype = ReflectHelper.getClass(AbstractEntity.class, s);
                settingsTypes.add(stype);
            }

        }

        // Clearing first keeps a repeated init from adding a second set of buttons.
        buttonsTable.clear();
        buttonsTable.defaults().m(8f);

        // The loop variable is final so the anonymous listener can capture the type it belongs to.
        for (final Class<? extends AbstractEntity> c : settingsTypes) {
            TextButton b = graphicsApi.createTextButton(c.getSimpleName());
            b.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showForm(c);
                }
            });
            buttonsTable.add(b);
        }

    }

    protected void showForm(Class<? extends AbstractEntity> entityType) {
        // Replaces any previously shown entity, so a later save applies to this type only.
        settings = preferencesApi.getOrCreateEntity(entityType);
        form.link(settings);
    }

    public void saveButtonClick() {
        if (settings != null) {
            preferencesApi.saveEntity(settings);
        }
    }

}
