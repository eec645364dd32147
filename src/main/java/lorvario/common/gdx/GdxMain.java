/*
 * Builds the game context and, when no Application is passed, starts one by reflection. createGame
 * first loads system properties from the classpath, trying the encoded resource and falling back
 * to the plain one. It then creates a GdxContextGameImpl and lets the optional callback adjust it.
 * Finally it reads the Application class name from the "app" system property, defaulting to the
 * LWJGL backend. Because that name is read after the properties are injected, a properties
 * resource or setAppClass can choose the backend.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import lorvario.common.gdx.impl.GdxContextGameImpl;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.SystemHelper;

/**
 * Creates an instance of {@link GdxContextGame} and, unless one is given, an Application
 * created by reflection.
 */
@Deprecated
public class GdxMain {

	public static final String APP_DEFAULT = "com.badlogic.gdx.backends.lwjgl.LwjglApplication";
	
	public static final String APP_LWJGL = "com.badlogic.gdx.backends.lwjgl.LwjglApplication";
	
	public static final String PARAM_APP = "app";

	public static final String SYSTEM_PROPERTIES_OBFUSCATED_RESOURCE = "classpath:system.properties.obf";

	public static final String SYSTEM_PROPERTIES_RESOURCE = "classpath:system.properties";

	/**
	 * Order matches the arguments passed in createGame (listener, title, width, height, GL2 flag),
	 * so ReflectHelper can match the backend constructor.
	 */
	static final Class<?>[] APPLICATION_CONSTRUCTOR_PARAMETER_TYPES = {ApplicationListener.class, String.class, int.class,int.class, 
		boolean.class};
	
	protected  static transient Log log = LogFactory.getLog(GdxMain.class);
	
	
	public static GdxContextGame createGame() {
		return createGame(null, null);
	}


	public static GdxContextGame createGame(Application app) {
		return createGame(app, null);
	}
	

	public static GdxContextGame createGame(Application app, Callable.CP<GdxContextGame> cp) {
		GdxContextGame game = null;
		try {
			// injectSystemProperties returns false on any exception, so the plain resource is
			// tried only when the encoded one cannot be read, decoded or parsed.
			if (!injectSystemProperties(SYSTEM_PROPERTIES_OBFUSCATED_RESOURCE, true)) {
				injectSystemProperties(SYSTEM_PROPERTIES_RESOURCE, false);
			}
			game = new GdxContextGameImpl();
			// The callback runs before the Application is built, so settings it changes are the
			// ones read below.
			if (cp != null) {
				cp.call(game);
			}
			if (app == null) {
				String appClass = System.getProperty(PARAM_APP, APP_DEFAULT);
				GdxGameSettings settings = game.getSettings();
				// A non-null graphicsWidth or graphicsHeight replaces width or height; e.g. width
				// 800 with graphicsWidth null passes 800. The created Application is not stored,
				// only the game is returned.
				ReflectHelper.newInstance(Application.class, appClass, APPLICATION_CONSTRUCTOR_PARAMETER_TYPES,
						game, settings.title, 
						settings.graphicsWidth == null ? settings.width : settings.graphicsWidth,
						settings.graphicsHeight == null ? settings.height : settings.graphicsHeight,						
						settings.useGL2);
			}
		}	 catch (Exception e) {
			// Logged as fatal before LangHelper.handleRuntime receives the exception.
			log.fatal(e, e);
			LangHelper.handleRuntime(e);
		}
		
		return game; 

	}
	
	
	@Deprecated
	public static GdxContextGame createGame(GdxContextGameListener callback) {
		return createGame(null, null);
	}
	
	/**
	 * Returns true only when the resource is read, decoded if flagged, and parsed. Any exception
	 * in those steps logs a warning and yields false. The text is turned into ISO-8859-1 bytes
	 * because Properties.load(InputStream) reads that encoding.
	 */
	public static boolean injectSystemProperties(String resourcePath, boolean obfuscated) {
		boolean result = true;
		try {
			if (log.isDebugEnabled()) {
				log.debug("Loading system properties from " + IOHelper.getResourceURL(resourcePath));
			}
			String content = IOHelper.getResourceString(resourcePath);
			if (obfuscated) {
				content = StringHelper.deobfuscate(content);
			}
					
			Properties p = new Properties();
			
			p.load (new ByteArrayInputStream(content.getBytes("ISO-8859-1")));
			SystemHelper.setSystemProperties(p, false);
		} catch (Exception e) {
			log.warn("System properties not found: " + resourcePath);
			result = false;
		}
		return result;
	}


	public static void main(String[] args) {
		// Command-line arguments are ignored; the backend comes only from the "app" system
		// property or its default.
		createGame(null, null); 
	}
	
	@Deprecated
	public static void setAppClass(Class appClass) {
		// Only takes effect for a later createGame call whose app argument is null.
		System.setProperty(PARAM_APP, appClass.getName());
	}

	
	/**
	 * Sets the name of the Application class that {@link #createGame} instantiates.
	 * @param appClass
	 */
	@Deprecated
	public static void setAppClass(String appClass) {
		System.setProperty(PARAM_APP, appClass);
	}

	
}
