package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.utils.ObjectMap;

/** Stores disposed assets info
 * @param <T> The asset type which will be saved */
public class DisposedAssetCash<T> implements AssetManagerEx.AssetListener {
	/**
	 * Stays null until the first restorable disposal; contains and remove treat null as empty.
	 */
	ObjectMap<String, T> disposedAssets;
	Class<T> type;

	public DisposedAssetCash (Class<T> type) {
		this.type = type;
	}

	/** Checks asset was disposed with restore flag.
	 * @param name asset name */
	public final boolean contains (String name) {
		return disposedAssets != null && disposedAssets.containsKey(name);
	}

	public final T remove (String name) {
		return disposedAssets == null ? null : disposedAssets.remove(name);
	}

	@Override
	public final void assetDisposed (Class<?> type, String name, Object asset, boolean restore) {
		// Requires an exact class match, so instances of a subclass are not kept.
		if (restore && type == this.type) {
			if (disposedAssets == null)
				disposedAssets = new ObjectMap<String, T>(20);
			assert !disposedAssets.containsKey(name);
			disposedAssets.put(name, (T)asset);
		}
	}
}
