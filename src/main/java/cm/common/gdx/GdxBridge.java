/*
 * Wraps the libGDX application log level; hasHighLevel is true at LOG_DEBUG or above.
 */
package cm.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public final class GdxBridge {
	
	public static void setLogLevel (int logLevel ) {
		Gdx.app.setLogLevel(logLevel) ;
	}

	public static boolean hasHighLevel ( ) {
		return Gdx.app.getLogLevel() >= Application.LOG_DEBUG ;
	}

}
