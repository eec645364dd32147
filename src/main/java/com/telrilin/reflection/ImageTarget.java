package com.telrilin.reflection;

/**
 * Target that is given an image by path name rather than as a loaded region.
 */
public interface ImageTarget {
    /**
     * Set an image to the target
     * @param pathName the name of the image
     */
    public void setImage(String pathName);
}
