/*
 * Captures the current screen without menu buttons or the ad banner and hands the pixels to an
 * ArrayCallback service. shareScreenshot() hides the screen's buttons when it is a ButtonProvider
 * and hides a shown banner, runs a zero-delta screen update, captures a full-window Pixmap,
 * converts it to ARGB ints and passes them on with a timestamped name, then restores the banner
 * and buttons.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenManager;
import cm.common.gdx.api.styles.ScreenCapture;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.screen.ArrayCallback;
import com.telrilin.bikes.screen.BaseMenuScreen;
import com.telrilin.bikes.screen.ButtonProvider;

import java.text.SimpleDateFormat;

public class ScreenshotApi extends DebugApp {
    public final static String PREFIX = ScreenshotApi.class.getName() + ":";
    public final static String EVENT_SHARE_SCREENSHOT = PREFIX + "EVENT_SHARE_SCREENSHOT";
    public final static String EVENT_SHARE_YOUR_CAR_SCREENSHOT = PREFIX + "EVENT_SHARE_YOUR_CAR_SCREENSHOT";

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");

    public static void shareScreenshot() {
        // The current screen must be a BaseMenuScreen or this cast throws.
        BaseMenuScreen currentScreen = (BaseMenuScreen) AppCore.getService(ScreenApi.class).getCurrentScreen();
        com.badlogic.gdx.scenes.scene2d.Actor[] buttons = null;
        if (currentScreen instanceof ButtonProvider) {
            ButtonProvider provider = (ButtonProvider) currentScreen;
            buttons = provider.getButtons();
        }
        if (buttons != null) {
            com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, buttons);
        }
        AdManager adApi = AppCore.getService(AdManager.class);
        boolean bannerShown = adApi.isBannerShown();
        if (bannerShown) {
            adApi.hideBanner();
        }
        String name = "screenshot_" + System.currentTimeMillis();
        ((ScreenManager) AppCore.getService(ScreenApi.class)).update(0.0F);
        // Captures at the full window size, after the hide steps above so buttons and banner are
        // absent from the image.
        Pixmap screenshot = ScreenCapture.capture(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // convert RGBA pixels to an ARGB int[] array
        int[] array = pixmapToArgb(screenshot);
        AppCore.getService(ArrayCallback.class).accept(name, array, screenshot.getWidth(), screenshot.getHeight());
        screenshot.dispose();
        // Restores only what was hidden before, after the Pixmap is disposed.
        if (bannerShown) {
            adApi.showBanner();
        }
        if (buttons != null) {
            com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(true, buttons);
        }
    }

    /**
     * Repacks each RGBA8888 pixel as ARGB in row-major order at y * width + x; for example
     * 0x11223344 (r 11, g 22, b 33, a 44) becomes 0x44112233.
     */
    private static int[] pixmapToArgb(Pixmap srcPixmap) {
        int width = srcPixmap.getWidth();
        int height = srcPixmap.getHeight();
        int[] pixelsARGB = new int[width * height];

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int rgba = srcPixmap.getPixel(x, y);

                // extract each color component
                int r = (rgba >>> 24) & 0xff; // rgba as unsigned int
                int g = (rgba >> 16) & 0xff;
                int b = (rgba >> 8) & 0xff;
                int a = rgba & 0xff;

                // compose the color back
                int rgb = (a << 24) | (r << 16) | (g << 8) | b;

                pixelsARGB[y * width + x] = rgb;
            }
        }

        return pixelsARGB;
    }
}
