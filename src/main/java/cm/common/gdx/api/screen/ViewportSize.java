/*
 * Holds the viewport size, read from system properties with 800 by 480 as default, and its scale
 * against a 1280 by 768 base whose sides swap in portrait mode.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.AppFlags;

public final class ViewportSize {
    public static final int landscapeWidth = AppFlags.isPortraitMode() ? 768 : 1280;
    public static final int portraitWidth = !AppFlags.isPortraitMode() ? 768 : 1280;

    /**
     * A non-numeric property value throws NumberFormatException during class initialization.
     */
    public static final int viewportWidth = Integer.valueOf(System.getProperty("viewportWidth", "800"));
    public static final int viewportHeight = Integer.valueOf(System.getProperty("viewportHeight", "480"));

    public static final float widthRatio = (float) viewportWidth / (float) landscapeWidth;
    public static final float heightRatio = (float) viewportHeight / (float) portraitWidth;
    /**
     * Landscape defaults give 800/1280 = 0.625 and 480/768 = 0.625, so maxRatio is 0.625.
     */
    public static final float maxRatio = widthRatio > heightRatio ? widthRatio : heightRatio;
}
