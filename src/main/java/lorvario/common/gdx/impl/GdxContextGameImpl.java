/*
 * Starts a libGDX game by building and initializing a dependency context, optionally behind a
 * splash screen, and then paces each rendered frame. The constructor sets the static instance, a
 * time source with its task manager, and a resource stream factory published as a system property.
 * create() runs on the GDX thread: it reads properties and settings, fills GdxHelper globals, then
 * runs load() directly or on a "loader" thread while render() draws the splash. load() moves the
 * shared state holder through the startup states to RUNNING or FAILED and notifies listeners.
 * render() rethrows any stored failure, advances time with a capped delta and sleeps to hold
 * frameDelay spacing, which forceUpdate() can cut short.
 */
package lorvario.common.gdx.impl;

import lorvario.common.gdx.clip.Clip$Set;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import lorvario.common.api.debug.DebugApi;
import lorvario.common.api.io.impl.IOApiImpl;
import lorvario.common.api.io.impl.KryoBeanIO;
import lorvario.common.api.local.LocalApi;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxContextGameListener;
import lorvario.common.gdx.GdxDebugSettings;
import lorvario.common.gdx.GdxGameSettings;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.common.gdx.api.screen.impl.SplashScreen;
import lorvario.common.gdx.clip.Clip;
import lorvario.common.gdx.clip.ClipApi;
import lorvario.common.gdx.util.io.GdxJsonBeanIO;
import lorvario.context.IContext;
import lorvario.context.impl.ContextFactory;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.SystemHelper;
import lorvario.util.time.Task;
import lorvario.util.time.TaskManager;
import lorvario.util.time.Time;
import lorvario.util.time.TimeLog;
import lorvario.util.time.impl.TaskManagerImpl;
import lorvario.util.time.impl.TimeImpl;

public class GdxContextGameImpl extends Game implements GdxContextGame {
    /**
     * Set by the constructor; the assert allows only one game per process when assertions are
     * enabled.
     */
    static GdxContextGameImpl instance;

    protected transient StringHelper stringHelper = StringHelper.getInstance();

    @Deprecated
    public final Registry<GdxContextGameListener> listeners = new RegistryImpl<GdxContextGameListener>();

    protected IContext context;
    protected GdxGameSettings settings;
    protected Throwable failure;
    @Deprecated
    protected Throwable renderFailure;
    protected Application application;
    GdxDebugSettings gdxDebugSettings;
    SplashScreen splashScreen;

    /**
     * waiting and skipWait are read and written only while holding this object's monitor, shared
     * between render() on the GDX thread and forceUpdate() on other threads.
     */
    boolean waiting;
    boolean skipWait;
    /**
     * Wall-clock target in milliseconds for the next frame; it starts at 0, so the first paced
     * frame always takes the late branch and re-bases it on the current time.
     */
    protected long nextFrameTime;

    protected TaskManager taskManager;
    private Time time;
    Holder<GdxContextGame.State> state = new Holder.Impl<GdxContextGame.State>();
    private TimeLog.Event createEvent;

    protected long lastRenderTime;

    /**
     * Published as a system property in the constructor and used to open resources by name.
     */
    Callable.CRP<InputStream, String> resourceStreamFactory;

    public GdxContextGameImpl() {
        assert instance == null;
        instance = this;

        // Enabled here so the create event covers the constructor through create(); load() later
        // replaces the flag with the user's debug settings.
        TimeLog.getInstance().setEnabled(true);
        createEvent = TimeLog.begin("GdxContextGame.create");

        this.time = new TimeImpl();
        this.taskManager = new TaskManagerImpl(time);

        AbstractEntity.toStringCallback = new ToStringGdxJson();

        resourceStreamFactory = new Callable.CRP<InputStream, String>() {
            @Override
            public InputStream call(String resourceName) {
                InputStream is = null;
                // On iOS the "classpath:" prefix (10 characters) is stripped and the name is read
                // as an internal file, so "classpath:a.json" opens internal "a.json"; a missing
                // file throws NullPointerException.
                if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                    if (resourceName.startsWith("classpath:"))
                        resourceName = resourceName.substring(10);
                    FileHandle fh = Gdx.files.internal(resourceName);
                    if (fh == null || !fh.exists()) throw new NullPointerException("File not found: " + resourceName);
                    is = fh.read();
                } else {
                    try {
                        is = IOHelper.getResourceStream(resourceName);
                    } catch (IOException e) {
                        // If handleRuntime returns instead of throwing, the factory returns null.
                        LangHelper.handleRuntime(e);
                    }
                }
                return is;
            }
        };

