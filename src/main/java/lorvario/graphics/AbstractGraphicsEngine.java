/*
 * Supplies the generic engine operations by reducing them to abstract primitives. Region copying
 * allocates a pic of the region's size and draws the region at 0,0. Each fixed rotation maps to a
 * counter-clockwise quadrant count: 1 for left, 2 for 180 degrees and 3 for right.
 */
package lorvario.graphics;

/**
 * <p>Basic functionality for graphics engines.</p>
 * 
 *
 */
public abstract class AbstractGraphicsEngine implements IGraphicsEngine {

    @Override
    public IPic createPic(PicRegion region) {
        IPic pic = createPic(region.getRc().getWidth(), region.getRc().getHeight());
        drawPicRegion(region, pic, 0, 0);
        return pic;
    }

    @Override
    public IPic rotatePicCounterClockwise(IPic pic) {
        return quandrantRotatePic(pic, 1);
    }

    @Override
    public IPic rotatePicClockwise(IPic pic) {
        return quandrantRotatePic(pic, 3);
    }

    @Override
    public IPic rotatePic180(IPic pic) {
        return quandrantRotatePic(pic, 2);
    }
    
    
}
