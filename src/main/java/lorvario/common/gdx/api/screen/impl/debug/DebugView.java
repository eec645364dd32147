/*
 * Builds a "Debug" dialog with a close button and a row of view buttons over one content
 * container. Clicking a view button replaces the container's content with that view. Most views
 * come from lazy proxies, so a view is fetched only on its first click. The game-settings and
 * debug-settings forms get callbacks that bind them to the game's settings objects. The settings'
 * `debugViewTypes` add one extra button per class, resolved as a context bean.
 */
package lorvario.common.gdx.api.screen.impl.debug;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import lorvario.common.api.view.View;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxDebugSettings;
import lorvario.common.gdx.GdxGameSettings;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.LazyProxy;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;

public class DebugView extends GenericBean {

    /**
     * Shows one view at a time, because `setView` clears it before adding.
     */
    Group container = new Stack();

    @Click
    @GdxButton(skin = "system", text = "close")
    public Button closeButton;

    public Dialog dialog;

    @Autowired
    LazyProxy<PreferencesView<GdxDebugSettings>> debugSettingsView;

    @Autowired
    GdxContextGame game;

    @Autowired
    LazyProxy<ReflectionFormView<GdxGameSettings>> gameSettingsView;

    @Autowired
    public GraphicsApi graphicsApi;

    @Autowired
    LazyProxy<SystemView> systemView;

    /**
     * Clearing first makes a repeated click on the same button re-add its view rather than stack a
     * copy.
     */
    final void setView(View<Actor> view) {
        container.clear();
        container.addActor(view.getView());
    }

    void addView(String title, ClickListener listener) {
        TextButton button = new TextButton(title, graphicsApi.getSystemSkin());
        button.addListener(listener);
        dialog.button(button);
    }

    void addView(final View<Actor> view, String title) {
        addView(title, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setView(view);
            }
        });
    }

    /**
     * The proxy is resolved inside the click handler, not here, so building the dialog creates
     * none of these views.
     */
    void addView(final LazyProxy<? extends View<Actor>> proxy, String title) {
        addView(title, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setView(proxy.get());
            }
        });
    }

    public void closeButtonClick() {
        dialog.hide();
    }

    @Override
    public void init() {
        super.init();

        // prepare container
        dialog = new Dialog("Debug", graphicsApi.getSystemSkin()) {
            @Override
            protected void result(Object object) {
                cancel();
            }
        };
        // The close button goes in before the view buttons, so it comes first in the button row.
        dialog.button(closeButton);
        dialog.getContentTable().add(container);

        // add view proxies
        addView(systemView, "system");

        // The callback binds the created form to the game's settings object, so the form edits the
        // live settings.
        gameSettingsView.onCreate(new Callable.CP<ReflectionFormView<GdxGameSettings>>() {
            @Override
            public void call(ReflectionFormView<GdxGameSettings> from) {
                from.bind(game.getSettings());
            }
        });
        addView(gameSettingsView, "game settings");

        debugSettingsView.onCreate(new Callable.CP<PreferencesView<GdxDebugSettings>>() {
            @Override
            public void call(PreferencesView<GdxDebugSettings> form) {
                form.bind(game.getDebugSettings());
            }
        });
        addView(debugSettingsView, "debug settings");

        // add custom debug views
        Class[] debugViewTypes = game.getSettings().debugViewTypes;
        // No custom buttons are added when `isEmpty` reports no types.
        if (!LangHelper.isEmpty(debugViewTypes)) {
            for (final Class c : debugViewTypes) {
                // Caches the bean fetched from the game context on the first `get`; `created`
                // reports whether that fetch happened. This proxy ignores `onCreate` callbacks.
                LazyProxy<View<Actor>> proxy = new LazyProxy<View<Actor>>() {

                    View<Actor> view;

                    @Override
                    public boolean created() {
                        return view != null;
                    }

                    @Override
                    public View<Actor> get() {
                        if (view == null) {
                            view = (View<Actor>) game.getContext().getBean(c);
                        }
                        return view;
                    }

                    @Override
                    public void onCreate(Callable.CP<View<Actor>> cp) {

                    }
                };
                // The button is titled with the class's simple name, so two types with the same
                // simple name get identical buttons.
                addView(proxy, c.getSimpleName());
            }
        }
    }
}
