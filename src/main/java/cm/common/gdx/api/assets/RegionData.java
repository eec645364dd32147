/*
 * Extends AssetData with string accessors for an id and a region.
 */
package cm.common.gdx.api.assets;

public interface RegionData extends AssetData {

    String id();

    String region();
}
