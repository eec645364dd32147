/*
 * Response holding a BannerSource and a token on top of the shared status fields.
 */
package com.evvavo.sdk.android.datasource.c;

import com.evvavo.sdk.android.datasource.a.BannerSource;

public final class AdResponse extends ResponseBase {
	public BannerSource bannerSource;
	public String token;
}
