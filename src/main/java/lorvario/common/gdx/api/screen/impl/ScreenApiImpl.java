package lorvario.common.gdx.api.screen.impl;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

import lorvario.common.api.local.LocalApi;
import lorvario.common.api.system.SystemApi;
import lorvario.common.api.view.View;
import lorvario.common.api.view.ViewApi;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxDebugSettings;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.annotations.Preferences;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.input.InputApi;
import lorvario.common.gdx.api.screen.DialogAdapter;
import lorvario.common.gdx.api.screen.DialogInstance;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.common.gdx.api.screen.TransitionScreen;
import lorvario.common.gdx.api.screen.impl.debug.DebugView;
import lorvario.common.gdx.api.screen.impl.debug.ScreenHtmlAdapter;
import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;
import lorvario.common.gdx.scenes.scene2d.ui.components.FocusableControl;
import lorvario.common.gdx.scenes.scene2d.ui.components.PopupView;
import lorvario.common.gdx.scenes.scene2d.ui.components.PopupView.PopupViewSettings;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.LazyProxy;
import lorvario.context.impl.annotations.Preset;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.Command;
import lorvario.util.time.CommandManager;
import lorvario.util.time.Time;
import lorvario.util.time.TimeLog;
import lorvario.util.time.impl.CommandManagerImpl;

public class ScreenApiImpl extends AbstractGdxApi implements ScreenApi, Time.Listener {

    CommandManager commandManager;

    @Click
    @GdxButton(text = "debug", skin = "system")
    public TextButton debugButton;

    @Autowired
    LazyProxy<DebugView> debugView;

    @Autowired(required = false)
    public GdxContextGame game;

    @Preferences
    public GdxDebugSettings gdxDebugSettings;

    @Autowired
    public GraphicsApi graphicsApi;

    @GdxLabel(text = " ", skin = "system")
    public Label infoLabel;

    /** time when info label must be updated */
    long infoLabelUpdateTime;

    @Autowired
    public InputApi inputApi;

    @Autowired
    public LocalApi localApi;

    @Autowired
    LazyProxy<ScreenHtmlAdapter> screenHtmlAdapter;

    @Preset
    ScreenApi.Settings settings;

    @Autowired
    public SystemApi systemApi;

    @Autowired
    public ViewApi viewApi;

    final Holder<Screen> screenHolder = new Holder.Impl<Screen>();

    final Holder<TransitionScreen> transitionScreen = new Holder.Impl<TransitionScreen>();

    final Holder<Boolean> transition = new Holder.Impl<Boolean>(false);

    final WeakHashMap<Screen, Class<?>> screens = new WeakHashMap<Screen, Class<?>>();

    Stack<Class<? extends Screen>> screenTypeStack = new Stack<Class<? extends Screen>>();

    /** Screen change callbacks */
    List<Runnable> screenChangeCallbacks = new ArrayList<Runnable>();

    StringBuilder infoStringBuilder = new StringBuilder();

    Registry<Callable.CP<SetScreenContext>> filters = new RegistryImpl<Callable.CP<SetScreenContext>>();

    /** 1 sec by default */
    private long infoLabelUpdateInterval = 1000L;

    Registry<Callable.CP<StringBuilder>> infoBuilders = new RegistryImpl<Callable.CP<StringBuilder>>();

    private void disposeScreen(Screen screen, boolean addToStack) {
        if (log.isDebugEnabled()) {
            log.debug(String.format("disposing screen : %1s", screen));
        }

        if (!screen.isHistoryDisabled() && !(screen instanceof TransitionScreen)) {
            if (addToStack) {
                // do not add itself duplicates back screen stack
                if (screenTypeStack.isEmpty() || !screenTypeStack.peek().equals(screen.getClass())) {
                    screenTypeStack.push(screen.getClass());
                }
            }
        }

        if (screen instanceof InputProcessor) {
            Stage stage = screen.getStage();
            if (inputApi.processors().contains(stage)) {
                inputApi.processors().remove(stage);
            }
        }
    }

