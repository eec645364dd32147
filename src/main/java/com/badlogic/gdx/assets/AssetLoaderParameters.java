package com.badlogic.gdx.assets;

/**
 * Simple container class for asset loader parameters.
 * 
 * @param <T> the asset type these parameters are for
 */
public class AssetLoaderParameters<T> {
	/**
	 * callback interface for {@link AssetManager#load(String, Class, AssetLoaderParameters)} (and overloads)
	 */
	public interface LoadedCallback {
		/**
		 * called upon loading of an asset.
		 * 
		 * @param assetManager the AssetManager 
		 * @param fileName the filename of the asset
		 */
		public void finishedLoading (AssetManager assetManager, String fileName);
	}

	/**
	 * Unset by default, so it stays null unless the caller assigns a callback.
	 */
	public LoadedCallback loadedCallback;
}
