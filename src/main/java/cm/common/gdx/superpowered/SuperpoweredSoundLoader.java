package cm.common.gdx.superpowered;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.a.a.f;
import com.badlogic.gdx.a.a.x;
import com.badlogic.gdx.utils.a_2;

/**
 * Asset loader that creates sound instances through {@link SuperpoweredAudio}.
 */
public final class SuperpoweredSoundLoader extends com.badlogic.gdx.a.a.b {

  /**
   * Holds the created instance between loadAsync and loadSync, so each loader handles one load at
   * a time.
   */
  private com.badlogic.gdx.b.c sound;

	public SuperpoweredSoundLoader(f resolver) {
    super(resolver);
  }

  @Override
	public a_2 getDependencies(String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		return null;
	}

	@Override
	public void loadAsync(com.badlogic.gdx.a.f manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
	  // Any non-null parameter has to be of type x, otherwise the cast throws.
	  x soundParameter = (x) parameter;
	  sound = AppCore.getService(SuperpoweredAudio.class).createMusic(file);
	  // Offsets are applied only when a parameter is given. The cast holds because createMusic
	  // always returns a SuperpoweredSound.
	  if(soundParameter != null)
	      ((SuperpoweredSound) sound).setOffsets(soundParameter.a, soundParameter.b);
	}
	
	@Override
	public Object loadSync(com.badlogic.gdx.a.f manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		final com.badlogic.gdx.b.c toLoad = sound;
		// The field is cleared so the loader drops its reference once the sound has been handed
		// over.
		sound = null;
		return toLoad;
	}
  

}
