/*
 * Lets ActorBuilder.style pass a style key to an actor.
 */
package cm.common.gdx.builder;

import cm.common.gdx.api.assets.AssetDescriptor;

public interface StyleSetter {

	void setStyle(AssetDescriptor styleKey);

}
