/*
 * Captures the current frame for sharing. shareScreen hides the screen's marked actors and the ad
 * banner, then forces one redraw so the capture reflects that. It reads the back buffer into a
 * pixmap and converts it to an ARGB int array. That array goes to ScreenShotSender under a
 * timestamped name. The event id strings are namespaced with the class name.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.styles.ScreenCapture;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenManager;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.screen.ScreenShotSender;
import com.telrilin.bikes.screen.Screenshotable;

import java.text.SimpleDateFormat;

public class ShareScreenshotApi extends AppHandler {

    /**
     * Prefixing with the fully qualified class name keeps these event ids distinct from event ids
     * built with another prefix.
     */
    public static final String EVENT_PREFIX = ShareScreenshotApi.class.getName() + ":";

    public static final String EVENT_SHARE_SCREENSHOT = EVENT_PREFIX + "EVENT_SHARE_SCREENSHOT";

    public static final String EVENT_SHARE_YOUR_CAR_SCREENSHOT = EVENT_PREFIX + "EVENT_SHARE_YOUR_CAR_SCREENSHOT";

    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yy");

    /**
     * Hides the screen's listed actors and any visible ad banner, redraws, captures the whole back
     * buffer and sends it, then restores both.
     */
    public static void shareScreen() {
        Actor actors[] = null;
        Screen screen = App.get(ScreenApi.class).getCurrentScreen();
        if (screen instanceof Screenshotable) {
            actors = ((Screenshotable) screen).getScreenshotHiddenActors();
        }
        if (actors != null) {
            UiHelper.setVisible(false, actors);
        }

        AdManager adsApi = App.get(AdManager.class);
        boolean isBannerVisible = adsApi.isBannerShown();
        if (isBannerVisible) {
            adsApi.hideBanner();
        }

        String name = "screenshot_" + System.currentTimeMillis();
        ((ScreenManager) App.get(ScreenApi.class)).update(0);
        Pixmap screenshot = ScreenCapture.capture(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        int[] argb = toARGB(screenshot);

        App.get(ScreenShotSender.class).sendScreenshot(name, argb, screenshot.getWidth(), screenshot.getHeight());
        // The pixel data has already been copied into argb, so the pixmap's native memory can be
        // released before restoring the UI.
        screenshot.dispose();
        // The banner is shown again only if it was visible before, so a banner that was already
        // hidden stays hidden.
        if (isBannerVisible) {
            adsApi.showBanner();
        }
        if (actors != null) {
            UiHelper.setVisible(true, actors);
        }
    }


    /** Converts the pixmap's RGBA8888 pixels to ARGB. */
    private static int[] toARGB(Pixmap pix) {
        int w = pix.getWidth(), h = pix.getHeight();
        int[] argb = new int[w * h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int pixel = pix.getPixel(x, y);
                // For example, 0xFF804020 gives r=0xFF, g=0x80, b=0x40 and a=0x20, which are
                // repacked as 0x20FF8040.
                int r = (pixel >> 24) & 0xff;
                int g = (pixel >> 16) & 0xff;
                int b = (pixel >> 8) & 0xff;
                int a = pixel & 0xff;
                // The index is row-major, so the array is laid out row by row even though the loop
                // walks columns.
                argb[y * w + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }
}
