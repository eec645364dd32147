/*
 * Builds MRAID JavaScript calls as strings and runs them in a WebView, so the native side can push
 * ad state, visibility, geometry, placement type and feature support into the page's `mraid`
 * object. Each helper formats one call and passes it to `runScript`, which picks the evaluation
 * route by API level. Pixel values from Android rects and sizes are scaled to density-independent
 * units by `toDensityPixels` before being sent.
 */
package com.privito.sdk.mraid;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

/**
 * Contains predefined MRAID scripts
 */
public final class MraidScripts {

    /**
     * Does nothing for a null or empty script; on API levels above 19 the script is evaluated with
     * no result callback, below that it is run by loading a `javascript:` URL.
     */
    static void runScript(final WebView webView, final String script) {
        if (TextUtils.isEmpty(script)) return;

        if (Build.VERSION.SDK_INT > 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Fire the script for stateChange event
     *
     * @param state index of the state name: loading, default, expanded, resized or hidden
     */
    static void fireStateChange(final WebView webView, final int state) {
        // The index must be 0 to 4, or the lookup throws ArrayIndexOutOfBoundsException; for
        // example state 2 sends `mraid.fireStateChangeEvent('expanded');`.
        final String[] stateArray = {"loading", "default", "expanded", "resized", "hidden"};
        runScript(webView, "mraid.fireStateChangeEvent('" + stateArray[state] + "');");
    }

    static void fireViewableChange(final WebView webView, final boolean isViewable) {
        // The boolean is concatenated as a bare `true` or `false` literal, not a quoted string.
        runScript(webView, "mraid.fireViewableChangeEvent(" + isViewable + ");");
    }

    static void setCurrentPosition(final WebView webView, final Rect currentPosition, final DisplayMetrics displayMetrics) {
        // All four values are scaled the same way, so a 480x160 px rect at 320 dpi is reported as
        // 240x80.
        final int x = toDensityPixels(currentPosition.left, displayMetrics);
        final int y = toDensityPixels(currentPosition.top, displayMetrics);
        final int width = toDensityPixels(currentPosition.width(), displayMetrics);
        final int height = toDensityPixels(currentPosition.height(), displayMetrics);
        runScript(webView, "mraid.setCurrentPosition(" + x + "," + y + "," + width + "," + height + ");");
    }

    static void setDefaultPosition(final WebView webView, final Rect defaultPosition, final DisplayMetrics displayMetrics) {
        final int x = toDensityPixels(defaultPosition.left, displayMetrics);
        final int y = toDensityPixels(defaultPosition.top, displayMetrics);
        final int width = toDensityPixels(defaultPosition.width(), displayMetrics);
        final int height = toDensityPixels(defaultPosition.height(), displayMetrics);
        runScript(webView, "mraid.setDefaultPosition(" + x + "," + y + "," + width + "," + height + ");");
    }

    static void setMaxSize(final WebView webView, final MRAIDView.Size maxSize, final DisplayMetrics displayMetrics) {
        final int width = toDensityPixels(maxSize.width, displayMetrics);
        final int height = toDensityPixels(maxSize.height, displayMetrics);
        runScript(webView, "mraid.setMaxSize(" + width + "," + height + ");");
    }

    static void setScreenSize(final WebView webView, final MRAIDView.Size screenSize, final DisplayMetrics displayMetrics) {
        final int width = toDensityPixels(screenSize.width, displayMetrics);
        final int height = toDensityPixels(screenSize.height, displayMetrics);
        runScript(webView, "mraid.setScreenSize(" + width + "," + height + ");");
    }

    static void setPlacementType(final WebView webView, final boolean isInterstitial) {
        // Any non-interstitial placement is reported as `inline`.
        runScript(webView, "mraid.setPlacementType('" + (isInterstitial ? "interstitial" : "inline") + "');");
    }

    /**
     * Sends five separate scripts, one per feature, each marking that feature unsupported.
     */
    static void disableUnsupportedFeatures(final WebView webView) {
        runScript(webView, "mraid.setSupports(mraid.SUPPORTED_FEATURES.CALENDAR, " +
                "false);");
        runScript(webView, "mraid.setSupports(mraid.SUPPORTED_FEATURES.INLINEVIDEO," +
                " false);");
        runScript(webView, "mraid.setSupports(mraid.SUPPORTED_FEATURES.SMS, " +
                "false);");
        runScript(webView, "mraid.setSupports(mraid.SUPPORTED_FEATURES.STOREPICTURE," +
                " false);");
        runScript(webView, "mraid.setSupports(mraid.SUPPORTED_FEATURES.TEL, " +
                "false);");
    }

    private static int toDensityPixels(final int pixels, final DisplayMetrics displayMetrics) {
        // Integer arithmetic truncates: 100 px at 480 dpi gives 16000 / 480 = 33, and a densityDpi
        // of 0 throws ArithmeticException.
        return pixels * 160 / displayMetrics.densityDpi;
    }
}
