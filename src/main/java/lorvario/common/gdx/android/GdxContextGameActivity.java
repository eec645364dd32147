/*
 * Hosts a libGDX game in an Android activity and prepares its environment before the game starts.
 * At creation it copies the debug flag, manifest metadata, version and device details into system
 * properties, and makes Kryo the default IO format. It then hands a GdxContextGameImpl to
 * initialize. When the game's state holder reports INITIALIZING_CONTEXT, the activity and the
 * application context are registered as beans in the game's context. Activity results and back
 * presses are passed on to registered lifecycle listeners that implement the nested Listener, and
 * destroying the activity ends the process.
 */
package lorvario.common.gdx.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.LifecycleListener;

import lorvario.common.api.io.impl.IOApiImpl;
import lorvario.common.api.io.impl.KryoBeanIO;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxGameSettings;
import lorvario.common.gdx.impl.GdxContextGameImpl;
import lorvario.context.IContext;
import lorvario.util.lang.HolderView;
import lorvario.util.log.AndroidReflectionLog;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class GdxContextGameActivity extends AndroidApplication {

	/**
	 * Lifecycle listeners that implement this receive forwarded activity callbacks; the activity
	 * checks every registered listener with instanceof, so plain LifecycleListeners are passed
	 * over.
	 */
	public interface Listener extends LifecycleListener {

		void onActivityResult(int requestCode, int resultCode, Intent data);

		boolean onBackPressed();

		void onNewIntent(Intent intent);
	}

	protected static final Log LOG = LogFactory.getLog(GdxContextGameActivity.class);

	public static final String BEAN_ID = "gdxContextGameActivity";

	public static final String ANDROID_CONTEXT_BEAN_ID = "androidContext";
	/**
	 * onCreate adds this listener before initialize(game), so it is already attached when the game
	 * moves into INITIALIZING_CONTEXT and the beans are registered at that point.
	 */
	HolderView.Listener<GdxContextGame.State> gameStateListener = new HolderView.Listener.Adapter<GdxContextGame.State>() {
		@Override
		public void afterSet(HolderView<GdxContextGame.State> view, GdxContextGame.State currState) {
			if (view.get() == GdxContextGame.State.INITIALIZING_CONTEXT) {
				IContext context = game.getContext();
				context.registerBean(BEAN_ID,
						GdxContextGameActivity.class, GdxContextGameActivity.this);
				context.registerBean(ANDROID_CONTEXT_BEAN_ID, Context.class,
						getApplicationContext());
			}
		}
	};

	/**
	 * Returns true only when the package lookup succeeds and FLAG_DEBUGGABLE is set in the
	 * application flags; a failed lookup is logged and counts as false.
	 */
	public boolean isDebugMode() {
		PackageInfo info;
		try {
			info = getPackageManager().getPackageInfo(
					getApplicationContext().getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			LOG.error(e);
			info = null;
		}
		return info != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (LifecycleListener listener : lifecycleListeners) {
			if (listener instanceof Listener) {
				((Listener) listener).onActivityResult(requestCode, resultCode,
						data);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Each Listener is told first, and the default back handling in super runs after all of
		// them.
		for (LifecycleListener listener : lifecycleListeners) {
			if (listener instanceof Listener) {
				((Listener) listener).onBackPressed();
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setLogLevel(1);
		AndroidReflectionLog.init();
		// Code on this thread that resolves classes through the context class loader will then use
		// the loader that loaded the app's own classes.
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		GdxGameSettings.writeSystemProperty("debug", 
				String.valueOf(isDebugMode()));

		PackageManager pkgMgr = this.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			String packageName = getApplicationContext().getPackageName();
			ApplicationInfo applicationInfo = pkgMgr.getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;
			if (bundle != null) {
				// Each non-null metadata value becomes a system property under its key; a value
				// such as "id:foo" is stored as "foo", with the prefix removed.
				for (String key : bundle.keySet()) {
					Object value = bundle.get(key);
					if (value != null) {
						String strValue = value.toString();
						if (strValue != null && strValue.startsWith("id:")) {
							strValue = strValue.substring("id:".length());
						}
						System.setProperty(key, strValue);
					}
				}
			}
			// Flags of 0 fetch only basic package info, which is enough for versionCode and
			// versionName.
			packageInfo = pkgMgr.getPackageInfo(packageName, 0);
			GdxGameSettings.writeSystemProperty("versionCode", 
					String.valueOf(packageInfo.versionCode));
			GdxGameSettings.writeSystemProperty("versionName", 
					String.valueOf(packageInfo.versionName));
			GdxGameSettings.writeSystemProperty("deviceModel", 
					Build.MANUFACTURER + " " + Build.MODEL);
			GdxGameSettings.writeSystemProperty("deviceSoftware", 
					String.valueOf(Build.VERSION.SDK_INT));
		} catch (PackageManager.NameNotFoundException e) {
			LOG.error(e);
		}

		// Kryo bean IO is registered and made the default before the game is initialized.
		IOApiImpl.registerSystemBeanIO(new KryoBeanIO());
		IOApiImpl.setDefaultFormat("kryo");
		game.state().listeners().add(gameStateListener);
		initialize(game);
	}

	final GdxContextGame game = new GdxContextGameImpl();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The process exits right after the task is moved to the back, so the next launch starts
		// in a new process.
		moveTaskToBack(true);
		System.exit(0);
	}
}
