/*
 * A data callback whose onResult ignores the response, for requests whose result needs no
 * handling.
 */
package com.evvavo.sdk.android.view;

import com.evvavo.sdk.android.datasource.DataCallback;
import com.evvavo.sdk.android.datasource.c.ResponseBase;

final class EmptyLoadCallback implements DataCallback {
	final BaseBannerView bannerView;
	
	EmptyLoadCallback(BaseBannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public final void onResult(ResponseBase response) {
	}
}