    Time.Listener debugInfoUpdater = new Time.Listener() {

        @Override
        public void update(Time time) {
            if (gdxDebugSettings.showInfo) {
                if (!infoLabel.hasParent() && !screenHolder.isEmpty()) {
                    getScreen().getStage().addActor(infoLabel);
                    updateInfoLabel();
                }

                if (System.currentTimeMillis() >= infoLabelUpdateTime) {
                    updateInfoLabel();
                }
            }
            else {
                if (infoLabel.hasParent()) {
                    infoLabel.remove();
                }
            }
        }
    };

    InputProcessor inputProcessor = new InputAdapter() {

        private boolean restoreFocus(FocusableControl component) {
            FocusableControl lastFocusedControl = component.getLastFocusedControl();
            if (lastFocusedControl == null) {
                lastFocusedControl = component.getDefaultFocusableControl(true);
                component.setLastFocusedControl(lastFocusedControl);
                if (lastFocusedControl != null) {
                    lastFocusedControl.transferFocusToMyself(null, 0, true);
                    return true;
                }
            }
            else {
                lastFocusedControl.transferFocusToMyself(null, 0, true);
            }

            return false;
        }

        @Override
        public boolean keyDown(int character) {
            Screen screen = screenHolder.get();
            PopupView popup;
            switch (character) {
                case '\u0004':
                case '\u0083':
                    if (screen == null) {
                        break;
                    }
                    if (!screen.dialogs().isEmpty()) {
                        DialogInstanceImpl d = (DialogInstanceImpl) screen.dialogs().getLast();
                        Button defaultButton = d.getAdapter().getDefaultButton();
                        if (defaultButton != null) {
                            if (defaultButton.isVisible()) {
                                hideDialog(d, defaultButton);
                            }
                        }
                        return true;
                    }
                    if (!popupStack.isEmpty()) {
                        if (popupStack.peek().isShown()) {
                            hidePopup();
                            return true;
                        }
                    }
                    if (screen instanceof TransitionScreen) {
                        return false;
                    }
                    // only the first key code is passed to the screen's back handling
                    if (character == '\u0083') {
                        return false;
                    }
                    return screen.onBack();
                case '\u00f4':
                    game.pause();
                    game.resume();
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                    popup = getPopup();
                    if (popup != null) {
                        if (popup.content instanceof FocusableControl) {
                            return restoreFocus((FocusableControl) popup.content);
                        }
                    }
                    if (screen != null) {
                        if (screen instanceof FocusableControl) {
                            return restoreFocus((FocusableControl) screen);
                        }
                    }
                    break;
            }
            return false;
        }
    };

    Stack<PopupView> popupStack = new Stack<PopupView>();

    @Override
    public boolean back() {
        if (canBack()) {
            ChangeScreenCommand cmd = new ChangeScreenCommand();
            cmd.screenType = screenTypeStack.pop();
            cmd.back = true;
            commandManager.addCommand(cmd);
            return true;
        }
        return false;
    }

    @Override
    public <T extends Screen> boolean back(Class<T> screenType) {
        if (screenTypeStack.contains(screenType)) {
            // pop screens until reaching type
            Class s = screenTypeStack.pop();
            while (!s.equals(screenType)) {
                s = screenTypeStack.pop();
            }
            ChangeScreenCommand cmd = new ChangeScreenCommand();
            cmd.screenType = s;
            cmd.back = true;
            commandManager.addCommand(cmd);
            return true;
        }
        return false;
    }

    @Override
    public void callOnScreenHide(Runnable r) {
        screenChangeCallbacks.add(r);
    }

    @Override
    public boolean canBack() {
        return !screenTypeStack.isEmpty();
    }

