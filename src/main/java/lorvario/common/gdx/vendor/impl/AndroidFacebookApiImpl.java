/*
 * Wraps a Facebook SDK object, held in facebook, for the game. init builds it from the inherited
 * app id and stored token values, then tries to extend the token and hooks activity results and
 * resume. authorize, dialog and token extension run on the UI thread and report through a
 * FacebookListener, with result Bundles flattened to key=value&… strings by getResponseString.
 * Authorization and extension save the token with saveFacebookToken. request and logout run on the
 * caller's thread and map IO exceptions to ErrorMessage codes.
 */
package lorvario.common.gdx.vendor.impl;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;
import com.facebook.android.a;
import com.facebook.android.c_2;
import com.facebook.android.d;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Set;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.vendor.FacebookApi.ErrorMessage;
import lorvario.common.gdx.vendor.FacebookApi.FacebookListener;
import lorvario.common.gdx.vendor.FacebookApi.Parameters;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class AndroidFacebookApiImpl extends FacebookApiImpl {

	/**
	 * A null or empty array gives the shared Bundle.EMPTY; otherwise a new Bundle is sized to the
	 * count. A repeated name keeps only its last value because putString replaces, so (a, "1")
	 * then (a, "2") leave a single key a holding "2".
	 */
	final Bundle getBundle(Parameters... parameters) {
		Bundle bundle = Bundle.EMPTY;
		if (parameters != null && parameters.length != 0) {
			bundle = new Bundle(parameters.length);
			for (Parameters parameter : parameters) {
				bundle.putString(parameter.name, parameter.value);
			}
		}
		return bundle;
	}
	
	final String getResponseString(Bundle values) {
		String response = "";
		if (values != null && !values.isEmpty()) {
			// Preallocates about 28 characters per entry; the builder grows if that is too small.
			StringBuilder s = new StringBuilder(values.size() * 28);
			Set<String> keys = values.keySet();
			int i = 0;
			int n = keys.size();
			// Entries are joined as key=value, with & between them and none after the last, in
			// keySet order and without encoding; {post_id: "1"} yields post_id=1. A non-String
			// value reads as null from getString and is appended as the text null.
			for (String key : keys) {
				s.append(key).append('=').append(values.getString(key));
				i++;
				if (i < n)
					s.append("&");
			}
			response = s.toString();
		}
		return response;
	}
	
	protected static final Log LOG = LogFactory.getLog(AndroidFacebookApiImpl.class);

	/**
	 * Created in init; every other method dereferences it, so init must run first.
	 */
	a facebook;

	@Autowired
	public GdxContextGameActivity activity;

	@Override
	public void authorize(final String[] permissions, final FacebookListener listener) {
		// listener may be null here and is checked in each callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				facebook.a(activity, permissions, new c_2() {
					@Override
					public void onCancel() {
						LOG.info("Facebook authorize. onCancel");
						if (listener != null) {
							listener.onCancel();
						}
					}

					@Override
					public void onComplete(Bundle values) {
						LOG.info("Facebook authorize. onComplete");
						// On success this stores the same pair that getAccessToken() and
						// getAccessExpires() return, before the listener is told.
						saveFacebookToken(facebook.b(), facebook.c());
						if (listener != null) {
							listener.onComplete(getResponseString(values));
						}
					}

					@Override
					public void onError(DialogError error) {
						LOG.error(error);
						if (listener != null) {
							listener.onFail(ErrorMessage.CONNECTION_ERROR);
						}
					}

					@Override
					public void onFacebookError(FacebookError e) {
						LOG.error(e);
						if (listener != null) {
							listener.onFail(ErrorMessage.FACEBOOK_ERROR);
						}
					}
				});
			}
		});
	}

	@Override
	public void dialog(final String action, final FacebookListener listener, final Parameters... parameters) {
		// A listener is required because the callbacks below call it without null checks.
		if (listener == null) {
			throwRuntime("Dialog listener can't be null");
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				facebook.a(activity, action, getBundle(parameters), new c_2() {

					@Override
					public void onCancel() {
						listener.onCancel();
					}

					@Override
					public void onComplete(Bundle values) {
						// A completion with no values is reported as a cancel, so onComplete only
						// ever gets a non-empty response.
						if (values == null || values.isEmpty()) {
							listener.onCancel();
						} else {
							listener.onComplete(getResponseString(values));
						}
					}

					@Override
					public void onError(DialogError error) {
						listener.onFail(ErrorMessage.CONNECTION_ERROR);
					}

					@Override
					public void onFacebookError(FacebookError e) {
						listener.onFail(ErrorMessage.FACEBOOK_ERROR);
					}
				});
			}
		});
	}

	@Override
	public void extendAccessToken(final FacebookListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				facebook.a(activity, new d() {
					@Override
					public void onComplete(Bundle values) {
						// Saves the same token/expiry pair that authorize saves; init and resume
						// call this method with a null listener.
						saveFacebookToken(facebook.b(), getAccessExpires());
						if (listener != null) {
							listener.onComplete(null);
						}
					}

					@Override
					public void onError(Error error) {
						if (listener != null) {
							listener.onFail(ErrorMessage.CONNECTION_ERROR);
						}
					}

					@Override
					public void onFacebookError(FacebookError e) {
						if (listener != null) {
							listener.onFail(ErrorMessage.FACEBOOK_ERROR);
						}
					}
				});
			}
		});
	}

	/**
	 * Both getters read facebook directly and need init to have run.
	 */
	@Override
	public long getAccessExpires() {
		return facebook.c();
	}

	@Override
	public String getAccessToken() {
		return facebook.b();
	}

	public a getFacebook() {
		return facebook;
	}

	@Override
	public void init() {
		super.init();
		// super.init() runs first; app_id, access_token and access_expires are inherited fields
		// read after it.
		facebook = new a(app_id);
		String accessToken = access_token.getValue();
		// An empty stored token is passed as null rather than as an empty string.
		facebook.a(StringHelper.isEmpty(accessToken) ? null : accessToken);
		facebook.a(access_expires.getValue().longValue());
		// This posts through activity, so activity must already be injected when init runs.
		extendAccessToken(null);
		
		// Only activity results and resume do work: results go to facebook.a(requestCode,
		// resultCode, data), resume retries token extension, and back presses are never consumed.
		Gdx.app.addLifecycleListener(new GdxContextGameActivity.Listener() {

			@Override
			public void dispose() {
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
                facebook.a(requestCode, resultCode, data);
			}

			@Override
			public boolean onBackPressed() {
				return false;
			}

			@Override
			public void onNewIntent(Intent intent) {
			}

			@Override
			public void pause() {
			}

			@Override
			public void resume() {
				// check if session has been extended
				extendAccessToken(null);
			}
		});
		
	}

	@Override
	public boolean isSessionValid() {
		return facebook.a();
	}

	@Override
	public void logout(FacebookListener listener) {
		try {
			// Runs on the caller's thread; afterwards the token and expiry read back from facebook
			// are saved, so storage matches the state after the call.
			facebook.a(activity.getApplicationContext());
			saveFacebookToken(facebook.b(), facebook.c());
			if (listener != null) {
				listener.onComplete(null);
			}
		} catch (IOException e) {
			if (listener != null) {
				listener.onFail(ErrorMessage.CONNECTION_ERROR);
			}
		}

	}

	@Override
	public String request(String url, FacebookListener listener, String method, Parameters... parameters) {
		String response = null;
		// Blocks the calling thread; the response is returned and passed to the listener, and a
		// caught failure returns null. FileNotFoundException and MalformedURLException are
		// subclasses of IOException, so they must be caught before it.
		try {
			response = StringHelper.unescape(facebook.a(url, getBundle(parameters), method));
			if (listener != null) {
				listener.onComplete(response);
			}
		} catch (FileNotFoundException e) {
			if (listener != null) {
				listener.onFail(ErrorMessage.CONNECTION_ERROR);
			}
		} catch (MalformedURLException e) {
			if (listener != null) {
				listener.onFail(ErrorMessage.URL_ERROR);
			}
		} catch (IOException e) {
			if (listener != null) {
				listener.onFail(ErrorMessage.CONNECTION_ERROR);
			}
		}
		return response;
	}

	@Override
	public String request(String url, FacebookListener listener, Parameters... parameters) {
		// Defaults the HTTP method to GET.
		return request(url, listener, "GET", parameters);
	}

	/**
	 * These two setters only change the facebook object; unlike authorize, they do not call
	 * saveFacebookToken.
	 */
	@Override
	public void setAccessExpires(long expires) {
		facebook.a(expires);
	}

	@Override
	public void setAccessToken(String accessToken) {
		facebook.a(accessToken);
	}
}
