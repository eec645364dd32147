/*
 * Shows a URL in a full-screen in-app browser popup over an activity, or hands market-style links
 * to an external app instead. The popup window, its close button and its web view live in static
 * fields, so there is one popup at a time, and show dismisses any earlier one first. The close
 * button starts hidden, and the web view client makes it visible once a page finishes loading.
 * That client and the close click listener both call back into these static methods, and dismiss
 * clears all three fields.
 */
package com.evvavo.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvavo.sdk.android.resources.CloseButtonBitmaps;
import com.evvavo.sdk.android.resources.CloseButtonStyle;
import com.evvavo.sdk.android.utils.DeviceUtils;

public final class BrowserPopup {
    /**
     * These static fields are shared with the web view client and the close listener, and they are
     * null while no popup is showing.
     */
    private static PopupWindow popupWindow;
    private static ImageView closeButton;
    private static WebView popupWebView;

    static void setCloseButtonVisible(final boolean visible) {
        // Does nothing when there is no button, for example after dismiss has cleared it.
        if (closeButton == null) return;
        if (visible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button also takes no layout space.
            closeButton.setVisibility(View.GONE);
        }
    }

    static boolean isMarketLink(final String url) {
        return url.startsWith("market") || url.startsWith("samsungapps");
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. If no app can take it, startActivity
     * throws and the error is only logged, so callers get no sign of failure.
     */
    static void openExternal(final String url, final Activity context) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (final Exception ex) {
            Logger.logDebug(Log.getStackTraceString(ex));
        }
    }

    public static void show(final String url, final Context appContext, final Integer animationStyle) {
        // The popup needs an activity window to attach to, so any other kind of context is ignored
        // without notice.
        if (!(appContext instanceof Activity)) return;

        final Activity context = (Activity) appContext;
        if (context.isFinishing() || appContext == null) return;
        // Any existing popup is dismissed before a new one is built, so only one exists at a time.
        if (popupWindow != null) BrowserPopup.dismiss();

        // Market links never open the popup and go straight to an external handler.
        if (isMarketLink(url)) {
            openExternal(url, context);
        } else {
            final View parentView = context.getWindow().getDecorView();

            final RelativeLayout outerLayout = new RelativeLayout(context);
            // These sizes are raw pixels, not dp: the outer layer has 50 px of top padding above
            // everything.
            outerLayout.setPadding(0, 50, 0, 0);
            outerLayout.setBackgroundColor(Color.TRANSPARENT);

            final RelativeLayout innerLayout = new RelativeLayout(context);
            outerLayout.addView(innerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The white inner frame gets a 1 px border from its padding, and is inset 30 px on the
            // top, left and right and 10 px at the bottom.
            innerLayout.setPadding(1, 1, 1, 1);
            innerLayout.setBackgroundColor(Color.rgb(255, 255, 255));
            ((RelativeLayout.LayoutParams)(innerLayout.getLayoutParams())).setMargins(30, 30, 30, 10);

            // The button is added to the outer layout after the inner one, so it draws above the
            // web view in the top-right corner at 60 by 60 px.
            closeButton = new ImageView(context);
            outerLayout.addView(closeButton, 60, 60);
            closeButton.setImageBitmap(CloseButtonBitmaps.getCloseButtonBitmap(CloseButtonStyle.Black, DeviceUtils.getScreenMinSize(context)));
            ((RelativeLayout.LayoutParams)(closeButton.getLayoutParams())).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButton.setOnClickListener(new CloseClickListener());

            final WebView webView = new WebView(context);
            // Kept in a static field so that dismiss can stop and destroy it later.
            popupWebView = webView;
            innerLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams)(webView.getLayoutParams())).addRule(RelativeLayout.CENTER_IN_PARENT);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebChromeClient(new WebChromeClient());
            // The client shows the close button when a page finishes and sends market links
            // elsewhere. On a load error it opens the URL externally and closes the popup.
            webView.setWebViewClient(new PopupWebViewClient(context));
            try {
                // If creating or showing the window fails, the error is logged and the URL is
                // still loaded into the web view below.
                popupWindow = new PopupWindow(outerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (animationStyle != null) {
                	popupWindow.setAnimationStyle(animationStyle);
                }
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                Logger.logDebug(Log.getStackTraceString(e));
            }

            webView.loadUrl(url);

            // Hidden right after loading starts, so the button only appears once the client
            // reports the page finished.
            BrowserPopup.setCloseButtonVisible(false);
        }
    }

    /**
     * Each field is checked for null and then cleared, so a call with no popup showing does
     * nothing. The web view field is nulled before stopLoading and destroy, so later reads see
     * null instead of a destroyed view. Any exception is logged, not thrown.
     */
    public static void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (popupWebView != null) {
                final WebView oldWebView = popupWebView;
                popupWebView = null;
                oldWebView.stopLoading();
                oldWebView.destroy();
            }
            closeButton = null;
        } catch (Exception e) {
            Logger.logDebug(Log.getStackTraceString(e));
        }
    }

}
