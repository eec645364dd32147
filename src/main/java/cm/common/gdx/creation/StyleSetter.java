/*
 * Declares a single method through which a style asset is applied.
 */
package cm.common.gdx.creation;

import cm.common.gdx.api.assets.AssetData;

public interface StyleSetter {
    public void setStyle(AssetData style);
}
