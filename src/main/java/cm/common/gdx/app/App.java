/*
 * Acts as the libGDX application entry point: the constructor loads system properties and fills
 * one shared ServiceRegistry with core services and listeners, and each ApplicationListener
 * callback is forwarded to that registry. The static accessors and helpers all work on the same
 * static pool, which is non-null from construction until dispose clears it. create records the
 * render thread, runs the platform initializer once and creates the pool; render may also sleep to
 * cap the frame rate.
 */
package cm.common.gdx.app;

import cm.common.gdx.AppSettings;
import cm.common.gdx.DebugUtils;
import cm.common.gdx.GdxHelper;
import cm.common.gdx.Log;
import cm.common.gdx.MainThread;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetApiImpl;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.audio.AudioApiImpl;
import cm.common.gdx.api.common.ClassRegistry;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.PoolComponentsApi;
import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.api.graphics.GfxApiImpl;
import cm.common.gdx.api.input.InputApi;
import cm.common.gdx.api.input.InputApiImpl;
import cm.common.gdx.api.input.InputHub;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenManager;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.gdx.thread.AppThreadPool;
import cm.common.util.Callable;
import cm.common.util.lang.LangHelper;
import cm.common.util.system.SystemHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.value.MixedInt;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class App implements ApplicationListener {
	/**
	 * Shared with AppCore.services; every static accessor here goes through it.
	 */
	public static ServiceRegistry pool;

	// FPS
	static int fpsLimit;
	long start, diff;

	// Initial cfg
	Runnable platformInitializer;
	boolean disposing;

	// ------------------------------------------------------------------------
	// Creation
	// ------------------------------------------------------------------------
	public App(Runnable platformInitializer) {
		// Prints the root cause of any uncaught exception and returns true until dispose has
		// begun, false afterwards.
		LangHelper.setUncaughtExceptionCallable(new Callable.CPRBoolean() {
			@Override
			public final boolean call(Object exception) {
				LangHelper.getRootCause((Throwable) exception).printStackTrace();
				return !disposing;
			}
		});

		// Inject variables
		this.platformInitializer = platformInitializer;
		// Each pair tries the first resource and loads the plain one only when that call returns
		// false.
		if (!SystemHelper.injectSystemProperties("classpath:system.properties.obf", true)) {
			SystemHelper.injectSystemProperties("classpath:system.properties", false);
		}
		if (!SystemHelper.injectSystemProperties("classpath:system.platform.properties.obf", true)) {
			SystemHelper.injectSystemProperties("classpath:system.platform.properties", false);
		}
		// Snapshot builds store Integer.MIN_VALUE under key v, other builds their version code; a
		// missing versionName counts as a non-snapshot.
		System.getProperties().put("v", new MixedInt(System.getProperty("versionName", "").contains("-SNAPSHOT")
				? Integer.MIN_VALUE
				: AppSettings.versionCode()));

		// Init default api and add main listener
		// One registry: AppCore.getService and AppCore.register use the same one.
		AppCore.services = pool = new ServiceRegistry();
		addListener(new AppThreadPool());
		addListener(new LocaleApi());
		// One clock, one input hub, one pool registry and one style factory, each also under its B
		// name; services.put adds a key without tracking the object a second time.
		GameClock clock = new GameClock();
		put(TimeApi.class, clock);
		pool.services.put(GameClock.class, clock);
		InputApiImpl inputApi = new InputApiImpl();
		put(InputApi.class, inputApi);
		pool.services.put(InputHub.class, inputApi);
		ClassRegistry classRegistry = new ClassRegistry();
		put(PoolComponentsApi.class, classRegistry);
		pool.services.put(ClassRegistry.class, classRegistry);
		AssetApiImpl assetApi = new AssetApiImpl();
		put(AssetApi.class, assetApi);
		// Audio and graphics share the one asset service created just above, and the screen
		// manager takes the same asset and input services.
		put(AudioApi.class, new AudioApiImpl(assetApi));
		GfxApiImpl gfxApi = new GfxApiImpl(assetApi);
		put(GfxApi.class, gfxApi);
		pool.services.put(StyleFactory.class, gfxApi);
		put(ScreenApi.class, new ScreenManager(inputApi, assetApi));
		addListener(Create.getAdapter());
		addListener(Widgets.createLifecycle());
	}

	/**
	 * Scans registered NoticeProducer services and compares, by identity, the given object with
	 * the value of each public static field declared directly on the producer's class. Returns the
	 * first match, or null when none matches; fields that cannot be read are printed and skipped.
	 */
	public static NoticeProducer findProducer(Object noticePublicStaticField) {
		for (Object obj : pool.services.values()) {
			if (obj instanceof NoticeProducer) {
				for (Field f : obj.getClass().getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isPublic(m) && Modifier.isStatic(m)) {
						try {
							if (noticePublicStaticField == f.get(null)) {
								return (NoticeProducer) obj;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The type check is an assert, so it runs only with assertions enabled; otherwise any object
	 * is tracked.
	 */
	protected static <T> void addListener(T listener) {
		assert listener instanceof AppListener || listener instanceof SetupListener
				|| listener instanceof Renderable : "Invalid value type";

		pool.track(listener);
	}

	// ------------------------------------------------------------------------
	// Implementation
	// ------------------------------------------------------------------------
	@Override
	public final void create() {
		// Register thread
		GdxHelper.gdxThread = MainThread.mainThread = Thread.currentThread();

		// Run platform initialization
		platformInitializer.run();
		platformInitializer = null;

		// Init pool
		pool.create();

		startApp();
	}

	public void startApp() {
		// Debug logging only for desktop, non-production, debug builds; every other combination
		// logs errors only.
		Log.setLogLevel((Gdx.app.getType() == Application.ApplicationType.Desktop) && !AppSettings.isProduction()
				&& AppSettings.isDebug() ? Application.LOG_DEBUG : Application.LOG_ERROR);

		if (AppSettings.isDebug()) {
			App.get(ScreenApi.class).showDebugScreen();
		}
		// A missing or unparsable exitTime gives -1, so the timed exit is armed only for a
		// positive value.
		int exitTime = StringHelper.parseInt(System.getProperty("exitTime"), -1);
		if (exitTime > 0) {
			DebugUtils.debugExit(exitTime);
		}
	}

	@Override
	public final void resize(int width, int height) {
		pool.resize(width, height);
	}

	@Override
	public final void render() {
		pool.update(Gdx.graphics.getDeltaTime());

		// FPS CPU limit
		if (fpsLimit > 0) {
			int limit = fpsLimit;
			if (limit > 0) {
				// Example: at a limit of 60, targetDelay is 1000/60 = 16 ms; if 10 ms passed since
				// start, the thread sleeps 6 ms. On the first frame start is 0, so diff is huge
				// and no sleep happens.
				diff = System.currentTimeMillis() - start;
				long targetDelay = 1000 / limit;

				if (diff < targetDelay) {
					try {
						Thread.sleep(targetDelay - diff);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Taken after the sleep, so the next frame's budget covers all time until its
				// limiter step, not only the update call.
				start = System.currentTimeMillis();
			}
		}
	}

	@Override
	public final void pause() {
		pool.pause();
	}

	@Override
	public final void resume() {
		// Records the current thread again so both helpers point at the thread delivering resume.
		GdxHelper.gdxThread = MainThread.mainThread = Thread.currentThread();
		pool.resume();
	}

	@Override
	public final void dispose() {
		disposing = true;
		pool.dispose();
		AppCore.services = pool = null;

		// Unregister thread
		GdxHelper.gdxThread = MainThread.mainThread = null;

		// Dispose NoticePool and related
		NoticeProducer.clearNoticePool();
	}

	public final static void limitFps(int limit) {
		fpsLimit = limit;
	}

	public final static long getTime() {
		return get(TimeApi.class).getTime();
	}

	// ------------------------------------------------------------------------
	// GLOBAL API
	// ------------------------------------------------------------------------
	// Threads
	public static void runConsecutiveAsync(Runnable runnable) {
		AppThreadPool.runConsecutiveAsync(runnable);
	}

	public static void runConsecutiveAsyncDelayed(final Runnable runnable) {
		// Waits 10000 ms on the thread pool, then queues the runnable with the consecutive async
		// runner.
		AppThreadPool.run(new Runnable() {
			@Override
			public final void run() {
				AppThreadPool.runConsecutiveAsync(runnable);
			}
		}, 10000L);
	}

	public static void runAsync(Runnable runnable) {
		AppThreadPool.runAsync(runnable);
	}

	public static void run(Runnable runnable) {
		AppThreadPool.run(runnable);
	}

	public static void run(Runnable runnable, long delayMillis) {
		AppThreadPool.run(runnable, delayMillis);
	}

	// Pool operation
	@SuppressWarnings("unchecked")
	public static <T> T get(Class<T> cls) {
		return (T) pool.services.get(cls);
	}

	public static <T> void put(Class<T> cls, T value) {
		pool.register(cls, value);
	}

	public static <T> void put(T value) {
		assert !(value instanceof Class) : "Invalid object type";
		// Keys the value by its runtime class, so a subclass instance is not found under its
		// supertype.
		pool.register((Class<T>) value.getClass(), value);
	}

	public static void setup() {
		pool.update();
	}
}
