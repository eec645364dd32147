package lorvario.graphics;

/**
 * <p>Pic region encapsulates pic and region which refers to the pic.</p>
 * 
 * 
 *
 */
public class PicRegion {

    /**
     * Original pic for region
     */
    protected IPic pic;

    /**
     * Region location within pic
     */
    protected Rc rc;

    /**
     * Pic and rc stay null until set. setRcCsv creates rc on demand.
     */
    public PicRegion() {
    }

    /**
     * Covers the whole pic. The pic must be non-null, since its size is read.
     */
    public PicRegion(IPic pic) {
        setPic(pic);
        setRc(new Rc(0, 0, pic.getWidth(), pic.getHeight()));
    }

    /**
     * The Rc is stored by reference, not copied.
     */
    public PicRegion(IPic pic, Rc rc) {
        setPic(pic);
        setRc(rc);
    }

    
    
    public IPic getPic() {
        return pic;
    }

    public void setPic(IPic pic) {
        this.pic = pic;
    }

    public Rc getRc() {
        return rc;
    }

    public void setRc(Rc rc) {
        this.rc = rc;
    }

    /**
     * Reuses the current Rc if one exists and changes it in place. Any other holder of that Rc
     * sees the change.
     */
    public void setRcCsv(String csv) {
        if (rc==null) {
            rc = new Rc();
        }
        rc.setCsv(csv);
    }
    
    
    /**
     * <p>Sets both original pic and location (Rc)</p> 
     * @param pic Original pic.
     * @param location Region location in original pic.
     */
    public void setPicAndRc(IPic pic, Rc location) {
        this.pic = pic;
        this.rc = location;
    }

    
}
