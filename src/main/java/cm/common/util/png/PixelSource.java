/*
 * Supplies dimensions and packed 32-bit pixels, which PngEncoder reads row by row.
 */
package cm.common.util.png;

public interface PixelSource {
    int getHeight();

    int getPixel(int x, int y);

    int getWidth();
}
