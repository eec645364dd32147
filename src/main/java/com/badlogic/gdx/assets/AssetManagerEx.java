/*
 * Extends the libGDX asset manager with restorable loaders for textures, atlases, fonts, particle
 * effects and skins. It adds a blocking load of one named asset, TimeLog timing of queued loads,
 * and an unload that reports to listeners. finishLoading moves the requested asset to the head of
 * loadQueue, optionally pulling missing dependencies forward first, and pumps update() until that
 * asset is loaded. unload either drops a queued entry, cancels the running task, or decrements the
 * reference count; only at zero does it call the API listener, dispose the object and notify asset
 * listeners, before cascading to dependencies.
 */
package com.badlogic.gdx.assets;

import cm.common.gdx.GdxHelper;
import cm.common.util.time.TimeLog;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.RestorableBitmapFontLoader;
import com.badlogic.gdx.assets.loaders.RestorableParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.RestorableSkinLoader;
import com.badlogic.gdx.assets.loaders.RestorableTextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.RestorableTextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

public class AssetManagerEx extends AssetManager {
	public interface AssetApiListener {
		void beforeAssetUnload(String fileName, Class<?> type, boolean restore);
	}

	public interface AssetListener {
		void assetDisposed(Class<?> type, String fileName, Object asset, boolean restore);
	}

	AssetApiListener apiListener;
	/**
	 * Asset listeners are told after each disposal; the list is cleared in dispose().
	 */
	Array<AssetListener> listeners = new Array<AssetListener>(6);
	/**
	 * When set, finishLoading first loads any dependencies still missing for an asset that is
	 * already loaded.
	 */
	boolean              preloadDependency;

