/*
 * Holds a public, mutable integer width and height pair.
 */
package lorvario.common.gdx.util;

public class Dimension2DInt {

    public int width;

    public int height;
}