        // Task errors are raised through handleRuntime; the asserts require the callback to run on
        // the GDX thread with a non-null error.
        taskManager.errorListeners().add(new Callable.CP<Task>() {
            @Override
            public void call(Task task) {
                assert GdxHelper.isGdxThread();
                assert task.getError() != null;
                LangHelper.handleRuntime(task.getError());
            }
        });

        System.getProperties().put("IOApiImpl.resourceStreamFactory", resourceStreamFactory);
        IOApiImpl.registerSystemBeanIO(new GdxJsonBeanIO());
    }

    private void setSystemProperties(String resourceName) {
        // A missing property file is only logged, so both files are optional; other I/O errors are
        // logged and passed to handleRuntime.
        try {
            SystemHelper.setSystemProperties(resourceName, false);
        } catch (FileNotFoundException e) {
            Gdx.app.error("context", "Failed to inject system properties from " + resourceName + ", (file not found)");
        } catch (IOException e) {
            Gdx.app.error("context", "Failed to inject system properties from " + resourceName, e);
            LangHelper.handleRuntime(e);
        }
    }

    @Override
    public final void create() {
        //inject system properties from classpath
        setSystemProperties("classpath:system." + Gdx.app.getType().name().toLowerCase() + ".properties");
        setSystemProperties("classpath:system.properties");

        // Settings must be loaded before the screen scale, splash screen and load() read them.
        settings = GdxGameSettings.loadSystemSettings();

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            IOApiImpl.setDefaultFormat("json");
        }

        GdxHelper.game = this;
        GdxHelper.gdxThread = Thread.currentThread();

        GdxHelper.spriteBatch = new SpriteBatch();

        // Ratio of the real window size to the design size in settings, e.g. a 1280x720 window
        // with 640x360 settings gives a scale of 2,2.
        GdxHelper.screenScale.set(Gdx.graphics.getWidth() / (float) settings.width, Gdx.graphics.getHeight() / (float) settings.height);

        TimeLog.end(createEvent);

        // With a splash screen, load() runs on a separate thread so render() can keep drawing the
        // splash. Without one, load() blocks create() on the GDX thread.
        if (settings.splashScreenClass != null && !settings.skipSplash) {
            splashScreen = ReflectHelper.newInstance(settings.splashScreenClass);
            splashScreen.game = this;
            splashScreen.init();
            splashScreen.show(null);
            // The splash screen is published as a system property under "ScreenApi.splashScreen".
            System.getProperties().put("ScreenApi.splashScreen", splashScreen);

            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    load();
                }
            });
            thread.setName("loader");
            thread.start();
        } else {
            load();
        }
    }

    @Override
    public void dispose() {
        Gdx.app.debug("lifecycle", "dispose");
        // Teardown order: DESTROYING state, begin listeners, debug server shutdown, context
        // destroy, end listeners.
        state.set(State.DESTROYING);
        try {
            // The try wraps the whole loop, so an exception from one listener skips the listeners
            // after it.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).gdxGameDestroyBegin(this);
            }
        } catch (Exception x) {
            Gdx.app.error("lifecycle", "Begin context teardown", x);
        }

        if (context != null) {
            // The debug server is reached through a context bean, so it is stopped before the
            // context is destroyed.
            DebugApi debugApi = context.getBean(DebugApi.class);
            if (debugApi.getHttpServer() != null) {
                debugApi.getHttpServer().removeHandler(TimeLog.getInstance());
                debugApi.stopHttpServer();
            }
        }

        if (context != null) {
            try {
                context.destroy();
            } catch (Exception x) {
                Gdx.app.error("lifecycle", "Releasing context", x);
            }
        }
        // Cleared even when destroy() threw, so getContext() returns null after disposal.
        context = null;

        try {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).gdxGameDestroyEnd(this);
            }
        } catch (Exception x) {
            Gdx.app.debug("lifecycle", "Finishing context teardown", x);
        }
    }

    @Override
    public void fatal(Throwable failure) {
        // The stored failure is thrown on the next render() call.
        this.failure = failure;
    }

    @Override
    public void forceUpdate() {
        // render() releases the monitor inside wait(), so this can notify a sleeping frame; if no
        // frame is sleeping, skipWait makes the next frame that would sleep skip its wait once.
        assert !GdxHelper.isGdxThread();
        synchronized (this) {
            if (waiting) {
                notify();
            } else {
                skipWait = true;
            }
        }
    }

    @Override
    public IContext getContext() {
        return context;
    }

    @Override
    public GdxDebugSettings getDebugSettings() {
        return gdxDebugSettings;
    }

    @Override
    public Throwable getFailure() {
        return failure;
    }

    @Override
    public long getFrameDelay() {
        return settings.frameDelay;
    }

    @Deprecated
    public Throwable getInitError() {
        return null;
    }

    @Deprecated
    public Throwable getRenderFailure() {
        return renderFailure;
    }

    @Override
    public GdxGameSettings getSettings() {
        return settings;
    }

    @Override
    public boolean isDebug() {
        // False until create() has loaded the settings.
        return settings == null ? false : settings.debug;
    }

    @Deprecated
    public boolean isInitializing() {
        // True only while the context is being created or initialized.
        switch (state.get()) {
            case LOADING_CONTEXT:
            case INITIALIZING_CONTEXT:
                return true;
        }
        return false;
    }

    /**
     * Runs on the GDX thread or on the loader thread, depending on the splash screen. Any
     * Throwable is stored in failure, so the next render() rethrows it.
     */
    protected void load() {
        TimeLog.Event event = null;
        if (TimeLog.enabled())
            event = TimeLog.begin("GdxContextGame.load");
        Gdx.app.debug("lifecycle", "load");
        try {
            state.set(GdxContextGame.State.LOADING_CONTEXT);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).gdxGameInitBegin(this);
            }

            //load context
            TimeLog.Event contextEvent = TimeLog.begin("GdxContextGame.loadContext");
            try {
                // An explicit context class takes precedence over the context definition in
                // settings.
                if (settings.contextClass != null) {
                    context = ReflectHelper.newInstance(settings.contextClass);
                } else {
                    context = new ContextFactory().createContext(settings.context, false);
                }
                // The game and the GDX application are registered before context.init(), so beans
                // can look them up while initializing.
                context.registerBean("gdxContextGame", GdxContextGame.class, this);
                context.registerBean("gdxApplication", Application.class, Gdx.app);
            } finally {
                TimeLog.end(contextEvent);
            }

            //init context
            TimeLog.Event initEvent = TimeLog.begin("GdxContextGame.initContext");
            try {
                state.set(GdxContextGame.State.INITIALIZING_CONTEXT);
                context.init();
            } finally {
                TimeLog.end(initEvent);
            }

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).gdxGameContextInitialized(this);
            }

            // A fresh GdxDebugSettings is the default when no stored entity exists.
            gdxDebugSettings = context.getBean(PreferencesApi.class).getEntity(GdxDebugSettings.class, new GdxDebugSettings());
            TimeLog.getInstance().setEnabled(gdxDebugSettings.timeLogEnabled);

            state.set(GdxContextGame.State.STARTING);

            // A debug server that fails to start is only logged and does not stop loading.
            if (gdxDebugSettings.startDebugServer) {
                try {
                    DebugApi debugApi = context.getBean(DebugApi.class);
                    debugApi.startHttpServer(gdxDebugSettings.debugServerPort);
                    debugApi.getHttpServer().addHandler(TimeLog.getInstance(), "/timelog");
                } catch (Exception x) {
                    Gdx.app.error("debug", "Failed to start debug server", x);
                }
            }

            ClipApi clipApi = context.getBean(ClipApi.class);
            // Clip sets are read from kryo files named after the animation, e.g. "walk" reads
            // "atlases/walk.clip.kryo".
            clipApi.clipSetFactory().set(new Callable.CRP<Clip$Set, String>() {
                KryoBeanIO kryoIO = new KryoBeanIO();

                @Override
                public Clip$Set call(String animationName) {
                    FileHandle fh = Gdx.files.internal("atlases/" + animationName + ".clip.kryo");
                    Clip$Set clipSet;
                    try {
                        clipSet = kryoIO.readAndClose(Clip$Set.class, fh.read());
                    } catch (IOException e) {
                        // Assigned so the variable is definitely assigned; the return after it is
                        // reached only if throwRuntime returns.
                        clipSet = null;
                        LangHelper.throwRuntime("Failed to load ClipSet from file " + fh, e);
                    }
                    return clipSet;
                }
            });

            if (settings.messageFactoryBeanId != null) {
                LocalApi localApi = context.getBean(LocalApi.class);
                Callable.CRP messageFactory = (Callable.CRP) context.getBean(settings.messageFactoryBeanId);
                localApi.messageFactory().set(messageFactory);
            }


            TimeLog.Event serviceEvent = TimeLog.begin("GdxContextGame.initServiceBeans");
            Gdx.app.debug("GdxContextGame.initServiceBeans", "GdxContextGame.initServiceBeans");
            try {
                // The returned beans are discarded. These calls only make the context resolve
                // ScreenApi and then each bean id split out of serviceBeans by
                // StringHelper.tokens, in that order, during load.
                context.getBean(ScreenApi.class);
                if (!StringHelper.isEmpty(settings.serviceBeans)) {
                    for (String beanId : StringHelper.tokens(settings.serviceBeans)) {
                        Gdx.app.debug("GdxContextGame.initServiceBeans", beanId);
                        context.getBean(beanId);
                    }
                }
            } finally {
                TimeLog.end(serviceEvent);
            }

            if (splashScreen != null) {
                ScreenApi screenApi = context.getBean(ScreenApi.class);
                // The splash screen is hidden and destroyed once the first non-null screen is set.
                // Clearing the field stops render() from drawing it.
                screenApi.screen().addListener(new HolderView.Listener.Adapter<Screen>() {
                    @Override
                    public void afterSet(HolderView<Screen> holder, Screen oldValue) {
                        if (splashScreen != null && holder.get() != null) {
                            splashScreen.hide();
                            splashScreen.destroy();
                            splashScreen = null;
                        }
                    }
                }, false);
                // The transition screen type is set only on the splash-screen path.
                if (settings.transitionScreenClass != null)
                    screenApi.setTransitionScreenType(settings.transitionScreenClass);
            }
            state.set(GdxContextGame.State.RUNNING);

        } catch (Throwable x) {
            failure = x;
            state.set(GdxContextGame.State.FAILED);
            Gdx.app.error("lifecycle", "Load failed", x);
            LangHelper.handleRuntime(x);
        } finally {
            if (TimeLog.enabled())
                TimeLog.end(event);

            // Runs in finally, so init-end listeners are notified after both successful and failed
            // loads.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).gdxGameInitEnd(this);
            }
        }
    }

    @Override
    public void pause() {
        Gdx.app.debug("lifecycle", "pause");
        // State changes to PAUSED before the base class and listeners are told.
        state.set(GdxContextGame.State.PAUSED);
        super.pause();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).gdxGamePaused(this);
        }
    }

    @Override
    public void render() {
        try {
            // Throwing into the catch below makes every frame after a failure log it and throw
            // again.
            if (failure != null) {
                throw failure;
            }

            //update time
            float delta = Gdx.graphics.getDeltaTime();
            // The debug time scale scales both the delta and its cap. For example, a delta of 0.5
            // with maxDeltaTime 0.1 and timeScale 2 gives 1.0 capped at 0.2.
            float maxDelta = settings.maxDeltaTime;
            if (gdxDebugSettings != null) {
                delta *= gdxDebugSettings.timeScale;
                maxDelta *= gdxDebugSettings.timeScale;
            }
            if (delta > maxDelta) delta = maxDelta;
            time.update(delta);

            // While load() runs on the loader thread, the splash screen is updated and drawn every
            // frame.
            if (splashScreen != null) {
                splashScreen.update(time);
                splashScreen.draw();
            }

            // Pacing is off when frameDelay is 0 or less, or when debug settings ask for unlimited
            // fps.
            if (settings.frameDelay > 0) {
                if (gdxDebugSettings == null || !gdxDebugSettings.unlimitedFps) {
                    long delay = nextFrameTime - System.currentTimeMillis();
                    if (delay >= 0) {
                        //sleep only long enough
                        if (delay > 0 && delay >= settings.minSleepTime) {
                            synchronized (this) {
                                if (skipWait) {
                                    skipWait = false;
                                } else {
                                    waiting = true;
                                    // wait() releases the monitor, which lets forceUpdate() notify
                                    // and end the sleep early.
                                    wait(delay);
                                    waiting = false;
                                }
                            }
                        }
                        nextFrameTime += settings.frameDelay;
                    } else {
                        // Late frame: with frameDelay 16 and the frame 4 ms late, delay is -4 and
                        // the target moves ahead 20 ms, i.e. 16 ms after now.
                        nextFrameTime += (settings.frameDelay - delay);
                    }
                }
            }
        } catch (Throwable x) {
            Gdx.app.error("render", "Render failed: " + x, x);
            failure = x;
            state.set(GdxContextGame.State.FAILED);
            // The failure is rethrown as a runtime exception to the caller of render().
            LangHelper.throwRuntime("render() failed", x);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {
        Gdx.app.debug("lifecycle", "resume");
        // The thread that calls resume becomes the recorded GDX thread again.
        GdxHelper.gdxThread = Thread.currentThread();
        state.set(GdxContextGame.State.RUNNING);
        super.resume();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).gdxGameResumed(this);
        }
    }

    @Override
    public void setFrameDelay(long frameDelay) {
        // Read on each render(), so it takes effect from the next frame; 0 turns pacing off.
        settings.frameDelay = frameDelay;
    }

    @Override
    public Holder<GdxContextGame.State> state() {
        return state;
    }

    @Override
    public TaskManager taskManager() {
        return taskManager;
    }

    @Override
    public Time time() {
        return time;
    }

}
