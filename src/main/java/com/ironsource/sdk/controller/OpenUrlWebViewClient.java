package com.ironsource.sdk.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.utils.SdkPrefs;

import java.util.Iterator;
import java.util.List;

/**
 * This is a custom implementation of WebViewClient for the OpenUrlActivity.
 * It catches all the redirects and override them, load progress should be visible.
 */
final class OpenUrlWebViewClient extends WebViewClient {

	/** The activity. */
	final OpenUrlActivity activity;

	/**
	 * Instantiates a new ironSource OpenUrl web view client.
	 *
	 * @param activity the OpenUrlActivity instance
	 */
	OpenUrlWebViewClient(OpenUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The progress bar is visible while a page loads and hidden once it finishes.
		super.onPageStarted(view, url, favicon);
		// start loading - show progress
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// finish loading - hide progress
		activity.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onReceivedError(WebView view,
			int errorCode,
			String description,
			String failingUrl) {

		// error receiving url - honor default implementation
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL containing any prevent-open entry as a substring is handed to an external
		// ACTION_VIEW activity. The controller is notified and this activity finishes, and the
		// first matching entry wins. With an empty list every load stays in this web view.
		List<String> preventOpenList = SdkPrefs.getInstance().getPreventOpenList();
		if (!preventOpenList.isEmpty()) {
			Iterator<String> preventOpenListIter = preventOpenList.iterator();
			while (preventOpenListIter.hasNext()){
				String nextPreventOpenEntry = preventOpenListIter.next();
				if ( url.contains(nextPreventOpenEntry) ){
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
					activity.controllerWebView.onUrlIntercepted();
					activity.finish();
					return true;
				}
			}
		}

		return super.shouldOverrideUrlLoading(view, url);
	}
}
