/*
 * Offers device wake locks through SystemPowerApi. acquireWakeLock gets a partial wake lock from
 * the injected activity's PowerManager, acquires it and wraps it. releaseWakeLock unwraps and
 * releases that lock, so each acquire needs a release with the returned object.
 */
package lorvario.common.gdx.api.impl;

import android.content.Context;
import android.os.PowerManager;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.api.SystemPowerApi;
import lorvario.common.gdx.api.SystemPowerApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidSystemPowerApiImpl extends AbstractApi implements SystemPowerApi
{
	@Autowired
	public GdxContextGameActivity activity;

	PowerManager getPowerManager()
	{
		return (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
	}

	@Override
	public SystemPowerApi.WakeLock acquireWakeLock()
	{
		PowerManager powerManager = getPowerManager();
		PowerManager.WakeLock androidWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass()
				.getSimpleName());
		androidWakeLock.acquire();
		return new AndroidSystemPowerApiImpl$WakeLockImpl(this, androidWakeLock);
	}

	@Override
	public void releaseWakeLock(SystemPowerApi.WakeLock wakeLock)
	{
		// Accepts only objects from acquireWakeLock; any other WakeLock implementation throws
		// ClassCastException here.
		AndroidSystemPowerApiImpl$WakeLockImpl impl = (AndroidSystemPowerApiImpl$WakeLockImpl) wakeLock;
		impl.androidWakeLock.release();
	}
}
