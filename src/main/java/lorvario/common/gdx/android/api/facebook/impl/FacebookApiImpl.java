/*
 * Logs in by posting a dialog call to the activity's UI thread and blocking the calling thread
 * until one of the dialog listener's four callbacks answers. The `a` instance doubles as the
 * monitor: the caller holds it while posting, then waits on it, and each callback takes it, copies
 * b() and c() into the shared FacebookToken, sets the done flag and notifies. While the call
 * lasts, a lifecycle listener forwards activity results to the same instance.
 */
package lorvario.common.gdx.android.api.facebook.impl;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;
import com.facebook.android.a;
import com.facebook.android.c_2;

import lorvario.common.api.facebook.impl.FacebookApiAbstractImpl;
import lorvario.common.api.facebook.model.FacebookToken;
import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.GdxContextGameActivity.Listener;
import lorvario.context.impl.annotations.Autowired;

public class FacebookApiImpl extends FacebookApiAbstractImpl {

	@Autowired
	public GdxContextGameActivity activity;
	
	@Override
	protected FacebookToken _login(String applicationId, final String... permissions) {
		final FacebookToken res = new FacebookToken();
		// Single-element array so the anonymous callback can set it; reads and writes both happen
		// under the monitor.
		final boolean[] done = new boolean[1];
		
		final a facebook = new a(applicationId);
		
		final Listener listener = new Listener() {

			@Override
			public void onNewIntent(Intent intent) {
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				facebook.a(requestCode, resultCode, data);
			}

			@Override
			public void resume() {
			}

			@Override
			public void pause() {
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean onBackPressed() {
				return false;
			}
		};		
		try {
			// Removed in the finally block, even if waiting fails.
			Gdx.app.addLifecycleListener(listener);

			// Holding the monitor before posting means a callback cannot notify before this thread
			// reaches wait(); finished() blocks until wait() releases the monitor.
			synchronized (facebook) {
				final c_2 dialogListener = new c_2() {

					// Cancel and both error kinds end the wait just like completion; success is
					// judged only at the return, by b() being non-null.
					private void finished() {
						synchronized (facebook) {
							res.accessToken = facebook.b();
							res.expirationTime = facebook.c();
							done[0] = true;
							facebook.notify();
						}						
					}
					
					@Override
					public void onCancel() {
						finished();						
					}

					@Override
					public void onComplete(Bundle values) {
						finished();						
					}

					@Override
					public void onError(DialogError e) {
						finished();						
					}

					@Override
					public void onFacebookError(FacebookError e) {
						finished();						
					}
					
				};

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						facebook.a(activity, permissions, dialogListener);
					}
				});

				// The loop guards against spurious wakeups; an interrupt leaves it early, and
				// unless a callback already ran, accessToken is still null.
				try {
					while (!done[0]) {
						facebook.wait();
					}
				} catch (InterruptedException e) {
				}
			}
			
		} finally {
			Gdx.app.removeLifecycleListener(listener);
		}

		// Cancel, errors and interrupts with no token all yield null.
		return res.accessToken == null ? null : res;		
	}

	@Override
	public void logout(String applicationId, String accessToken) {
		// A fresh instance per call; the accessToken argument is not passed on, and any exception
		// goes to handle().
		a facebook = new a(applicationId);
		try {
			facebook.a(activity.getApplicationContext());
		} catch (Exception e) {
			handle(e);
		}
	}
}
