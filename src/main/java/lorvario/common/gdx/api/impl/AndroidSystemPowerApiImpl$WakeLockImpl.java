/*
 * Pairs an acquired Android wake lock with the power API that created it, so releaseWakeLock can
 * release the underlying lock.
 */
package lorvario.common.gdx.api.impl;

import android.os.PowerManager;

import lorvario.common.gdx.api.SystemPowerApi;

class AndroidSystemPowerApiImpl$WakeLockImpl implements SystemPowerApi.WakeLock
{
	final AndroidSystemPowerApiImpl this$0;
	PowerManager.WakeLock androidWakeLock;

	AndroidSystemPowerApiImpl$WakeLockImpl(AndroidSystemPowerApiImpl impl, PowerManager.WakeLock androidWakeLock)
	{
		this.this$0 = impl;

		this.androidWakeLock = androidWakeLock;
	}
}
