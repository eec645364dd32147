/*
 * Abstract base for Facebook access that reads the app id from a system property and binds the
 * access token and its expiry to stored preferences. init must run, with preferencesApi already
 * injected, before saveFacebookToken writes through those entries.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.vendor.FacebookApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;

public abstract class FacebookApiImpl extends AbstractApi implements FacebookApi {

	private static final String APP_ID = "facebookAppId";
	public static final String APP_URL = "facebookAppUrl";
	@Autowired
	public
	PreferencesApi preferencesApi;

	public String app_id;

	public String app_url;

	public PreferencesApi.Entry<String> access_token;

	public PreferencesApi.Entry<Long> access_expires;

	@Override
	public void init() {
		super.init();
		app_id = LangHelper.nvl(System.getProperty(APP_ID));
		// Without an app id, init stops here with a runtime error before any preference entry is
		// created.
		if (app_id == null)
			throwRuntime("Facebook app id must be set!");

		String ACCESS_TOKEN_KEY = "access_token";
		access_token = preferencesApi.getEntry(PreferencesApi.Entry.Type.STRING, ACCESS_TOKEN_KEY, null);

		String ACCESS_EXPIRES_KEY = "access_expires";
		access_expires = preferencesApi.getEntry(PreferencesApi.Entry.Type.LONG, ACCESS_EXPIRES_KEY, 0L);

	}

	protected void saveFacebookToken(String token, long access_expires) {
		// A null token is stored as an empty string, so the entry never holds null after a save.
		access_token.setValue(token == null ? "" : token);
		this.access_expires.setValue(access_expires);
	}
}
