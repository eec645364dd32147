/*
 * Converts colours between packed ints, libGDX Color floats and a hue fraction, and applies packed
 * RGBA8888 colours to scene2d actors. The hue helpers work at full saturation and brightness, so
 * only the hue survives a round trip.
 */
package cm.common.gdx;

import cm.common.util.CalcUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ColorHelper {

    public static int colorHSBtoRGB(float hue) {
        int red = 0;
        int green = 0;
        int blue = 0;

        // Keeps only the fractional part, so 1.25 and -0.75 both act as 0.25, then splits it into
        // six sectors; 0.25 gives h 1.5, sector 1, f 0.5.
        float h = (hue - (float)Math.floor(hue)) * 6.0f;
        float f = h - (float)Math.floor(h);
        // q falls and t rises across a sector; with f 0.5 both are 0.5, so sector 1 yields red
        // 128, green 255, blue 0.
        float q = 1 * (1.0f - 1 * f);
        float t = 1 * (1.0f - (1 - f));

        switch ((int)h) {
            case 0:
                red = 255;
                green = (int)(t * 255.0f + 0.5f);
                blue = 0;
                break;
            case 1:
                red = (int)(q * 255.0f + 0.5f);
                green = 255;
                blue = 0;
                break;
            case 2:
                red = 0;
                green = 255;
                blue = (int)(t * 255.0f + 0.5f);
                break;
            case 3:
                red = 0;
                green = (int)(q * 255.0f + 0.5f);
                blue = 255;
                break;
            case 4:
                red = (int)(t * 255.0f + 0.5f);
                green = 0;
                blue = 255;
                break;
            case 5:
                red = 255;
                green = 0;
                blue = (int)(q * 255.0f + 0.5f);
                break;
        }
        // Alpha is set to opaque in the top byte, so this result is laid out ARGB, not like the
        // RGBA ints the other methods use.
        return 0xFF000000 | (red << 16) | (green << 8) | (blue << 0);
    }

    public static float colorRGBAtoHSB_H(int colorRGBA) {
        float hue, saturation;

        // get rgb values
        final int r = CalcUtils.getFourthByte(colorRGBA);
        final int g = CalcUtils.getThirdByte(colorRGBA);
        final int b = CalcUtils.getSecondByte(colorRGBA);

        final int cmax = CalcUtils.max(r, g, b);
        final int cmin = CalcUtils.min(r, g, b);

        final float dif = cmax - cmin;

        // Greys, where the largest and smallest channels are equal, get saturation 0 and are
        // reported with hue 0.
        if (cmax != 0.0f)
            saturation = (float)(cmax - cmin) / cmax;
        else
            saturation = 0.0f;

        if (saturation == 0.0f) {
            hue = 0.0f;
        } else {
            // The largest channel picks the sector, giving a raw value in [-1,5]; magenta
            // (255,0,255) gives -1, which becomes -1/6 and then wraps to 0.833.
            if (r == cmax)
                hue = (g - b) / dif;
            else if (g == cmax)
                hue = 2.0f + (b - r) / dif;
            else
                hue = 4.0f + (r - g) / dif;
            hue = hue / 6.0f;
            if (hue < 0)
                hue = hue + 1.0f;
        }
        return hue;
    }

    public static void setColor(Actor actor, final int rgba8888) {
        // Shifting then masking strips sign extension, so a red byte of 0xFF gives 1.0 even though
        // the int is negative.
        float r = ((rgba8888 >> 24) & 0xFF) * (1.0f / 255.0f);
        float g = ((rgba8888 >> 16) & 0xFF) * (1.0f / 255.0f);
        float b = ((rgba8888 >> 8) & 0xFF) * (1.0f / 255.0f);
        float a = ((rgba8888) & 0xFF) * (1.0f / 255.0f);
        actor.setColor(r, g, b, a);
    }

    public static int colorToIntBits(Color c) {
        return colorToIntBits(c.r, c.g, c.b, c.a);
    }

    public static int colorToIntBits(float r, float g, float b, float a) {
        // Components are expected in [0,1] and truncated, not rounded, so 0.5 becomes 127.
        final int rgba8888 = ((int)(255 * r) << 24) | ((int)(255 * g) << 16)
                | ((int)(255 * b) << 8) | ((int)(255 * a));
        return rgba8888;
    }

    public static int getRandomRGBAColor()
    {
        // Random red, green and blue fill the upper three bytes while the low alpha byte is fixed
        // at 255.
        return ((int)(Math.random() * 255) << 24) | ((int)(Math.random() * 255) << 16) | ((int)(Math.random() * 255) << 8) | 255;
    }

}
