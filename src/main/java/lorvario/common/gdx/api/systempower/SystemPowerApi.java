/*
 * Declares a game API that hands out a wake-lock handle and later takes it back for release.
 */
package lorvario.common.gdx.api.systempower;

import lorvario.common.gdx.api.GdxApi;

public interface SystemPowerApi extends GdxApi {
	SystemPowerApi$WakeLock acquireWakeLock();

	void releaseWakeLock(SystemPowerApi$WakeLock wl);
}
