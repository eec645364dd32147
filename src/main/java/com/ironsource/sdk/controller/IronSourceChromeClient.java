/*
 * Handles the window, console and fullscreen-view callbacks of the ad web view. A request for a
 * new window gets a fresh child WebView that shares this chrome client and sends its page loads
 * through PopupWebViewClient. Fullscreen custom views, such as video, swap visibility between the
 * web view and its customViewContainer. The customView and customViewCallback fields on the web
 * view hold the shared state, so each onShowCustomView is undone by onHideCustomView.
 */
package com.ironsource.sdk.controller;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.sdk.utils.Logger;

/**
 * This is a custom implementation of WebChromeClient for the IronSourceWebView
 * to override onCreateWindow dispatching a new page into a new window.
 */
final class IronSourceChromeClient extends WebChromeClient {
	
	/** The web view. */
	final IronSourceWebView webView;
	
	/**
	 * Instantiates a new ironSource chrome client.
	 *
	 * @param webView the web view
	 */
	IronSourceChromeClient(IronSourceWebView webView) {
		this.webView = webView;
	}
	
	/*
	 * If onCreateWindow returns true - the client will create new window,
	 * otherwise we should clear the message object.
	 * 
	 * @see android.webkit.WebChromeClient#onCreateWindow(android.webkit.WebView, boolean, boolean, android.os.Message)
	 */
	@Override
	public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		// The child view reuses this chrome client, so nested popups and console messages from it
		// come back here. Its PopupWebViewClient is tied to the main web view and hands each URL
		// off to OpenUrlActivity.
		WebView childWebView = new WebView(view.getContext());
		childWebView.setWebChromeClient(this);
		childWebView.setWebViewClient(new PopupWebViewClient(webView));
		// The transport in resultMsg.obj carries the new view back to WebView. Sending the message
		// completes window creation, and returning true tells WebView that a window was made.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(childWebView);
		resultMsg.sendToTarget();
		Logger.log("onCreateWindow", "onCreateWindow");
		return true;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage cmsg) {
		// Returning true marks the console message as handled, so WebView does not log it again
		// itself.
		Logger.log("MyApplication", cmsg.message() + " -- From line " + cmsg.lineNumber() + " of " + cmsg.sourceId());
		return true;
	}
	
	@Override
	public final void onShowCustomView(View view, CustomViewCallback callback) {
		Logger.log("Test", "onShowCustomView");
        
		// The web view is hidden before the check. If a custom view is already showing, the new
		// one is refused through its own callback and the web view stays hidden.
		webView.setVisibility(ViewGroup.GONE);
        
        if (webView.customView != null) {
            Logger.log("Test","mCustomView != null");
            callback.onCustomViewHidden();
            return;
        }
        Logger.log("Test","mCustomView == null");
        // The view and its callback are recorded so onHideCustomView can remove this same view and
        // notify this same callback.
        webView.customViewContainer.addView(view);
        webView.customView = view;
        webView.customViewCallback = callback;
        webView.customViewContainer.setVisibility(ViewGroup.VISIBLE);
	}
	
	@Override
	public final View getVideoLoadingProgressView() {
		// While a video loads, the progress view is an empty FrameLayout that fills its parent. It
		// is built on the web view's current activity context.
		FrameLayout frameLayout = new FrameLayout(webView.getCurrentActivityContext());
		frameLayout.setLayoutParams
				(new FrameLayout.LayoutParams
						(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return frameLayout;
	}

	@Override
	public final void onHideCustomView() {
		Logger.log("Test", "onHideCustomView");
		// When no custom view is showing there is nothing to undo, and customViewCallback is not
		// called.
		if (webView.customView == null) {
            return;
        }

        webView.customView.setVisibility(ViewGroup.GONE);
        webView.customViewContainer.removeView(webView.customView);
        webView.customView = null;
        webView.customViewContainer.setVisibility(ViewGroup.GONE);
        // The callback runs only after the container has been emptied and hidden. The web view is
        // then shown again, reversing onShowCustomView.
        webView.customViewCallback.onCustomViewHidden();

        webView.setVisibility(ViewGroup.VISIBLE);
	}
}
