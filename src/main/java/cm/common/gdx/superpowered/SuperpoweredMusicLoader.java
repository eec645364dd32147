package cm.common.gdx.superpowered;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.a.a.f;
import com.badlogic.gdx.utils.a_2;

/**
 * Asset loader that creates music instances through {@link SuperpoweredAudio}.
 */
public final class SuperpoweredMusicLoader extends com.badlogic.gdx.a.a.b {

  /**
   * Holds the created instance between loadAsync and loadSync. With a single field, each loader
   * handles only one load at a time.
   */
  private com.badlogic.gdx.b.a music;

	public SuperpoweredMusicLoader(f resolver) {
    super(resolver);
  }

  @Override
	public a_2 getDependencies(String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		// Music assets have no dependencies.
		return null;
	}

	@Override
	public void loadAsync(com.badlogic.gdx.a.f manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
	  // createSound is the method that returns a SuperpoweredMusic.
	  music = AppCore.getService(SuperpoweredAudio.class).createSound(file);
	}
	
	@Override
	public Object loadSync(com.badlogic.gdx.a.f manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		final com.badlogic.gdx.b.a toLoad = music;
		// The field is cleared so the loader drops its reference once the music has been handed
		// over.
		music = null;
		return toLoad;
	}

}
