/*
 * Decodes a Pixmap from the file in the asynchronous step and returns it in the synchronous step.
 * The pixmap field passes the result between the two steps. Parameters are not used, and no
 * dependencies are reported.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;

/** {@link AssetLoader} to load pixmaps. */
public final class PixmapLoader extends AsynchronousAssetLoader<Pixmap, AssetLoaderParameters<Pixmap>> {
	Pixmap pixmap;

	public PixmapLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final void loadAsync (AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<Pixmap> parameter) {
		// Cleared before decoding so that, if the Pixmap constructor throws, no earlier pixmap can
		// be returned by a later loadSync.
		pixmap = null;
		pixmap = new Pixmap(file);
	}

	@Override
	public final Pixmap loadSync (AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<Pixmap> parameter) {
		final Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		// The field is nulled above so the returned pixmap is owned only by the manager.
		return pixmap;
	}

	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, AssetLoaderParameters<Pixmap> parameter) {
		return null;
	}
}
