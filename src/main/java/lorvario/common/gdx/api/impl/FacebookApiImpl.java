/*
 * Base for Facebook support. init reads the app id from the "facebookAppId" system property and
 * fails through throwRuntime when LangHelper.nvl yields null. It then opens two preference
 * entries, the token string (default null) and its expiry long (default 0), which subclasses
 * update through saveFacebookToken. init must run first, because it creates those entries.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.FacebookApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;

public abstract class FacebookApiImpl extends AbstractApi implements FacebookApi
{
	private static final String	APP_ID							= "facebookAppId";
	public static final String	APP_URL							= "facebookAppUrl";

	public String				app_id;
	public String				app_url;
	public PreferencesApi.Entry<String>		access_token;
	public PreferencesApi.Entry<Long>			access_expires;

	@Autowired
	public PreferencesApi		preferencesApi;

	@Override
	public void init()
	{
		super.init();
		app_id = LangHelper.nvl(System.getProperty(APP_ID));
		if (app_id == null)
		{
			throwRuntime("Facebook app id must be set!");
		}

		access_token = preferencesApi.getEntry(PreferencesApi.Entry.Type.STRING, "access_token", null);
		access_expires = preferencesApi.getEntry(PreferencesApi.Entry.Type.LONG, "access_expires", 0l);
	}

	protected void saveFacebookToken(String fbToken, long expires)
	{
		// A null token is stored as an empty string.
		access_token.setValue(fbToken == null ? "" : fbToken);
		access_expires.setValue(expires);
	}

}
