/*
 * Describes an asset for the provider: get is its name, param its loader parameters.
 */
package cm.common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public interface AssetData {
	
	Class type();
	
	AssetLoaderParameters param();
	
	String get();
	
}
