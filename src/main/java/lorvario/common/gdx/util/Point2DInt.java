package lorvario.common.gdx.util;

/**
 * Reusable int-based point holder
 */
public class Point2DInt {

    /**
     * Shared point for temp data
     */
    public static final Point2DInt shared = new Point2DInt();

    /**
     * These are mutable fields, so anyone holding the shared instance sees the writes made by
     * every other user.
     */
    public int x, y;
}
