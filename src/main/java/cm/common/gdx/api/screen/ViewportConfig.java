/*
 * Holds a fixed viewport size, read from the viewportWidth and viewportHeight system properties
 * (default 800x480), and a scale factor against a 1280x768 reference whose axes swap in portrait
 * mode.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.AppFlags;

public final class ViewportConfig {

    public static final int portraitWidth = AppFlags.isPortraitMode() ? 768 : 1280;
    public static final int landscapeWidth = AppFlags.isPortraitMode() ? 1280 : 768;
    public static final int viewportWidth = Integer.valueOf(System.getProperty("viewportWidth", "800"));
    public static final int viewportHeight = Integer.valueOf(System.getProperty("viewportHeight", "480"));
    public static final float widthRatio = (float) viewportWidth / portraitWidth;
    public static final float heightRatio = (float) viewportHeight / landscapeWidth;
    /**
     * The larger ratio wins. With the defaults in landscape, 800/1280 and 480/768 both give 0.625;
     * in portrait, 800/768 ≈ 1.042 beats 480/1280 = 0.375.
     */
    public static final float viewportScale = widthRatio > heightRatio ? widthRatio : heightRatio;
}
