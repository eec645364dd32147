/*
 * Lets an actor accept a region asset through ActorBuilder.image.
 */
package cm.common.gdx.builder;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

public interface ImageSetter {

	void setImage(RegionAssetDescriptor asset);

}
