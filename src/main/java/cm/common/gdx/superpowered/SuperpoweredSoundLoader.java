/*
 * Loads Sound assets as SuperpoweredSound handles, creating each one in loadAsync and passing it
 * to loadSync through one field. An optional parameter limits playback to a start and a length.
 */
package cm.common.gdx.superpowered;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.SoundParameter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Asset loader that creates sound instances through {@link SuperpoweredAudio}.
 */
public final class SuperpoweredSoundLoader extends AsynchronousAssetLoader<Sound, SoundLoader.SoundParameter> {

  private Sound sound;

	public SuperpoweredSoundLoader(FileHandleResolver resolver) {
    super(resolver);
  }

  @Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SoundLoader.SoundParameter parameter) {
		return null;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, SoundLoader.SoundParameter parameter) {
	  SoundParameter soundParameter = (SoundParameter) parameter;
	  // createMusic returns a SuperpoweredSound, and the cast below relies on that to set offsets.
	  sound = AppCore.getService(SuperpoweredAudio.class).createMusic(file);
	  // Without a parameter the sound keeps its full range. With one, startMs and lengthMs are
	  // passed to setOffsets.
	  if(soundParameter != null)
	      ((SuperpoweredSound) sound).setOffsets(soundParameter.startMs, soundParameter.lengthMs);
	}
	
	@Override
	public Sound loadSync(AssetManager manager, String fileName, FileHandle file, SoundLoader.SoundParameter parameter) {
		final Sound toLoad = sound;
		// Clearing the field releases the pending sound before the next load.
		sound = null;
		return toLoad;
	}
  

}
