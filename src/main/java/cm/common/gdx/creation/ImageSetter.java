/*
 * Declares a single method through which an image region is set.
 */
package cm.common.gdx.creation;

import cm.common.gdx.api.assets.RegionData;

public interface ImageSetter {
    void setImage(RegionData image);
}