	public AssetManagerEx(FileHandleResolver fileHandleResolver) {
		super(fileHandleResolver);

		// The restorable loaders receive this manager as well as the resolver.
		setLoader(Texture.class, new RestorableTextureLoader(fileHandleResolver, this));
		setLoader(TextureAtlas.class, new RestorableTextureAtlasLoader(fileHandleResolver, this));
		setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(fileHandleResolver));
		// Two BitmapFont loaders: the FreeType loader without a suffix is the default, while paths
		// ending in .fnt go to the restorable bitmap font loader.
		setLoader(BitmapFont.class, new FreetypeFontLoader(fileHandleResolver));
		setLoader(BitmapFont.class, ".fnt", new RestorableBitmapFontLoader(fileHandleResolver, this));
		setLoader(ParticleEffect.class, new RestorableParticleEffectLoader(fileHandleResolver, this));
		setLoader(Skin.class, new RestorableSkinLoader(fileHandleResolver, this));
	}

	public AssetManagerEx() {
		this(new InternalFileHandleResolver());
	}

	public final <T> void finishLoading(String fileName, Class<T> type, AssetLoaderParameters<T> parameters) {
		// Blocks the calling thread until the asset is loaded; that thread must be the GDX thread.
		assert GdxHelper.isGdxThread() : "finishLoading() must be called in GDX thread";

		if (isDebug()) {
			log.debug("Waiting for force loading to complete...");
		}

		if (preloadDependency) {
			// **********************
			// Preload dependencies
			// **********************
			preloadDependency(fileName);
		}

		// forceLoad enqueues the request and moves it to the head, so the update() calls in
		// blockAndLoad reach it before older queued entries.
		forceLoad(fileName, type, parameters);
		blockAndLoad(fileName);

		if (isDebug()) {
			log.debug("Force loading complete.");
		}
	}

	@Override
	public final synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameters) {
		// With TimeLog disabled, begin returns null and end returns at once, so no timing is
		// recorded.
		TimeLog.Event event = TimeLog.begin("AssetsManager.load ", fileName);
		      super.load(fileName, type, parameters);
		TimeLog.end(event);
	}

	private void blockAndLoad(final String fileName) {
		boolean done  = false;

		// update() returns true once the whole queue is done; stopping as soon as this file is
		// loaded avoids waiting for unrelated queued assets, and Thread.yield gives other threads
		// a turn between steps.
		while(!done) {
			done = update();
			if (!done) {
				if (isLoaded(fileName)) {
					done = true;
				} else {
					Thread.yield();
				}
			}
		}
	}

	private void preloadDependency(final String fileName) {
		// Acts only when the asset is already loaded and has recorded dependencies.
		if (isLoaded(fileName)) {
			Array<String> dependencies = assetDependencies.get(fileName);

			if (dependencies != null) {
				for (String dependency : dependencies) {
					boolean load = true;

					// A dependency counts as present when its type is known and an entry exists
					// under that type; otherwise, if it is still queued, it is moved to the head
					// and loaded before the main asset.
					Class<?> dependencyType = assetTypes.get(dependency);
					if (dependencyType != null) {
						ObjectMap<String, RefCountedContainer> typeToAssets = assets.get(dependencyType);
						if (typeToAssets.get(dependency) != null) {
							load = false;
						}
					}

					if (load) {
						for (int i = 0; i < loadQueue.size; i++) {
							if (dependency.equals(loadQueue.get(i).fileName)) {
								loadQueue.swap(0, i);
								blockAndLoad(dependency);
								
								break;
							}
						}
					}
				}
			}
		}
	}

	private boolean isDebug() {
		// 3 is the logger's debug level
		return log.getLevel() == 3;
	}

	private synchronized <T> void forceLoad(String fileName, Class<T> type, AssetLoaderParameters<T> parameters) {
		super.load(fileName, type, parameters);
		// super.load appends the descriptor to the end of loadQueue; swapping it with slot 0 makes
		// it next, and the former head moves to the end.
		loadQueue.swap(0, loadQueue.size - 1);
	}

	public final synchronized <T> void unloadType(Class<T> type) {
		ObjectMap<String, RefCountedContainer> assetsByType = assets.get(type);
		if (assetsByType != null) {
			// Names are copied to an array first because unload removes entries from this same
			// map. Each loaded name is unloaded once, so an asset with refCount above 1 loses only
			// one reference.
			Array<String> names = assetsByType.keys().toArray();
			for (String name : names) {
				if (isLoaded(name)) unload(name, false);
			}
		}
	}

	@Override
	public final synchronized void unload(String fileName) {
		// Plain unload passes restore = false.
		unload(fileName, false);
	}

	public final synchronized void unload(String fileName, boolean restore) {
		int asset = -1;
		// Case 1: the file is still waiting in the queue, so only the queue entry is removed and
		// reference counts stay untouched.
		for (int i = 0, n = loadQueue.size; i < n; i++) {
			if (loadQueue.get(i).fileName.equals(fileName)) {
				asset = i;
				break;
			}
		}
		if (asset != -1) {
			loadQueue.removeIndex(asset);
			if (isDebug()) {
				log.debug("Unload (from queue): " + fileName);
			}
			return;
		}

		// Case 2: the first task is loading this file, so it is flagged for cancel and the method
		// returns.
		if (tasks.size > 0) {
			AssetLoadingTask currAsset = tasks.first();
			if (currAsset.assetDesc.fileName.equals(fileName)) {
				currAsset.cancel = true;
				if (isDebug()) {
					log.debug("Unload (from tasks): " + fileName);
				}
				return;
			}
		}

		Class<?> type = assetTypes.get(fileName);
		// Case 3: the asset is loaded; an unknown name throws.
		if (type == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
		RefCountedContainer assetRef = assets.get(type).get(fileName);
		assetRef.refCount--;
		// At zero, apiListener runs before disposal, so setAssetApiListener must have been called
		// before any asset drops to zero.
		if (assetRef.refCount <= 0) {
			apiListener.beforeAssetUnload(fileName, type, restore);
			if (isDebug()) {
				log.debug("Unload (dispose): " + fileName);
			}

			Object obj = assetRef.object;
			// Asset listeners hear only about Disposable objects; other objects are just removed
			// from the maps.
			if (obj instanceof Disposable) {
				((Disposable)obj).dispose();
				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).assetDisposed(type, fileName, obj, restore);
				}
			}
			assetTypes.remove(fileName);
			assets.get(type).remove(fileName);
		} else {
			if (isDebug()) {
				log.debug("Unload (decrement): " + fileName);
			}
		}

		// Dependencies are released with the same restore flag, each losing one reference whether
		// or not this asset reached zero.
		Array<String> dependencies = assetDependencies.get(fileName);
		if (dependencies != null) {
			for (String dependency : dependencies) {
				if (isLoaded(dependency)) unload(dependency, restore);
			}
		}

		// The dependency list is kept while references remain, so a later unload can still release
		// those dependencies.
		if (assetRef.refCount <= 0) {
			assetDependencies.remove(fileName);
		}
	}

	public final void addAssetListener(AssetListener listener) {
		this.listeners.add(listener);
	}

	public final void setAssetApiListener(AssetApiListener listener) {
		this.apiListener = listener;
	}

	@Override
	public synchronized void dispose() {
		// Listeners are cleared only after super.dispose(), so unload calls made during it still
		// notify them.
		super.dispose();
		listeners.clear();
	}

	public final void setPreloadDependency(boolean enabled) {
		preloadDependency = enabled;
	}

	public final ObjectMap<String, RefCountedContainer> getAssetsByType(Class type) {
		// Returns the per-type map held by the manager, or null when no map exists for that type.
		return assets.get(type);
	}
}
