/*
 * Builds each Music asset in loadAsync and hands it over in loadSync through a single field, which
 * holds one pending result at a time.
 */
package cm.common.gdx.superpowered;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Asset loader that creates music instances through {@link SuperpoweredAudio}.
 */
public final class SuperpoweredMusicLoader extends AsynchronousAssetLoader<Music, MusicLoader.MusicParameter> {

  private Music music;

	public SuperpoweredMusicLoader(FileHandleResolver resolver) {
    super(resolver);
  }

  @Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, MusicLoader.MusicParameter parameter) {
		// Null tells the asset manager there is nothing to load first.
		return null;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, MusicLoader.MusicParameter parameter) {
	  // createSound wraps the new native sound id in a SuperpoweredMusic handle.
	  music = AppCore.getService(SuperpoweredAudio.class).createSound(file);
	}
	
	@Override
	public Music loadSync(AssetManager manager, String fileName, FileHandle file, MusicLoader.MusicParameter parameter) {
		final Music toLoad = music;
		// Clearing the field drops the loader's reference, so the next file starts with no
		// leftover result.
		music = null;
		return toLoad;
	}

}
