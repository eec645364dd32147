/*
 * Runs a scene2d stage that shows one screen at a time, with popups added to that screen's root
 * group. showScreen, goBack, replaceScreen and setScreen all go through startTransition. It takes
 * a pooled ScreenTransition and appends it to contextQueueStart, and only the head of that queue
 * does any work. Replacing transitions end in switchScreen, which swaps the root group, records
 * history and shows the popups that were waiting for the new screen. Screens are built once by
 * getScreen and cached by class. create must run before update, resize or any navigation, because
 * it builds the stage and the batch.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.GdxBridge;
import cm.common.gdx.MainThread;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetBundle;
import cm.common.gdx.api.assets.LoadListener;
import cm.common.gdx.api.input.InputHub;
import cm.common.gdx.api.screen.debug.DebugScreen;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.util.Callback;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;
import cm.common.util.profile.Profiler;
import cm.common.util.reflect.ReflectHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScreenManager extends DebugApp implements FloatUpdatable, ScreenApi {

    /**
     * Always returns null, so a caller can dispose and clear a field in one assignment, as dispose
     * does with stage = disposeAndNull(stage).
     */
    private static <T> T disposeAndNull(Disposable disposable) {
        if (disposable != null) disposable.dispose();
        return null;
    }

    /**
     * The stage's root holds the current screen's root at index 0; the resume overlay goes in at
     * index 1 and the debug screen at index 2.
     */
    Stage stage;
    /**
     * Written by the focus capture listener set up in create and read by the click capture
     * listener to decide whether a click should hide the onscreen keyboard.
     */
    boolean stageHasFocus;
    Batch batch;
    Screen currentScreen;

    /**
     * Either the same object as currentScreen, when that screen implements FloatUpdatable, or
     * null; update asserts this.
     */
    FloatUpdatable currentUpdatable;
    DebugScreen debugScreen;

    /**
     * Transitions keep a reference back to this manager; ScreenTransition.recycle returns them
     * here and reset clears their request fields.
     */
    Pool<ScreenTransition> transitionPool = new Pool<ScreenTransition>(3) {
        @Override
        protected ScreenTransition newObject() {
            return new ScreenTransition(ScreenManager.this);
        }
    };

    /**
     * Contexts are obtained in ScreenTransition.run and freed in applyTransition once the switch
     * is applied.
     */
    Pool<ScreenContext> contextPool = new Pool<ScreenContext>(3) {
        @Override
        protected ScreenContext newObject() {
            return new ScreenContext();
        }
    };

    /**
     * A daemon thread does not keep the JVM alive; dispose shuts the executor down and waits up to
     * one second.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ScreenApiAsyncThread");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Every collection is created here, so the navigation calls can run right after construction,
     * but stage and batch stay null until create.
     */
    public ScreenManager(InputHub host, AssetApi aAssets) {
        uiHost = host;
        assets = aAssets;

        timeScale = 1;
        screenHistory = new Array<>();
        activePopups = new Array<Popup>(true, 4, Popup.class);
        pendingPopups = new Array<Popup>(true, 4, Popup.class);
        hiddenScreenCacheMap = new ObjectMap<>(64);
        settings = ReflectHelper.loadSystemProperties(new ScreenApi.Settings());
        contextQueueStart = new Array<ScreenTransition>(true, 3, ScreenTransition.class);
        screenArgs = new ObjectMap<Class<? extends Screen>, Object[]>(32);
        modules = new SnapshotArray<>(false, 16, ScreenPlugin.class);

        // With no screenBundles setting the map stays null, getAssetDescriptor then returns null
        // for every class, and no bundle is ever loaded on a screen's behalf.
        assetDescriptors = settings.screenBundles == null ? null : ReflectHelper.newInstance(settings.screenBundles).call();
    }

    /**
     * True while the resume overlay is shown; the back key listener ignores back and escape
     * meanwhile.
     */
    boolean resuming;
    /**
     * Set by a click while the stage holds keyboard focus and consumed at the end of update. Any
     * setKeyboardFocus call before then clears it, so a click that moves focus to another field
     * keeps the keyboard open.
     */
    boolean keyboardHidePending;


    /**
     * Handles the back and escape keycodes. Walking from the topmost popup, the first one that
     * belongs to the current screen's class consumes the key: it is hidden, or left open if
     * backButtonDisabled is set. Popups of other screens are skipped. With no match, onBack is
     * called and false is returned, so other processors still see the key.
     */
    InputProcessor backKeyListener = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            switch (keycode) {
                case 4: // back
                case 131: // escape
                    if (currentScreen != null && !resuming) {
                        if (activePopups.size > 0) {
                            for (int i = activePopups.size - 1; i >= 0; i--) {
                                if (activePopups.items[i].type == currentScreen.getClass() && activePopups.items[i].backButtonDisabled) {
                                    return true;
                                } else if (activePopups.items[i].type == currentScreen.getClass()) {
                                    activePopups.items[i].hide();
                                    return true;
                                }
                            }
                        }
                        currentScreen.onBack();
                    }
            }
            return false;
        }
    };

    /**
     * Holds every screen built by getScreen, keyed by class; entries are removed only by dispose.
     */
    protected ObjectMap<Class<? extends Screen>, Screen> hiddenScreenCacheMap;
    /**
     * A stack of screen classes: switchScreen pushes the outgoing class and goBack pops it.
     */
    protected Array<Class<? extends Screen>> screenHistory;
    protected Array<Popup> activePopups;
    protected Array<Popup> pendingPopups;

    protected InputHub uiHost;
    protected ScreenApi.Settings settings;
    /**
     * Scales only the delta given to stage actions; the screen's own update still gets the raw
     * delta.
     */
    protected float timeScale;

    @Override
    public final Screen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Order matters: actions run before the screen updates, drawing follows both, and the keyboard
     * hide requested by input handled since the last frame is applied last.
     */
    @Override
    public final void update(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

        stage.act(timeScale * delta);

        if (currentUpdatable != null) {
            if (currentScreen != null) {
                assert currentUpdatable == currentScreen;
                currentUpdatable.update(delta);
            }
        }
        stage.draw();

        if (keyboardHidePending) {
            Gdx.input.setOnscreenKeyboardVisible(false);
            keyboardHidePending = false;
        }
    }


    @Override
    public final void showPopup(final Popup popup) {
        // currentScreen must be non-null here, or getClass throws.
        showPopup(popup, currentScreen.getClass());
    }

    @Override
    public final void showPopup(final Popup popup, final Class<? extends Screen> targetScreen) {
        // Calls off the main thread (a network callback's notice) are posted, as Popup.hide does,
        // so the stage's focus and actors change only on the render thread.
        if (!MainThread.isMainThread()) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    showPopup(popup, targetScreen);
                }
            });
            return;
        }
        // The popup is shown now only if the cached instance of its target class is the current
        // screen; otherwise it waits in pendingPopups until switchScreen shows that class. The
        // null check stops a popup from being shown when no screen exists and currentScreen is
        // null.
        Screen targetScreenInstance = hiddenScreenCacheMap.get(targetScreen);
        popup.manager = this;
        popup.type = targetScreen;

        if (targetScreenInstance != null && targetScreenInstance == currentScreen) {
            displayPopup(popup, targetScreenInstance);
        } else {
            popup.state = Popup.PopupState.PENDING;
            pendingPopups.add(popup);
        }
    }

    /**
     * anim is the transition's keepHistory flag. The outgoing screen's next params become the
     * incoming screen's open params and are then cleared. The old root is removed before the new
     * one is added, so only one screen root is ever under the stage root.
     */
    void switchScreen(Screen screen, boolean anim, Object[] args) {
        final Group root = stage.getRoot();

        ScreenStore nextScreenStore = screen.getStore();
        nextScreenStore.setCurrentParams(args);

        if (GdxBridge.hasHighLevel()) {
            Object[] logArgs = {screen.getClass().getSimpleName()};
        }

        Class<? extends Screen> formerScreen = null;
        if (currentScreen != null) {
            currentScreen.hide();

            final ScreenStore currentScreenStore = currentScreen.getStore();
            nextScreenStore.setOpenParams(currentScreenStore.getNextParams());

            if (GdxBridge.hasHighLevel()) {
                Object[] logArgs = {currentScreen.getClass().getSimpleName(),
                        Dumper.dump(currentScreenStore.getNextParams())};
            }

            currentScreenStore.setNextParams(null);

            final Group oldRoot = currentScreen.getRoot();
            root.removeActor(oldRoot);

            // A paused screen is not pushed, so goBack will not return to it.
            if (anim && !currentScreen.isPaused()) {
                screenHistory.add(currentScreen.getClass());
            }
            formerScreen = currentScreen.getClass();
        }

        // Any unloaded bundle for the new class is loaded before its root is attached and shown.
        loadAssets(screen.getClass());

        final Group newScreenRoot = screen.getRoot();
        root.addActorAt(0, newScreenRoot);
        currentScreen = screen;

        if (currentScreen instanceof FloatUpdatable) {
            currentUpdatable = (FloatUpdatable) currentScreen;
        } else {
            currentUpdatable = null;
        }

        screen.show();

        // Walks backwards so removeIndex does not skip entries. Popups queued A then B are shown B
        // then A, which leaves A on top.
        for (int i = pendingPopups.size - 1; i >= 0; i--) {
            Popup popup = pendingPopups.get(i);
            if (popup.type == screen.getClass()) {
                assert popup.state == Popup.PopupState.PENDING : "Popup lifecycle violation, state = " + popup.state + ", but must be: " + Popup.PopupState.PENDING + " instead";
                displayPopup(popup, screen);
                pendingPopups.removeIndex(i);
            }
        }

        fireNotice(screenShownEvent, currentScreen.getClass(), formerScreen);
        System.gc();
    }

    /**
     * Appends to the plugin list without checking for duplicates; a plugin added twice is notified
     * twice.
     */
    @Override
    public final void setInputHandler(ScreenPlugin handler) {
        modules.add(handler);
        ScreenPlugin.prepare();
    }

    /**
     * Every popup already open gets onCovered before the new one is added. The new popup is
     * centred on the target root: a 400x200 popup on an 800x480 root is placed at (200, 140). It
     * then takes keyboard and scroll focus.
     */
    private void displayPopup(Popup popup, Screen targetScreen) {
        for (Popup active : activePopups) {
            active.onCovered();
        }
        assert !activePopups.contains(popup, true) : "Multiple same popups";

        activePopups.add(popup);

        fireNotice(popupShownEvent, popup.getClass(), popup);

        assert popup.manager != null : "This method must be called only within screenApi 'showPopup()'";

        popup.clearActions();
        popup.setTouchable(Touchable.enabled);

        final Group targetScreenRoot = targetScreen.getRoot();
        final Stage stage = targetScreenRoot.getStage();
        targetScreenRoot.addActor(popup);

        final float x = (targetScreenRoot.getWidth() - popup.getWidth()) * 0.5f;

        popup.setPosition(x, (targetScreenRoot.getHeight() - popup.getHeight()) * 0.5f);

        stage.setKeyboardFocus(popup);
        stage.setScrollFocus(popup);

        // Alpha is forced to 0 before fading in; with a duration of 0 or less the popup keeps its
        // current alpha.
        if (popup.fadeInDuration > 0) {
            popup.getColor().a = 0;
            popup.addAction(Actions.fadeIn(popup.fadeInDuration, Interpolation.fade));
        }

        assert popup.state == Popup.PopupState.HIDE || popup.state == Popup.PopupState.PENDING :
                "Popup lifecycle violation, cant show already showing popup";

        assert (popup.type != null) && popup.type == targetScreen.getClass() :
                "Popup supposed to be opened on different screen. targetScreen == " + popup.type.getSimpleName() + " , instead it was opened on screen: " + targetScreen.getClass().getSimpleName();

        popup.state = Popup.PopupState.SHOW;
        popup.onShow();
    }

    Array<ScreenTransition> contextQueueStart;
    ObjectMap<Class<? extends Screen>, Object[]> screenArgs;

    //========================================================================
    // Plugins
    //========================================================================

    SnapshotArray<ScreenPlugin> modules;

    ObjectMap<Class<? extends Screen>, AssetBundle> assetDescriptors;

    /**
     * Plugins get updateScreen only when the next screen type differs from the current one. begin
     * and end iterate over a snapshot, so the list can change during the calls.
     */
    void notifyModules(ScreenContext layout) {
        final boolean sameScreen = layout.nextScreenType == layout.currentScreenType;
        final ScreenPlugin[] modulesArray = modules.begin();
        for (int i = 0, size = modules.size; i < size; i++) {

            assert modulesArray[i] != null;

            if (sameScreen) {
                if (!modulesArray[i].skipOnSwitch) {
                }
            } else {
                modulesArray[i].updateScreen(this, layout);
            }
        }
        modules.end();
    }

    /**
     * The pooled transition must arrive reset, as the asserts check. It is queued and then run,
     * and run does nothing unless it is the head of the queue. A request made while another is
     * pending therefore waits until the earlier one recycles.
     */
    private void startTransition(boolean replace, boolean keepHistory,
                                 Class<? extends Screen> screen, Object[] params, ScreenCallback callback) {
        ScreenTransition ctx = transitionPool.obtain();

        assert ctx.replace == false;
        assert ctx.keepHistory == false;
        assert ctx.callback == null;
        assert ctx.screenClass == null;
        assert ctx.params == null;

        ctx.replace = replace;
        ctx.keepHistory = keepHistory;
        ctx.callback = callback;
        ctx.screenClass = screen;
        ctx.params = params;

        assert !(replace && callback != null);
        ctx.owner.contextQueueStart.add(ctx);
        ctx.run();
    }

    private AssetBundle getAssetDescriptor(Class<? extends Screen> screen) {
        return assetDescriptors == null ? null : assetDescriptors.get(screen);
    }

    private <T extends Screen> void loadAssets(Class<T> screen) {
        final AssetBundle descriptor = getAssetDescriptor(screen);
        if (descriptor != null && !descriptor.isLoaded()) {
            assets.loadBundle(descriptor);
        }
    }

    AssetApi assets;

    @Override
    public final void showScreen(Class<? extends Screen> currentScreenType) {
        showScreen(currentScreenType, (Object[]) null);
    }

    /**
     * A non-replacing transition only builds and caches the screen and then calls the callback; it
     * does not switch to it. If the bundle is not loaded yet, the transition starts from the async
     * load listener.
     */
    @Override
    public final void showScreen(final Class<? extends Screen> screenClass,
                                 ScreenCallback callback) {
        AssetBundle descriptor = getAssetDescriptor(screenClass);
        if (descriptor != null && !descriptor.isLoaded()) {

            assets.loadBundleAsync(descriptor, new LoadListener() {
                @Override
                public void onLoaded() {
                    startTransition(false, false, screenClass, null, callback);
                }
            });
        } else {
            startTransition(false, false, screenClass, null, callback);
        }
    }

    /**
     * Replaces the screen and pushes the outgoing class onto the history.
     */
    @Override
    public final void showScreen(final Class<? extends Screen> nextScreen, Object... args) {
        startTransition(true, true, nextScreen, args, null);
    }

    /**
     * Pops the last class and replays the args stored for it in screenArgs. It replaces without
     * keeping history, so going back does not push the screen it leaves. An empty history does
     * nothing.
     */
    @Override
    public final void goBack() {
        boolean hasHistory = screenHistory.size > 0;
        if (hasHistory) {
            Class<? extends Screen> nextScreen = screenHistory.pop();
            startTransition(true, false, nextScreen, screenArgs.get(nextScreen), null);
        }
    }

    @Override
    public final void setScreen(Class<? extends Screen> screenType, Object... params) {
        showScreen(screenType, params);
    }

    @Override
    public final void back() {
        goBack();
    }

    /**
     * Replaces the current screen without putting it into the history.
     */
    @Override
    public final void replaceScreen(Class<? extends Screen> screenType) {
        startTransition(true, false, screenType, null, null);
    }

    /**
     * Called from the popup side; after removal, the topmost remaining popup gets onShow again.
     */
    final void hidePopup(Popup popup) {
        final boolean removed = activePopups.removeValue(popup, true);
        assert removed : "Popup must be in popup list";
        fireNotice(popupHideEvent, popup.getClass(), popup);

        if (activePopups.size > 0) {
            activePopups.peek().onShow();
        }
    }

    /**
     * Finds the last occurrence of the class in the history. With history [A, B, C, D] and B,
     * target becomes 2, removeRange(2, 3) leaves [A, B], and goBack pops B. If the class is
     * absent, target goes from -1 to 0, nothing is removed, and goBack returns to the top entry.
     */
    @Override
    public final void setScreen(Class<? extends Screen> screen) {
        Array<Class<? extends Screen>> history = screenHistory;
        int target = -1;
        final Object[] items = history.items;
        for (int i = history.size - 1; i >= 0; i--) {
            if (items[i] == screen) {
                target = i;
                break;
            }
        }

        // drop everything above the target so that goBack() returns to it
        if (++target > 0 && target < screenHistory.size) {
            screenHistory.removeRange(target, screenHistory.size - 1);
        }

        goBack();
    }

    /**
     * Instances are cached per class and reused. A new one needs a no-arg constructor and gets its
     * assets loaded synchronously first. Construction failures are rethrown.
     */
    public final <T extends Screen> T getScreen(Class<T> screen) {
        T instance = (T) hiddenScreenCacheMap.get(screen);

        if (instance == null) {
            try {
                if (GdxBridge.hasHighLevel()) {
                    Object[] logArgs = {screen.getSimpleName()};
                }
                Profiler.Event section = Profiler.begin("getScreen ", String.valueOf(screen.getSimpleName()));

                // Assets load before construction, so the constructor can use them.
                loadAssets(screen);

                T created = screen.newInstance();

                // The instance is cached before setScreenApi is called.
                Screen prev = hiddenScreenCacheMap.put(screen, created);
                assert prev == null : "Screen Race condition " + screen.getSimpleName();

                created.setScreenApi(this);

                Profiler.end(section);
                return created;
            } catch (Exception e) {
                Exceptions.rethrow(e);
            }
        }
        if (GdxBridge.hasHighLevel()) {
            Object[] logArgs = {instance, screen.getSimpleName()};
        }
        return instance;
    }

    @Override
    public final Stage getStage() {
        return stage;
    }

    /**
     * The stage is built with this manager's batch and a StretchViewport of ViewportConfig's size.
     * Its setKeyboardFocus override clears any pending keyboard hide.
     */
    @Override
    public void create() {
        super.create();
        uiHost.addProcessor(backKeyListener);
        batch = settings.screenBatch == null ? new SpriteBatch() : ReflectHelper.newInstance(settings.screenBatch);

        float viewportWidth = ViewportConfig.viewportWidth;
        float viewportHeight = ViewportConfig.viewportHeight;

        stage = new Stage(
                new StretchViewport(viewportWidth, viewportHeight), batch) {
            @Override
            public boolean setKeyboardFocus(Actor newFocusedActor) {
                boolean changed = super.setKeyboardFocus(newFocusedActor);
                keyboardHidePending = false;
                return changed;
            }
        };
        // Capture listeners on the root see every click and focus change in any descendant before
        // the target actor does.
        stage.getRoot().addCaptureListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (stageHasFocus) {
                    keyboardHidePending = true;
                }
            }
        });
        stage.getRoot().addCaptureListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(final FocusEvent event, Actor actor, boolean focused) {
                stageHasFocus = focused;
            }
        });

        this.uiHost.addProcessor(stage);
    }

    @Override
    public final Array<Popup> getPopups() {
        return activePopups;
    }

    /**
     * The stage and batch are disposed and nulled, so update, resize and navigation cannot be used
     * after this. An interrupt while waiting for the executor is passed to Exceptions.fail.
     */
    @Override
    public void dispose() {
        super.dispose();
        currentScreen = null;
        currentUpdatable = null;

        contextQueueStart.clear();
        screenHistory.clear();
        stage = disposeAndNull(stage);
        batch = disposeAndNull(batch);
        pendingPopups.clear();
        hiddenScreenCacheMap.clear();
        activePopups.clear();
        modules.clear();
        transitionPool.clear();
        screenArgs.clear();
        assetDescriptors = null;
        executor.shutdown();

        try {
            executor.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Exceptions.fail("Couldn't shutdown ScreenApi thread", e);
        }
    }

    @Override
    public final Array<Popup> getActivePopups() {
        return pendingPopups;
    }

    /**
     * Index 2 puts the debug root above the screen at 0 and the resume overlay at 1. libGDX
     * appends it instead when the root has fewer children.
     */
    @Override
    public final void showDebugScreen() {
        debugScreen = getScreen(DebugScreen.class);
        debugScreen.targetScreen = settings.debugScreen;

        final Group root = stage.getRoot();
        loadAssets(DebugScreen.class);

        debugScreen.show();
        root.addActorAt(2, debugScreen.getRootGroup());
    }

    @Override
    public final void clearHistory() {
        screenHistory.clear();
        screenArgs.clear();
    }

    @Override
    public void pause() {
    }

    /**
     * The stretch viewport maps the fixed viewport size onto the new window size, without keeping
     * the aspect ratio.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    /**
     * Only when a resumeScreen is configured and assets are still loading (progress not 1). The
     * overlay sits at index 1, above the current screen, and the load listener removes it and
     * clears resuming.
     */
    @Override
    public void resume() {
        if (settings.resumeScreen != null && assets.getProgress() != 1) {
            final Class<? extends Screen> screenClass = settings.resumeScreen;
            resuming = true;
            final Screen resumed = getScreen(screenClass);
            final Group root = stage.getRoot();
            loadAssets(screenClass);

            resumed.show();
            root.addActorAt(1, resumed.getRoot());

            assets.addLoadListener(new LoadListener() {
                @Override
                public void onLoaded() {
                    resumed.hide();
                    root.removeActor(resumed.getRoot());
                    resuming = false;
                }
            });
        }
    }


    /**
     * Centres the actor horizontally just below the bottom edge: a 300-wide actor on an 800-wide
     * stage starts at x = 250. It slides to y = 0 over 1s, waits 3s, fades out over 1s and is
     * removed. Its alpha is then reset to 1, so the actor can be shown again.
     */
    Callback<Actor> popupEntryAction = new Callback<Actor>() {
        @Override
        public void call(Actor popup) {
            popup.setPosition((stage.getWidth() - popup.getWidth()) * 0.5f, -popup.getHeight());
            popup.addAction(Actions.sequence(
                    Actions.moveTo(popup.getX(), 0, 1f, Interpolation.exp10Out),
                    Actions.delay(3f),
                    Actions.alpha(0, 1f),
                    Actions.removeActor(),
                    Actions.alpha(1f, 0)
            ));
        }
    };

    // Inner class: observes the keyboard focus state
    static final class KeyboardFocusTracker extends FocusListener {
        final ScreenManager this$0;

        /**
         * Has the same effect as the focus capture listener added in create.
         */
        KeyboardFocusTracker(ScreenManager screenmanager) {
            super();
            this$0 = screenmanager;
        }

        /**
         * Mirrors the latest focus event, so the flag always reflects the most recent change. The
         * click listener in KeyboardClickListener reads it.
         */
        @Override
        public final void keyboardFocusChanged(com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent event,
                                               Actor actor, boolean focused) {
            this$0.stageHasFocus = focused;
        }
    }

    // Inner class: hides the screen and detaches its root from the group
    static final class ResumeScreenRemover implements LoadListener {
        final ScreenManager this$0;
        final Screen val$popup_screen;
        final Group val$appStage;

        /**
         * Holds the overlay screen and the group it was added to, so onLoaded can undo what resume
         * did.
         */
        ResumeScreenRemover(ScreenManager screenmanager, Screen screen, Group group) {
            this$0 = screenmanager;
            val$popup_screen = screen;
            val$appStage = group;
        }

        @Override
        public final void onLoaded() {
            val$popup_screen.hide();
            val$appStage.removeActor(val$popup_screen.getRoot());
            this$0.resuming = false;
        }
    }

    // Stage that resets the pending click flag
    static final class KeyboardFocusStage extends Stage {
        final ScreenManager this$0;

        /**
         * Behaves like the anonymous stage built in create.
         */
        KeyboardFocusStage(ScreenManager screenmanager, Viewport viewport, Batch batch) {
            super(viewport, batch);
            this$0 = screenmanager;
        }

        @Override
        public final boolean setKeyboardFocus(Actor actor) {
            boolean changed = super.setKeyboardFocus(actor);
            this$0.keyboardHidePending = false;
            return changed;
        }
    }

    // Inner class: marks a pending click while the keyboard focus is held
    static final class KeyboardClickListener extends ClickListener {
        final ScreenManager this$0;

        /**
         * Behaves like the click capture listener added in create.
         */
        KeyboardClickListener(ScreenManager screenmanager) {
            super();
            this$0 = screenmanager;
        }

        /**
         * A click is recorded only while keyboard focus is held. The stage in KeyboardFocusStage clears
         * the flag.
         */
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            if (this$0.stageHasFocus) {
                this$0.keyboardHidePending = true;
            }
        }
    }
}
