package cm.common.gdx.app;

import cm.common.gdx.AppExit;
import cm.common.gdx.AppFlags;
import cm.common.gdx.GdxBridge;
import cm.common.gdx.GdxHelper;
import cm.common.gdx.MainThread;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.DefaultAssetApi;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.audio.AudioManager2;
import cm.common.gdx.api.common.ClassRegistry;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.input.InputDispatcher;
import cm.common.gdx.api.input.InputHub;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenManager;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.api.styles.StyleFactoryImpl;
import cm.common.gdx.async.AsyncService;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.util.Predicate;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;
import cm.common.util.system.SystemHelper;
import lorvario.util.lang.value.MixedInt;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Main application listener.
 * @see cm.common.gdx.app.ServiceRegistry
 * @see cm.common.gdx.app.Lifecycle
 * @see cm.common.gdx.app.FloatUpdatable
 * @see cm.common.gdx.app.Updatable
 */
public class AppCore implements ApplicationListener 
{
  /**
   * Each AppCore constructor replaces this, and dispose sets it to null.
   */
  public static ServiceRegistry services;
  static int frameRate;
  boolean disposed;
  long frameDelta;
  long lastFrameTime;
  Runnable startup;

  public AppCore(Runnable startup) {
  	// Prints the root cause of every uncaught exception and answers true only until dispose has
  	// run.
  	Exceptions.setUncaughtHandler ( new Predicate ( ) {
  							@Override public final boolean test(Object exception) {
  								Exceptions.rootCause((Throwable) exception).printStackTrace();
  								return !disposed;
  							} 
  						} 
  	 );
    this.startup = startup;
    // The .obf file is tried first, and the plain file is read only when that load returns false.
    if (!SystemHelper.injectSystemProperties("classpath:system.properties.obf", true)) {
      SystemHelper.injectSystemProperties("classpath:system.properties", false);
    }
    if (!SystemHelper.injectSystemProperties("classpath:system.platform.properties.obf", true)) {
      SystemHelper.injectSystemProperties("classpath:system.platform.properties", false);
    }
    // Stored before any service is built, so hasValidVersion can see it. SNAPSHOT builds get
    // Integer.MIN_VALUE, which counts as invalid.
    System.getProperties().put("v", new MixedInt ( System.getProperty("versionName", "").contains("-SNAPSHOT") 
    		? Integer.MIN_VALUE : AppFlags.getVersionCode() 
    	) 
    );
    // Construction order matters. assetApi exists before the audio, style and screen services that
    // take it, and one InputDispatcher serves both InputHub and ScreenManager.
    // One registry: App.get and App.put use the same one.
    App.pool = services = new ServiceRegistry();
    addService(new AsyncService());
    addService(new LocaleManager());
    registerInstance(new GameClock());
    InputDispatcher inputDispatcher = new InputDispatcher();
    register(InputHub.class, inputDispatcher);
    register(ClassRegistry.class, new ClassRegistry());
    DefaultAssetApi assetApi = new DefaultAssetApi ( );
    register(AssetApi.class, assetApi);
    register(AudioApi.class, new AudioManager2 ( assetApi ) );
    register(StyleFactory.class, new StyleFactoryImpl ( assetApi ) );
    register(ScreenApi.class, new ScreenManager ( inputDispatcher , assetApi ) );
    addService(Widgets.createLifecycle());
  }

  /**
   * Returns the first tracked NoticeProducer that declares a public static field holding the same
   * object as noticeType (==). Returns null when none matches.
   */
  public static NoticeProducer findNotice(Object noticeType) {
    Object engine = null;
    outer:
    for (Object object : services.services.values()) {
      engine = object;
      if ((object instanceof NoticeProducer)) {
        for (Field field : engine.getClass().getDeclaredFields()) {
          int modifiers = field.getModifiers();
          if ((Modifier.isPublic(modifiers)) && (Modifier.isStatic(modifiers))) {
            try {
              if (noticeType == field.get(null)) {
                break outer;
              }
            } catch (Exception e) {
              // A field that cannot be read is printed and skipped.
              e.printStackTrace();
            }
          }
        }
      }
      // Reset so that a producer which did not match is never returned.
      engine = null;
    }
    return (NoticeProducer) engine;
  }

  /**
   * Retrieves the service matching to the class in type.
   * @param <T> This is the type parameter for class.
   * @param type - the type of class.
   * @return service matching to the class in type.
   */
  public static <T> T getService(Class<T> type) {
    // Only types given to register or registerInstance are found. addService only tracks an
    // instance for callbacks.
    return (T) services.services.get(type);
  }

  /**
   * Sets the app framerate if fps > 0. Default disabled.
   * @param fps - the framerate in frames per second (fps). The app will yield until the time between frames has elapsed.
   */
  public static final void setFrameRate(int fps) {
    frameRate = fps;
  }

  /**
   * Registers a service singleton.
   * @param <T> is the instance type.
   * @param type - the instance is registered within the type.
   * @param instance - the instance to register under type.
   */
  public static <T> void register(Class<T> type, T instance) {
    services.register(type, instance);
  }

