/*
 * Base implementation of the social API calls other than login, which subclasses supply through
 * _login. An object to publish is flattened by reflection into alternating name and value strings.
 * Those strings are paired into t parameters, and each request goes through a new
 * ExtendedFacebookClient built from the access token.
 */
package lorvario.common.api.facebook.impl;

import com.restfb.t;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.facebook.FacebookApi;
import lorvario.common.api.facebook.model.FacebookPost;
import lorvario.common.api.facebook.model.FacebookToken;
import lorvario.util.lang.LangHelper;
import lorvario.util.reflect.ReflectHelper;

public abstract class FacebookApiAbstractImpl extends AbstractApi implements FacebookApi {

	@Override
	public boolean isTokenExpired(FacebookToken token) {
		// Only a time strictly after expirationTime counts as expired; the exact expiry moment is
		// still valid.
		return systime() > token.expirationTime;
	}

	/**
	 * Returns null when names is null. names must alternate name and value, so its length must be
	 * even: {"message","hi","link","x"} yields two pairs.
	 */
	private t[] makeParameters(String[] names) {
		t[] parameters = null;

		if (names != null) {
			List<t> p = new ArrayList<t>();
			for (int i = 0; i < names.length; i += 2) {
				t parameter = t.a(names[i], names[i + 1]);
				p.add(parameter);
			}
			parameters = LangHelper.toArray(t.class, p);
		}
		return parameters;
	}

	protected abstract FacebookToken _login(String email, String...permissions);
	
	@Override
	public final FacebookToken login(String email, String...permissions) {
		return _login(email, permissions);
	}
	
	@Override
	public String publishPost(String token, FacebookPost post) {
		// Defaults the target path to "/me/feed".
		return publishPost(token, post, "/me/feed");
	}

	@Override
	public String publishPost(String token, FacebookPost post, String path) {
		return query(token, "POST", path, post);
	}

	/**
	 * Fields with null values are skipped. Others become strings through String.valueOf, so an
	 * Integer or a Date is sent as its toString text.
	 */
	protected String query(String token, String method, String path, Object object) {
		Collection<Field> fields = ReflectHelper.getFields(object.getClass());

		List<String> p = new ArrayList<String>();
		for (Field field : fields) {
			if (ReflectHelper.isPropertyField(field)) {
				Object value = ReflectHelper.getFieldValue(field, object);
				
				if (value == null) {
					continue;
				}
				
				p.add(field.getName());
				p.add(String.valueOf(value));
			}
		}
		
		return query(token, method, path, (String[]) LangHelper.toArray(String.class, p));
	}

	@Override
	public String query(String accessToken, String method, String path, String... parameters) {
		// A new client is made for each call, so nothing from one token carries over to another
		// request.
		ExtendedFacebookClient facebookClient = new ExtendedFacebookClient(accessToken);
		return facebookClient.query(path, method, makeParameters(parameters));
	}

}
