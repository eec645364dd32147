package lorvario.common.gdx.util;

/**
 * Reusable float-based point holder
 */
public class Point2DFloat {

    /**
     * Shared point for temp data
     */
    public static final Point2DFloat shared = new Point2DFloat();

    /**
     * These are mutable fields, so anyone holding the shared instance sees the writes made by
     * every other user.
     */
    public float x, y;

}
