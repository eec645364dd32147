/*
 * Converts colours between float channels in 0..1 and ints packed as RGBA, with red in the top
 * byte and alpha in the lowest.
 */
package cm.common.gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ColorUtils {
	
	public static int randomColor ( ) {
		// Alpha is always 0xff, so the colour is opaque; each other channel falls in 0..254
		// because the product is truncated.
		return (int) (Math.random() * 255) << 24 | (int) (Math.random() * 255) << 16 | (int) (Math.random() * 255) << 8 | 0xff ;
	}

	public static int packRgba ( float r, float g, float b, float a ) {
		return (int) (r * 0xff) << 24 | (int) (g * 0xff) << 16 | (int) (b * 0xff) << 8 | (int) (a * 0xff) ;
	}

	public static int packColor (Color color ) {
		return packRgba(color.r, color.g, color.b, color.a) ;
	}

	public static void setActorColor ( Actor actor, int color ) {
		// The factor is 1/255, so a byte of 255 maps back to 1.0; the unsigned shift keeps red
		// from going negative.
		actor.setColor(
				(color >>> 24) * 0.003921569f,
				((color >> 16) & 0xff) * 0.003921569f,
				((color >> 8) & 0xff) * 0.003921569f,
				(color & 0xff) * 0.003921569f
		) ;
	}
	
}