  public static void post(Runnable task) {
    AsyncService.executeConsecutive(task);
  }

  public static void postDelayed(Runnable task, long millis) {
    AsyncService.executeDelayed(task, millis);
  }

  /**
   * Tracked for lifecycle and update callbacks but not for lookup by type. The assert runs only
   * with -ea.
   */
  protected static <T> void addService(T instance) {
  	assert instance instanceof Lifecycle || instance instanceof Updatable 
  				|| instance instanceof FloatUpdatable : "Invalid value type";
    services.track(instance);
  }

  /**
   * Waits 10000 ms, then queues the action to run consecutively.
   */
  public static void postDelayedLong(final Runnable action) {
    AsyncService.executeDelayed(new Runnable() {
      @Override
      public final void run() {
        AsyncService.executeConsecutive(action);
      }
    }, 10000);
  }

  /**
   * Registers a service singleton using the instance's type.
   * @param <T> is the instance type.
   * @param instance - the instance to register under type.
   */
  public static <T> void registerInstance(T instance) {
    assert (!(instance instanceof Class)) : "Invalid object type";
    // Keyed by the exact runtime class, so lookups by an interface or supertype do not match.
    services.register((Class<T>) instance.getClass(), instance);
  }

  public static void postNow(Runnable task) {
    AsyncService.execute(task);
  }

  public static void removeCallback(Runnable callback) {
    AsyncService.executeOnUpdate(callback);
  }

  /**
   * Returns the elapsed time of the GameClock service.
   */
  public static final long getUptime() {
    return getService(GameClock.class).getElapsed();
  }

  /**
   * Updates all registered services.
   */
  public static void updateServices() {
    services.update();
  }

  /**
   * The ApplicationListener create method.
   */
  @Override
  public final void create() {
    // Recorded before startup runs so that its register calls pass the main-thread check.
    // services.create comes after, so services added in startup also get create.
    MainThread.mainThread = GdxHelper.gdxThread = Thread.currentThread();
    this.startup.run();
    this.startup = null;
    services.create();
    configure();
  }

  /* (non-Javadoc)
   * @see com.badlogic.gdx.ApplicationListener#resize(int, int)
   */
  @Override
  public final void resize(final int width, final int height) {
    services.resize(width, height);
  }

  /**
   * Override to configure the app before execution starts.
   * Sets the log level and applies the debug and exitTime system properties.
   */
  public void configure() {
    // Debug logging (3) applies only on desktop, without a valid version, with debug=true.
    // Otherwise the level is 1.
    GdxBridge.setLogLevel(MainThread.isDesktop() && (!AppFlags.hasValidVersion()) && AppFlags.isDebug() ?
    		Application.LOG_DEBUG :
    		Application.LOG_ERROR);
    if (GdxBridge.hasHighLevel()) {
      (new Object[1])[0] = System.getProperties();
    }
    if (AppFlags.isDebug()) {
      AppCore.getService(ScreenApi.class).showDebugScreen();
    }
    // exitTime is in seconds. If it is absent, unparseable or not positive, nothing is scheduled.
    int timeout = Dumper.parseIntOrDefault(System.getProperty("exitTime"), -1);
    if (timeout > 0) {
      AppExit.exitAfter(timeout);
    }
  }

  /**
   * The ApplicationListener render method, to be used in the app loop.
   */
  @Override
  public final void render() {
    services.update(Gdx.graphics.getDeltaTime());
    // Sleeps off the rest of the frame budget. For example, fps 30 gives 1000/30 = 33 ms, so a 20
    // ms frame sleeps 13 ms. lastFrameTime starts at 0, so the first frame never sleeps.
    if (frameRate > 0) {
      final long FPS = frameRate;
      if (FPS > 0) {
        frameDelta = System.currentTimeMillis() - lastFrameTime;

        long targetMillis = 1000 / FPS;
        if (frameDelta < targetMillis) {
          try {
            Thread.sleep(targetMillis - frameDelta);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        // Taken after the sleep, so the next delta measures only that frame's work.
        lastFrameTime = System.currentTimeMillis();
      }
    }
  }

  /* (non-Javadoc)
   * @see com.badlogic.gdx.ApplicationListener#pause()
   */
  @Override
  public final void pause() {
    services.pause();
  }

  /* (non-Javadoc)
   * @see com.badlogic.gdx.ApplicationListener#resume()
   */
  @Override
  public final void resume() {
    // Resume may arrive on a different thread, so the main thread is recorded again.
    MainThread.mainThread = GdxHelper.gdxThread = Thread.currentThread();
    services.resume();
  }

  /* (non-Javadoc)
   * @see com.badlogic.gdx.ApplicationListener#dispose()
   */
  @Override
  public final void dispose() {
    // Set first so that exceptions thrown during teardown make the handler answer false.
    this.disposed = true;
    services.dispose();
    // Static helpers such as getService and register fail from here until a new AppCore is built.
    App.pool = services = null;
    MainThread.mainThread = GdxHelper.gdxThread = null;
    NoticeProducer.clearNoticePool();
  }
}
