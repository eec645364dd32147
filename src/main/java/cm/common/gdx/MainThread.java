/*
 * Records the thread treated as main and tells whether libGDX runs on desktop.
 */
package cm.common.gdx;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

public final class MainThread {
	
	public static Thread mainThread ;
	
	public static boolean isMainThread() {
		// Until a main thread is recorded, every thread counts as main.
		return mainThread == null || Thread.currentThread() == mainThread;
	}

	public static final boolean isDesktop ( ) {
		return ApplicationType.Desktop == Gdx.app.getType() ;
	}
	
}
