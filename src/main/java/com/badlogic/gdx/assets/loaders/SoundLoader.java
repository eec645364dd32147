/*
 * Creates a Sound through the audio backend in the asynchronous step and returns it in the
 * synchronous step. The sound field passes the instance between the two steps. The parameter is
 * accepted but not read, and no dependencies are reported. SoundParameter is the extension point
 * for extra configuration.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/** {@link AssetLoader} for {@link Sound} instances. */
public final class SoundLoader extends AsynchronousAssetLoader<Sound, SoundLoader.SoundParameter> {
	/**
	 * Holds the Sound from loadAsync until loadSync takes it.
	 */
	private Sound sound;

	public SoundLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final void loadAsync (AssetManager manager, String fileName, FileHandle file, SoundParameter parameter) {
		// An exception from newSound reaches the manager, and the field keeps its previous value.
		sound = Gdx.audio.newSound(file);
	}

	@Override
	public final Sound loadSync (AssetManager manager, String fileName, FileHandle file, SoundParameter parameter) {
		final Sound sound = this.sound;
		// Cleared so the loader keeps no reference after handing the sound over.
		this.sound = null;
		return sound;
	}

	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, SoundParameter parameter) {
		// A Sound needs no other assets.
		return null;
	}

	/** Parameter to be passed to {@link AssetManager#load(String, Class, AssetLoaderParameters)} if additional configuration is
	 * necessary for the {@link Sound}. */
	static public class SoundParameter extends AssetLoaderParameters<Sound> {
	}
}
