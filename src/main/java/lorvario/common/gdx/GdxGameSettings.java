/*
 * Startup configuration for the game, held in public fields with defaults. Instances are loaded
 * and properties written through the static methods inherited from GenericSettings, passing this
 * class. The string constants name settings keys.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvario.common.api.view.View;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.TransitionScreen;
import lorvario.common.gdx.api.screen.impl.SplashScreen;
import lorvario.context.IContext;
import lorvario.util.system.GenericSettings;

public class GdxGameSettings extends GenericSettings {

	/**
	 * Each key equals the name of a field below, except INTENT_EXTRAS, which has no field.
	 */
	public static final String CONTEXT = "context";
	public static final String COUNTRY_CODE = "countryCode";
	public static final String DEBUG = "debug";
	public static final String DEVICE_MODEL = "deviceModel";
	public static final String DEVICE_SOFTWARE = "deviceSoftware";
	public static final String INTENT_EXTRAS = "INTENT_EXTRAS";
	public static final String LOCALE_CODE = "localeCode";
	public static final String PACKAGE_NAME = "packageName";
	public static final String SCREEN_CLASS = "screenClass";
	public static final String SCREEN_ID = "screenId";
	public static final String VERSION_CODE = "versionCode";
	public static final String VERSION_NAME = "versionName";

	public String appName;

	public Class<? extends IContext> contextClass;

	public String context = "classpath:context.xml";

	public String countryCode;

	public boolean debug;

	public String debugSettingTypes;

	public Class<? extends View<Actor>>[] debugViewTypes;

	public String deviceModel;

	public String deviceSoftware;

	public int initThreadPriority = Thread.NORM_PRIORITY;
	public String initThreadName = "loader";

	/**
	 * Boxed, so it can stay null when unset, unlike the int width and height below, which default
	 * to 800 by 480.
	 */
	public Integer graphicsHeight;

	public Integer graphicsWidth;

	public float maxDeltaTime = 0.1f;

	public long frameDelay = 16;

	public long minSleepTime = 8;

	public int height = 480;

	public int width = 800;

	public boolean stretch = true;

	public boolean useGL2 = true;

	public boolean fontsLinearFilter = true;

	public String messageFactoryBeanId = "gdxMessageFactory";

	public String localeCode;

	public String packageName;

	public Class<? extends Screen> screenClass;

	/**
	 * Id of start screen. Can be null.
	 */
	public String screenId;

	public String serviceBeans;

	public boolean skipSplash;

	public Class<? extends SplashScreen> splashScreenClass;

	public Class<? extends TransitionScreen> transitionScreenClass;

	public String title;

	public String versionCode;

	public String versionName;

	public String viewId;

	/**
	 * Two steps on one object: the class-based loader creates and fills the instance, then the
	 * call with an empty string loads into that same instance again.
	 */
	public static GdxGameSettings loadSystemSettings() {
		GdxGameSettings s = loadSystemSettings(GdxGameSettings.class);
		loadSystemSettings(s, "");
		return s;
	}

	public static void writeSystemProperty(String key, String value) {
		writeSystemProperty(GdxGameSettings.class, key, value);
	}

}
