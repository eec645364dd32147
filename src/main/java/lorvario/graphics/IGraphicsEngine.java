package lorvario.graphics;

/**
 * <p>Cross-platform graphics engine encapsulates image manipulation operations and defines
 * cross-platform interface for graphics engine implementations.</p>
 * 
 *
 */
public interface IGraphicsEngine {

    /**
     * Pixel color component mask colors.
     */
    public static final int A_MASK = 0xff000000;
    /**
     * Each mask selects one 8-bit channel of an ARGB int, and the masked value is shifted down
     * afterwards. A_MASK is a negative int, so alpha needs >>> 24, because >> would sign-extend
     * it.
     */
    public static final int R_MASK = 0xff0000;
    /**
     * For 0x80FF4020, alpha is 0x80, red is (argb & R_MASK) >>> 16 = 0xFF, and green is (argb &
     * G_MASK) >>> 8 = 0x40.
     */
    public static final int G_MASK = 0xff00;
    /**
     * Blue needs no shift. For 0x80FF4020, argb & B_MASK = 0x20.
     */
    public static final int B_MASK = 0xff;

    /**
     * <p>Region constants.</p>
     */
    int REGION_LEFT = 0;
    /**
     * Values run 0 to 3 in the order left, top, right, bottom, so they fit a four-element array
     * index.
     */
    int REGION_TOP = 1;
    int REGION_RIGHT = 2;
    int REGION_BOTTOM = 3;
    
    /**
     * Creates pic with given width and height.
     * 
     * @param width
     * @param height
     * @return Picture impl
     */
    public abstract IPic createPic(int width, int height);

    /**
     * Loads image resource synchronously and returns pic
     * 
     * @param path
     * @return Simple pic holder of loaded image
     */
    public abstract IPic loadPic(String path);


    /**
     * <p>Draws part of one pic to another.</p>
     */
    public abstract void drawPic(IPic dstPic, int x, int y, IPic srcPic,
            int srcX, int srcY, int w, int h);

    /**
     * <p>Draws whole source pic to destination pic at given coordinates.</p>
     * 
     * @param dstPic
     * @param srcPic
     */
    public abstract void drawPic(IPic dstPic, IPic srcPic, int x, int y);

    
    /**
     * <p>Creates new pic from given pic region.</p> 
     * @param picRegion
     */
    public abstract IPic createPic(PicRegion picRegion);

    /**
     * <p>Draws given pic region to some pic.</p>
     * 
     * @param picRegion
     * @param dstPic
     * @param dstX
     * @param dstY
     */
    public abstract void drawPicRegion(PicRegion picRegion, IPic dstPic, int dstX, int dstY);

    /**
     * <p>Saves given pic as file.</p>
     * 
     * @param resource
     * @param gdxPic
     */
    public abstract void savePic(IPic gdxPic, String resource);


    /**
     * <p>Flips pic horizontally or vertically.</p> 
     * 
     * @param pic
     * @param horizontal
     * @param vertical
     * @return Horizontaly or vertically flipped pic
     */
    public abstract IPic flipPic(IPic pic, boolean horizontal, boolean vertical);
    
    
    /**
     * <p>Quadrant rotation.</p> 
     * 
     * @param pic
     * @param quadrants Quadrants 0-3: 0 no rotation, 1 - 90 degrees counter clockwise and so on.  
     * @return Rotated pic
     */
    public abstract IPic quandrantRotatePic(IPic pic, int quadrants);


    /**
     * <p>Rotates pic 90 degrees counter clock wise (left).
     * Shortcut for {@link #quandrantRotatePic(IPic, int)}</p> 
     * 
     * @param pic
     */
    public abstract IPic rotatePicCounterClockwise(IPic pic);


    /**
     * <p>Rotates pic 90 degrees clock wise (right).
     * Shortcut for {@link #quandrantRotatePic(IPic, int)}</p> 
     * 
     * @param pic
     */
    public abstract IPic rotatePicClockwise(IPic pic);


    /**
     * <p>Rotates pic 180 degrees.
     * Shortcut for {@link #quandrantRotatePic(IPic, int)}</p> 
     * 
     * @param pic
     */
    public abstract IPic rotatePic180(IPic pic);

    /**
     * <p>Fills whole pic with provided color.</p>
     * 
     * @param argb Color in ARGB format.
     * @param pic
     */
    public abstract void drawRGB(int argb, IPic pic);

    /**
     * <p>Fills pic region with provided color.</p>
     * 
     * @param argb Color in ARGB format.
     * @param pic
     * @param rc
     */
    public abstract void drawRGB(int argb, IPic pic, Rc rc);
    
}
