/*
 * Web view client for the browser popup. It shows the close button once a page loads, and it sends
 * market links and failed loads to an external app, closing the popup.
 */
package com.evvavo.sdk.android;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PopupWebViewClient extends WebViewClient {
    private final Activity activity;

    PopupWebViewClient(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BrowserPopup.setCloseButtonVisible(true);
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.logDebug(String.format("webview load error %s %s %s", errorCode, description, failingUrl));
        // The failed URL is handed to an external viewer and the popup is closed, so the user is
        // not left on an error page.
        BrowserPopup.openExternal(failingUrl, activity);
        BrowserPopup.dismiss();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (BrowserPopup.isMarketLink(url)) {
            BrowserPopup.openExternal(url, activity);
            BrowserPopup.dismiss();
        } else {
            // Returning true after loading the URL here keeps every non-market navigation inside
            // this web view.
            view.loadUrl(url);
        }
        return true;
    }

}
