/*
 * Acquires and releases Android partial wake locks, taking the PowerManager from the injected
 * activity. acquireWakeLock wraps an already acquired platform lock in a WakeLockImpl handle, and
 * releaseWakeLock unwraps that handle to release it, so only handles made here can be passed back.
 */
package lorvario.common.gdx.android.api.systempower.impl;

import lorvario.common.gdx.api.systempower.SystemPowerApi$WakeLock;
import android.content.Context;
import android.os.PowerManager;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.api.systempower.SystemPowerApi;
import lorvario.context.impl.annotations.Autowired;

public class SystemPowerApiImpl extends AbstractApi implements SystemPowerApi {

	@Autowired
	public GdxContextGameActivity activity;
	
	@Override
	public SystemPowerApi$WakeLock acquireWakeLock() {
		// Tagged with this class's simple name; a partial lock keeps the CPU awake without holding
		// the screen on.
		PowerManager.WakeLock wl = getPowerManager().
			    newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
		wl.acquire();
		return new WakeLockImpl(wl);
	}

	PowerManager getPowerManager() {
		return (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
	}
	
	@Override
	public void releaseWakeLock(SystemPowerApi$WakeLock wakeLock) {
		// Any other SystemPowerApi$WakeLock implementation fails this cast with
		// ClassCastException.
		WakeLockImpl wl = (WakeLockImpl)wakeLock;
		wl.androidWakeLock.release();
	}
	
	class WakeLockImpl implements SystemPowerApi$WakeLock {
		PowerManager.WakeLock androidWakeLock;

		WakeLockImpl(PowerManager.WakeLock androidWakeLock) {
			this.androidWakeLock = androidWakeLock;
		}
	}
	
}
