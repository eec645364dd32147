/*
 * Callback given to click tracking by BannerWebViewClient; its onResult ignores the response, so
 * tracking results do not affect the banner.
 */
package com.evvavo.sdk.android.view;

import com.evvavo.sdk.android.datasource.DataCallback;
import com.evvavo.sdk.android.datasource.c.ResponseBase;

final class ReloadLoadCallback implements DataCallback {
	final BannerWebViewClient webViewClient;

	ReloadLoadCallback(BannerWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public final void onResult(ResponseBase response) {
	}
}
