/*
 * Builds a debug menu screen that lists screen classes as text buttons in two tables. On init, the
 * fixed default classes (only DebugSettingsScreen) go into defaultScreensTable. If a provider bean
 * with the given id is wired, its classes go into customScreensTable as well. Each button is
 * labelled with the class's simple name minus a trailing "Screen", and is recorded against its
 * class in buttonScreenMap; screenTypeList gathers every listed class, defaults first.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.screen.impl.GenericScreen;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.value.IValueProvider;

@Layout
public class AppDebugScreen extends GenericScreen {

    private static final String SCREEN_SUFFIX = "Screen";

    public static final String DEBUG_SCREEN_TYPE_LIST_PROVIDER_BEAN_ID = "debugScreenTypeListProvider";

    public static final String DEBUG_SETTINGS_TYPES = "debugSettingsTypes";

    /**
     * Read once when the instance is created; null when the system property is not set.
     */
    public String debugSettingsTypesCSV = System.getProperty(DEBUG_SETTINGS_TYPES);

    @Autowired
    public Table defaultScreensTable;

    @Autowired
    public Table customScreensTable;

    @Autowired
    private GraphicsApi graphicsApi;

    /**
     * Custom screen list.
     */
    @Autowired(id = DEBUG_SCREEN_TYPE_LIST_PROVIDER_BEAN_ID, required = false)
    public IValueProvider<List<Class<? extends Screen>>> debugScreenTypeListProvider;

    /**
     * The raw array needs an unchecked conversion because Java cannot create a generic array
     * directly.
     */
    @SuppressWarnings("unchecked")
    Class<? extends Screen>[] screenClasses = new Class[] { DebugSettingsScreen.class };

    List<Class<? extends Screen>> screenTypeList = new ArrayList<Class<? extends Screen>>();

    /**
     * Keyed by each created button, so a class listed twice gets two entries.
     */
    Map<Button, Class<? extends Screen>> buttonScreenMap = new HashMap<Button, Class<? extends Screen>>();

    @Override
    protected void onHide() {

    }

    @Override
    protected void onShow(Map<String, Object> params) {

    }

    @Override
    public void init() {
        super.init();
        for (Class<? extends Screen> screenClass : screenClasses) {
            screenTypeList.add(screenClass);
        }

        buildScreensTable(screenTypeList, defaultScreensTable);

        // The provider is optional (required = false), so it stays null when no such bean exists
        // and the custom table is left empty.
        if (debugScreenTypeListProvider != null) {
            List<Class<? extends Screen>> customScreenTypeList = debugScreenTypeListProvider
                    .getValue();
            screenTypeList.addAll(customScreenTypeList);
            buildScreensTable(customScreenTypeList, customScreensTable);
        }
    }

    private void buildScreensTable(List<Class<? extends Screen>> screenTypeList, Table table) {
        // Cell defaults are set before any add, so every row added below picks them up.
        table.defaults().c().d().d(60f).m(4f);

        for (Class<? extends Screen> screenType : screenTypeList) {
            String name = screenType.getSimpleName();

            // For example "DebugSettingsScreen" becomes "DebugSettings"; a class named exactly
            // "Screen" would get an empty label.
            if (name.endsWith(SCREEN_SUFFIX)) {
                name = name.substring(0, name.length() - SCREEN_SUFFIX.length());
            }

            Button b = graphicsApi.createTextButton(name);
            table.row();
            table.add(b);

            buttonScreenMap.put(b, screenType);
        }
        table.layout();
    }

}
