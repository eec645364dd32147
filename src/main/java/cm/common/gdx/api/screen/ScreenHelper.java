/*
 * Derives fixed design screen dimensions from the orientation setting and scales them against a
 * build viewport read from system properties, all computed once when the class initializes.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.AppSettings;

public final class ScreenHelper {
	public static final int SCREEN_WIDTH = AppSettings.isPortraitMode() ? 768 : 1280;
	public static final int SCREEN_HEIGHT = !AppSettings.isPortraitMode() ? 768 : 1280;
	public static final int BUILD_SCREEN_WIDTH = Integer.valueOf(System.getProperty("viewportWidth", "800"));
	public static final int BUILD_SCREEN_HEIGHT = Integer.valueOf(System.getProperty("viewportHeight", "480"));
	public static final float SCREEN_SCALE_X = BUILD_SCREEN_WIDTH / (float) SCREEN_WIDTH;
	public static final float SCREEN_SCALE_Y = BUILD_SCREEN_HEIGHT / (float) SCREEN_HEIGHT;
	/**
	 * Takes the larger axis ratio; with default properties in landscape, 800/1280 and 480/768 both
	 * give 0.625.
	 */
	public static final float BUILD_SCALE = SCREEN_SCALE_X > SCREEN_SCALE_Y ? SCREEN_SCALE_X : SCREEN_SCALE_Y;
}
