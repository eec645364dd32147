/*
 * Creates a Music through the audio backend in the asynchronous step and returns it in the
 * synchronous step. The music field passes the instance between the two steps. Parameters are
 * ignored, and there are no dependencies.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/** {@link AssetLoader} for {@link Music} instances. */
public final class MusicLoader extends AsynchronousAssetLoader<Music, AssetLoaderParameters<Music>> {
	/**
	 * Holds the created Music from loadAsync until loadSync takes it.
	 */
	private Music music;

	public MusicLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final void loadAsync (AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<Music> parameter) {
		// Any failure from newMusic propagates to the manager, and the field keeps its previous
		// value.
		music = Gdx.audio.newMusic(file);
	}

	@Override
	public final Music loadSync (AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<Music> parameter) {
		final Music music = this.music;
		// Reset so the loader drops its reference once the asset is handed over.
		this.music = null;
		return music;
	}

	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, AssetLoaderParameters<Music> parameter) {
		// Music depends on no other asset.
		return null;
	}
}
