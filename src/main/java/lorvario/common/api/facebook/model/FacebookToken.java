/*
 * An access token with its expiry time.
 */
package lorvario.common.api.facebook.model;

import lorvario.util.lang.AbstractEntity;

public class FacebookToken extends AbstractEntity {

	private static final long serialVersionUID = -7439021590013909492L;

	public String accessToken;
	/**
	 * Compared with System.currentTimeMillis, so it holds epoch milliseconds; the token is expired
	 * only once the clock passes this value.
	 */
	public long expirationTime;
	
	public boolean isExpired() {
		return System.currentTimeMillis() > expirationTime;
	}
	
}