    /**
     * Creates the dialog of the instance and wires its buttons
     */
    <V extends View<Actor>, A extends DialogAdapter<V>> void createDialog(final DialogInstanceImpl<V, A> dialogInstance) {
        assert dialogInstance.dialog == null;
        A dialogAdapter = dialogInstance.adapter;
        if (dialogInstance.adapter == null) {
            dialogAdapter = getBean(dialogInstance.adapterType);
            dialogInstance.adapter = dialogAdapter;
        }
        Skin skin;
        if (dialogAdapter.getSkin() == null) {
            skin = graphicsApi.getDefaultSkin();
        }
        else {
            skin = graphicsApi.getSkin(dialogAdapter.getSkin());
        }
        WindowStyle windowStyle = dialogAdapter.getStyle() == null ? skin.get(WindowStyle.class) : skin.get(
                dialogAdapter.getStyle(), WindowStyle.class);
        String title = dialogAdapter.getTitle();
        if (title == null && dialogAdapter.getTitleKey() != null) {
            title = localApi.getMessage(dialogAdapter.getTitleKey());
        }
        if (title == null) {
            title = "";
        }
        Dialog dialog = new Dialog(title, windowStyle) {

            @Override
            protected void result(Object arg0) {
                cancel();
            }

            @Override
            public Dialog show(Stage stage) {
                if (!dialogInstance.showHideOk) {
                    LangHelper.throwRuntime("Dialog.show() must not be called, use ScreenApi.showDialog() instead");
                }
                return super.show(stage);
            }

            @Override
            public void hide() {
                if (!dialogInstance.showHideOk) {
                    LangHelper.throwRuntime("Dialog.hide() must not be called, use ScreenApi.hideDialog() instead");
                }
                super.hide();
            }
        };
        dialogInstance.dialog = dialog;
        dialog.setClip(false);
        Actor content = dialogAdapter.getContent();
        if (content == null && dialogAdapter.getView() != null) {
            dialogInstance.view = dialogAdapter.getView();
            content = (Actor) dialogAdapter.getView().getView();
        }
        if (content == null && dialogAdapter.getViewType() != null) {
            dialogInstance.view = (View) getBean(dialogAdapter.getViewType());
            content = dialogInstance.view.getView();
        }
        dialog.getContentTable().add(content);
        Button[] buttons = dialogAdapter.getDialogButtons();
        if (buttons != null) {
            for (Button button : buttons) {
                dialog.button(button);
            }
        }
        Button[] resultButtons = dialogAdapter.getResultButtons();
        if (resultButtons != null) {
            ClickListener listener = new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor actor = event.e();
                    hideDialog(dialogInstance, (Button) actor);
                }
            };
            for (Button button : resultButtons) {
                button.addListener(listener);
            }
        }
    }

    @Override
    public <V extends View<Actor>, A extends DialogAdapter<V>> DialogInstance<V, A> createDialogInstance(
            Class<A> adapterType) {
        DialogInstanceImpl<V, A> instance = new DialogInstanceImpl<V, A>();
        instance.adapterType = adapterType;
        instance.screenApi = this;
        return instance;
    }

    @Override
    public <V extends View<Actor>, A extends DialogAdapter<V>> DialogInstance<V, A> createDialogInstance(A adapter) {
        DialogInstanceImpl<V, A> instance = new DialogInstanceImpl<V, A>();
        instance.screenApi = this;
        instance.adapter = adapter;
        createDialog(instance);
        return instance;
    }

    @Override
    public void createDialogTestButtons(Table table, final Callable.CP<DialogInstance<?, ?>> createHandler,
            final Callable.CP<DialogInstance<?, ?>> showHandler,
            final Callable.CP2<DialogInstance<?, ?>, Button> resultHandler,
            Class<? extends DialogAdapter>... dialogClasses) {
        for (int i = 0; i < dialogClasses.length; i++) {
            final Class adapterType = dialogClasses[i];
            TextButton button = new TextButton(adapterType.getSimpleName(), graphicsApi.getSystemSkin());
            button.addListener(new ClickListener() {
                DialogInstance dialogInstance;

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (dialogInstance == null) {
                        dialogInstance = createDialogInstance(adapterType);
                        if (createHandler != null) {
                            createHandler.call(dialogInstance);
                        }
                    }
                    viewApi.schedule(new Runnable() {

                        @Override
                        public void run() {
                            if (showHandler != null) {
                                showHandler.call(dialogInstance);
                            }
                            Button result = dialogInstance.showDialogForResult();
                            if (log.isDebugEnabled()) {
                                log.debug("Result button: %s", result);
                            }
                            if (resultHandler != null) {
                                resultHandler.call(dialogInstance, result);
                            }
                        }
                    });
                }
            });

            table.add(button);
            table.row();
        }
    }

    public void debugButtonClick() {
        Stage stage = screenHolder.get().getStage();
        Dialog dialog = debugView.get().dialog;
        dialog.show(stage);
        dialog.setSize(stage.getWidth(), stage.getHeight());
        dialog.invalidate();
    }

    @Override
    public void destroy() {
        if (inputApi.processors().contains(inputProcessor)) {
            inputApi.processors().remove(inputProcessor);
        }
        game.time().listeners().remove(debugInfoUpdater);
        game.time().listeners().remove(this);
        super.destroy();
    }

    protected void destroyScreens(Class<? extends Screen> typeToWhiteList) {
        Iterator<Map.Entry<Screen, Class<?>>> iterator = screens.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Screen, Class<?>> entry = iterator.next();
            Screen screen = entry.getKey();
            if (typeToWhiteList != null && entry.getValue().equals(typeToWhiteList)) {
                continue;
            }
            if (context.isSingleton(screen)) {
                continue;
            }
            if (log.isInfoEnabled()) {
                log.info("Destroying screen: " + screen);
            }
            screen.destroy();
            if (inputApi.processors().contains(screen.getStage())) {
                inputApi.processors().remove(screen.getStage());
            }
            iterator.remove();
        }
    }

    @Override
    public void disposeScreens() {
        screens.clear();
    }

    @Override
    public Registry<Callable.CP<SetScreenContext>> filters() {
        return filters;
    }

    @Override
    public <T> T getParameter(Class<T> type, String key) {
        return null;
    }

    @Override
    public PopupView getPopup() {
        if (popupStack.isEmpty()) {
            return null;
        }
        return popupStack.peek();
    }

    @Override
    public Class<? extends Screen> getPrevScreenType() {
        return screenTypeStack.isEmpty() ? null : screenTypeStack.peek();
    }

    @Override
    public <T extends Screen> T getScreen() {
        Screen s = screenHolder.get();
        return (T) cast(s);
    }

    @Override
    public <T extends Screen> T getScreen(Class<T> screenType) {
        return getScreen(screenType, true);
    }

    @Override
    public <T extends Screen> T getScreen(Class<T> screenType, boolean create) {
        Screen s = null;
        for (Iterator<Map.Entry<Screen, Class<?>>> i = screens.entrySet().iterator(); i.hasNext();) {
            Map.Entry<Screen, Class<?>> entry = i.next();
            Class<?> type = entry.getValue();
            if (type.equals(screenType)) {
                s = entry.getKey();
                if (log.isDebugEnabled()) {
                    log.debug("Returning cached instance %s of screen type %s", s, screenType);
                }
                return (T) cast(s);
            }
        }
        if (!create) {
            return (T) cast(s);
        }
        if (systemApi.isLowMemoryGc() || gdxDebugSettings.destroyHiddenScreens) {
            destroyScreens(screenType);
        }
        if (log.isDebugEnabled()) {
            log.debug("Creating new instance of screen type %s", screenType);
        }

        TimeLog.Event timeLogEvent = null;
        if (TimeLog.enabled()) {
            timeLogEvent = TimeLog.begin("getScreen(" + screenType.getSimpleName() + ")");
        }
        try {
            s = getBean(screenType);
            screens.put(s, screenType);
        }
        finally {
            if (TimeLog.enabled()) {
                TimeLog.end(timeLogEvent);
            }
        }

        return (T) cast(s);
    }

    @Override
    public Stack<Class<? extends Screen>> getScreenStack() {
        return screenTypeStack;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public Class<? extends TransitionScreen> getTransitionScreenType() {
        return transitionScreen.get().getClass();
    }

    <V extends View<Actor>, A extends DialogAdapter<V>> void hideDialog(DialogInstanceImpl<V, A> instance,
            Button result) {
        HideDialogCommand cmd = new HideDialogCommand();
        cmd.instance = instance;
        cmd.result = result;
        commandManager.addCommand(cmd);
    }

    @Override
    public Dialog hideParentDialog(Actor actor) {
        Dialog dialog = ActorHelper.findAncestor(Dialog.class, actor);
        if (dialog != null) {
            dialog.hide();
        }
        return dialog;
    }

    @Override
    public void hidePopup() {
        hidePopup(null);
    }

    @Override
    public void hidePopup(Callable.CRP<Actor, Actor> filter) {
        Screen screen = screenHolder.get();
        PopupView popup = popupStack.pop();
        FocusableControl prevParentFocusableControl = null;
        if (popup.content instanceof FocusableControl) {
            prevParentFocusableControl = ((FocusableControl) popup.content).getFocusDispatcher()
                    .getReplacementControl();
            if (prevParentFocusableControl instanceof Actor) {
                screen.getStage().setKeyboardFocus((Actor) prevParentFocusableControl);
            }
            else {
                if (screen instanceof FocusableControl) {
                    prevParentFocusableControl = ((FocusableControl) screen).getDefaultFocusableControl(false);
                }
                if (prevParentFocusableControl instanceof Actor) {
                    screen.getStage().setKeyboardFocus((Actor) prevParentFocusableControl);
                }
                else {
                    screen.getStage().setKeyboardFocus(null);
                }
            }
        }

        popup.hide(filter);

        if (prevParentFocusableControl != null) {
            if (popupStack.isEmpty()) {
                if (screen instanceof FocusableControl) {
                    ((FocusableControl) screen).setLastFocusedControl(prevParentFocusableControl);
                }
            }
            else {
                // the popup now on top of the stack remembers the replacement control
                FocusableControl content = (FocusableControl) popupStack.peek().content;
                if (content != prevParentFocusableControl) {
                    content.setLastFocusedControl(prevParentFocusableControl);
                }
            }
        }
    }

    @Override
    public void hidePopups() {
        while (getPopup() != null) {
            hidePopup();
        }
    }

    @Override
    public Registry<Callable.CP<StringBuilder>> infoBuilders() {
        return infoBuilders;
    }

    @Override
    public void init() {
        super.init();
        commandManager = new CommandManagerImpl(game.time());
        inputApi.processors().add(inputProcessor);
        game.time().listeners().add(this);
        game.time().listeners().add(debugInfoUpdater);
        // global splash screen, register and use if available
        SplashScreen splashScreen = (SplashScreen) cast(System.getProperties().get("ScreenApi.splashScreen"));
        if (splashScreen != null) {
            screenHolder.set(splashScreen);
        }

        if (settings.screenClass != null) {
            setScreen(settings.screenClass);
        }
        if (settings.transitionScreenClass != null && !gdxDebugSettings.transitionScreenDisabled) {
            transitionScreen.set(game.getContext().getBean(settings.transitionScreenClass));
        }
        // add http handler to screens
        if (debugApi.getHttpServer() != null) {
            debugApi.getHttpServer().addHandler(screenHtmlAdapter.get(), "/screen");
        }
    }

    @Override
    public boolean isTransitioning() {
        return getScreen() instanceof TransitionScreen;
    }

    final void updateInfoLabel() {
        infoLabelUpdateTime = System.currentTimeMillis() + infoLabelUpdateInterval;

        infoStringBuilder.delete(0, infoStringBuilder.length());

        if (gdxDebugSettings.showFps) {
            infoStringBuilder.append("FPS: ");
            infoStringBuilder.append(String.valueOf(Gdx.graphics.getFramesPerSecond()));
            infoStringBuilder.append("\r\n");
        }

        if (gdxDebugSettings.showMemory) {
            Runtime rt = Runtime.getRuntime();
            infoStringBuilder.append("Memory, free=");
            infoStringBuilder.append(StringHelper.getInstance().getLengthFormatted(rt.freeMemory()));
            infoStringBuilder.append(", max=");
            infoStringBuilder.append(StringHelper.getInstance().getLengthFormatted(rt.maxMemory()));
            infoStringBuilder.append(", total=");
            infoStringBuilder.append(StringHelper.getInstance().getLengthFormatted(rt.totalMemory()));
            infoStringBuilder.append("\r\n");
        }

        if (gdxDebugSettings.showScreenStack) {
            infoStringBuilder.append("Screens: ");
            for (Class<? extends Screen> s : screenTypeStack) {
                infoStringBuilder.append(s.getSimpleName());
                infoStringBuilder.append(" > ");
            }
            if (getScreen() != null) {
                Screen screen = getScreen();
                infoStringBuilder.append(screen.getClass().getSimpleName());
            }
            infoStringBuilder.append("\r\n");
        }

        if (gdxDebugSettings.showInputProcessors) {
            infoStringBuilder.append("Processors: ");
            for (InputProcessor p : inputApi.processors()) {
                infoStringBuilder.append(p.getClass().getSimpleName());
                infoStringBuilder.append(", ");
            }
            infoStringBuilder.append("\r\n");
        }

        for (Callable.CP<StringBuilder> builder : infoBuilders) {
            builder.call(infoStringBuilder);
        }

        infoLabel.a(infoStringBuilder.toString());
        if (infoLabel.hasParent()) {
            if (infoLabel.getParent().getChildren().b() != infoLabel) {
                infoLabel.getParent().addActor(infoLabel);
            }
            infoLabel.setPosition(12f, infoLabel.getStage().getRoot().getHeight() - infoLabel.c().b / 2f - 12f);
        }
    }

    @Override
    public void popupHidden(Screen screen, Actor popupContent) {
        Screen s = screen == null ? screenHolder.get() : screen;
        fireEvent(EVENT_POPUP_DISMISSED, s, popupContent);
    }

    @Deprecated
    @Override
    public void popupHidden(Screen screen, PopupView popup, Actor popupContent) {
        Screen s = screen == null ? screenHolder.get() : screen;
        fireEvent(EVENT_POPUP_HIDDEN, s, popup, popupContent);
    }

    @Deprecated
    @Override
    public void popupShown(Screen screen, PopupView popup, Actor popupContent) {
        Screen s = screen == null ? screenHolder.get() : screen;
        fireEvent(EVENT_POPUP_SHOWN, s, popup, popupContent);
    }

    @Override
    public void reloadScreen() {
        Screen screen = getScreen();
        ChangeScreenCommand cmd = new ChangeScreenCommand();
        cmd.screenType = (Class<? extends Screen>) screen.getClass();
        cmd.reload = true;
        commandManager.addCommand(cmd);
    }

    @Override
    public Holder<Screen> screen() {
        return screenHolder;
    }

    @Override
    public void setScreen(Class<? extends Screen> screenType) {
        setScreen(screenType, null, (Object[]) null);
    }

    protected void setScreen(Class<? extends Screen> screenType, Screen screen, Object... params) {
        assert (screen != null) ^ (screenType != null) : "Either screen instance or type must be set";
        assert params == null || params.length % 2 == 0 : "Parameters invalid";

        if (log.isDebugEnabled()) {
            log.debug("setScreen(type=%s, params=%s)", screenType, StringHelper.join(params));
        }

        fireEvent(EVENT_SET_SCREEN, screenType, params);

        // do not change the same screen type - check by type instead of instance
        if (screenType != null && !screenHolder.isEmpty()
                && screenType.isAssignableFrom(screenHolder.get().getClass())) {
            log.warn("Screen already set: " + screenType);
            return;
        }
        if (screenType == null && screen != null) {
            screenType = (Class<? extends Screen>) screen.getClass();
        }
        else {
            screen = null;
        }

        if (!screenHolder.isEmpty()) {
            if (screenHolder.get() instanceof TransitionScreen) {
                throw new IllegalStateException("Cannot change screens while transition is in progress");
            }
        }

        Map<String, Object> params2;
        if (params != null) {
            params2 = makeParams(params);
        }
        else {
            params2 = new HashMap<String, Object>();
        }

        // call filters
        SetScreenContext ctx = null;
        for (Callable.CP<SetScreenContext> filter : filters) {
            if (ctx == null) {
                ctx = new SetScreenContext(screenType, params2);
            }
            filter.call(ctx);
        }

        if (ctx != null) {
            screenType = ctx.screenType;
            params2 = ctx.parameters;
        }

        ChangeScreenCommand cmd = new ChangeScreenCommand();
        cmd.screenType = screenType;
        cmd.nextScreen = screen;
        cmd.params = params2;
        commandManager.addCommand(cmd);
    }

    private Map<String, Object> makeParams(Object[] params) {
        Map<String, Object> params2 = new HashMap<String, Object>();
        if (params != null) {
            for (int i = 0; i < params.length; i += 2) {
                if (!(params[i] instanceof String)) {
                    throw new IllegalArgumentException("Parameters even elements should be of type String");
                }
                params2.put((String) params[i], params[i + 1]);
            }
        }
        return params2;
    }

    @Override
    public void setScreen(Class<? extends Screen> screenType, Object... params) {
        setScreen(screenType, null, params);
    }

    private void setScreen(Screen scrn, Map<String, Object> params, boolean addToHistory, boolean show, boolean hide) {
        assert GdxHelper.isGdxThread();

        Screen s = screenHolder.get();
        if (s != null) {
            disposeScreen(s, addToHistory);
            if (hide) {
                s.hide();
            }
        }
        if (infoLabel.hasParent()) {
            infoLabel.remove();
        }

        Stage stage = scrn.getStage();
        if (!inputApi.processors().contains(stage)) {
            inputApi.processors().add(stage, 0);
        }

        if (show) {
            scrn.show(params);
        }
        screenHolder.set(scrn);

        if (scrn instanceof TransitionScreen) {
            if (log.isDebugEnabled()) {
                log.debug(String.format("using transition : %1s", scrn));
            }
        }
        else {
            if (log.isDebugEnabled()) {
                log.debug(String.format("set screen : %1s", scrn));
            }
            for (Runnable c : screenChangeCallbacks) {
                c.run();
            }
            screenChangeCallbacks.clear();
        }

        if (game.getSettings().debug && !gdxDebugSettings.hideDebugButton) {
            scrn.getStage().getRoot().addActor(debugButton);
        }

        if (log.isDebugEnabled()) {
            StringBuilder b = new StringBuilder("Screen history: ");
            for (Class<? extends Screen> c : screenTypeStack) {
                b.append(c.getName());
                b.append(", ");
            }
            log.debug(b.toString());
        }
    }

    @Override
    public void setScreen(Screen screen, Object... params) {
        setScreen(null, screen, params);
    }

    @Override
    public void setTransitionScreenType(Class<? extends TransitionScreen> screenType) {
        transitionScreen.set(game.getContext().getBean(screenType));
    }

    /**
     * Queues a command that shows the dialog instance
     */
    <V extends View<Actor>, A extends DialogAdapter<V>> void showDialog(DialogInstanceImpl<V, A> instance) {
        ShowDialogCommand cmd = new ShowDialogCommand();
        cmd.instance = instance;
        commandManager.addCommand(cmd);
    }

    /**
     * Shows dialog instance and returns result clicked button
     */
    <V extends View<Actor>, A extends DialogAdapter<V>> Button showDialogForResult(DialogInstanceImpl<V, A> instance) {
        assert !viewApi.isUiThread();
        final Button[] result = new Button[1];
        instance.listeners().add(new DialogInstance.Listener() {

            @Override
            public boolean onResult(Button button) {
                result[0] = button;
                synchronized (result) {
                    result.notify();
                }
                return true;
            }
        });
        synchronized (result) {
            showDialog(instance);
            try {
                result.wait();
            }
            catch (InterruptedException e) {
            }
        }
        return result[0];
    }

    @Deprecated
    @Override
    public void showPopup(Actor popupContent) {
        showPopup(popupContent, null);
    }

    @Deprecated
    @Override
    public void showPopup(Actor popupContent, PopupViewSettings settings) {
        Screen screen = screenHolder.get();
        PopupView p = getBean(PopupView.class);
        if (screen != null) {
            screen.decoratePopup(p, popupContent);
        }
        p.show(screen, popupContent, settings);
        popupStack.push(p);

        popupShown(screen, p, popupContent);

        if (popupContent instanceof FocusableControl) {
            FocusableControl fc = (FocusableControl) popupContent;
            Actor currentkeyboardFocusActor = screen.getStage().getKeyboardFocus();
            FocusableControl parentFocusableControl = currentkeyboardFocusActor instanceof FocusableControl ? (FocusableControl) currentkeyboardFocusActor
                    : null;
            screen.getStage().setKeyboardFocus(null);
            fc.initFocusDispatcher((byte) 0, null, null, null, null, null, parentFocusableControl);
            fc.transferFocusToMyself(null, 0, parentFocusableControl != null);
        }
    }

    @Deprecated
    @Override
    public void showPopup(Class<? extends AbstractComponent> popupContentType) {
        AbstractComponent popupContent = getBean(popupContentType);
        showPopup(popupContent);
    }

    @Override
    public Holder<? extends TransitionScreen> transitionScreen() {
        return transitionScreen;
    }

    @Override
    public void update(Time time) {
        Screen s = screenHolder.get();
        if (s != null) {
            s.update(time);
            s.draw();
        }
    }

    class ChangeScreenCommand extends Command.Default {
        boolean back;

        Screen nextScreen;

        Runnable nextScreenLoader;

        Map<String, Object> params;

        private Screen prevScreen;

        boolean reload;

        Class<? extends Screen> screenType;

        TransitionScreen transScreen;

        final Screen loadScreenInstance() {
            Screen screenInstance;
            // reload current screen
            try {
                if (prevScreen != null && screenType.isAssignableFrom(prevScreen.getClass())) {
                    screenInstance = getBean(screenType);
                }
                else {
                    screenInstance = getScreen(screenType);
                }
            }
            catch (Throwable t) {
                log.error("Failed to load screen %s", t, screenType);
                LangHelper.handleRuntime(t);
                screenInstance = null;
            }
            return screenInstance;
        }

        @Override
        public void start(Time time) {
            super.start(time);
            assert screenType != null;

            nextScreenLoader = null;

            prevScreen = screenHolder.get();

            if ((transScreen = transitionScreen.get()) != null) {
                fireEvent(EVENT_SCREEN_TRANSITION_BEGIN, prevScreen, screenType);
                transScreen.setPrevScreen(prevScreen);
                setScreen(transScreen, null, !back, true, false);
            }
            else {
                if (nextScreen == null) {
                    nextScreen = loadScreenInstance();
                }
                setScreen(nextScreen, params, !back, true, true);
                if (params != null) {
                    params.clear();
                }
                fireEvent(EVENT_SCREEN_CHANGED, nextScreen);
                finish();
            }
        }

        @Override
        public void update(Time time) {
            if (nextScreen == null && nextScreenLoader == null && transScreen.canLoadNextScreen()) {
                nextScreenLoader = new Runnable() {

                    @Override
                    public void run() {
                        nextScreen = loadScreenInstance();
                        nextScreenLoader = null;
                    }
                };
                viewApi.schedule(nextScreenLoader);
            }
            else if (prevScreen != null && transScreen.canDisposePrevScreen()) {
                prevScreen.hide();
                prevScreen = null;
                transScreen.setPrevScreen(null);
            }
            else if (nextScreenLoader == null && transScreen.canShowNextScreen()) {
                nextScreenLoader = new Runnable() {

                    @Override
                    public void run() {
                        nextScreen.show(params);
                        transScreen.setNextScreen(nextScreen);
                    }
                };
                viewApi.runInUiThread(nextScreenLoader);
            }
            else if (transScreen.isFinished()) {
                transScreen.hide();
                assert nextScreen != null;
                setScreen(nextScreen, null, !back, false, true);
                fireEvent(EVENT_SCREEN_CHANGED, nextScreen);
                transScreen.setNextScreen(nextScreen = null);
                params.clear();
                finish();
            }
        }

    }

    class HideDialogCommand extends Command.Default {
        DialogInstanceImpl<?, ?> instance;

        Button result;

        @Override
        public void start(Time time) {
            super.start(time);
            GenericScreen genericScreen = cast(instance.screen.get());
            if (genericScreen == null) {
                log
                        .warn(
                                "Trying to hide dialog that is not shown on screen, screen = %s, adapterType = %s",
                                genericScreen, instance.adapterType);
            }
            else {
                int n = instance.listeners.size();
                boolean resultAccept = true;
                if (n > 0) {
                    for (int i = n - 1; i >= 0; i--) {
                        DialogInstance.Listener listener = instance.listeners.get(i);
                        resultAccept = resultAccept & listener.onResult(result);
                    }
                }
                if (resultAccept) {
                    instance.dialog.setTouchable(Touchable.disabled);
                    genericScreen.dialogs.remove(instance);
                    instance.screen.set(null);
                    instance.showHideOk = true;
                    instance.dialog.hide();
                    instance.showHideOk = false;
                }
            }
            finish();
        }

        @Override
        public void update(Time time) {
        }

    }

    class ShowDialogCommand extends Command.Default {

        DialogInstanceImpl<?, ?> instance;

        @Override
        public void start(Time time) {
            super.start(time);
            assert instance.screen.get() == null;
            if (instance.dialog == null) {
                createDialog(instance);
            }
            instance.dialog.setTouchable(Touchable.enabled);
            GenericScreen screen = (GenericScreen) screenHolder.get();
            screen.dialogs.add(instance);
            instance.screen.set(screen);
            Stage stage = screen.getStage();
            instance.showHideOk = true;
            instance.dialog.show(stage);
            instance.showHideOk = false;

            finish();
        }

    }

}
