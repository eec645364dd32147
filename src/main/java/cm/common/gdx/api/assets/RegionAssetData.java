/*
 * Adds the atlas region name and the id used as a cache key.
 */
package cm.common.gdx.api.assets;

public interface RegionAssetData extends AssetData {
	
	String id ();
	
	String region ();
	
}
