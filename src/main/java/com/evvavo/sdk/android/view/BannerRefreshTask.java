/*
 * Invalidates one web view once a second, rescheduling itself on that view, until the hosting
 * Activity is finishing; the context cast requires an Activity.
 */
package com.evvavo.sdk.android.view;

import android.app.Activity;
import android.webkit.WebView;

final class BannerRefreshTask implements Runnable {
	final BaseBannerView bannerView;
	final WebView webView;
	
	BannerRefreshTask(BaseBannerView bannerView, WebView webView) {
		this.bannerView = bannerView;
		this.webView = webView;
	}
	
	@Override
	public final void run() {
		webView.invalidate();
		if (!((Activity)webView.getContext()).isFinishing())
			webView.postDelayed(this, 1000L);
	}
}
