/*
 * Loads a native sound in two phases: loadAsync has the SuperpoweredAudio service create it and
 * stores it, then loadSync returns it and clears the field.
 */
package cm.common.gdx.superpowered;

import cm.common.gdx.app.CoreApp;

import com.badlogic.gdx.assets.e;
import com.badlogic.gdx.utils.a_2;

/**
 * Asynchronously load native sound.
 */
public final class SoundLoader extends com.badlogic.gdx.a.a.b {

	private com.badlogic.gdx.b.a pendingSound;

	@Override
	public final a_2 getDependencies(String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		// Null means the sound has no dependent assets.
		return null;
	}

	@Override
	public final void loadAsync(e manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		this.pendingSound = CoreApp.getService(SuperpoweredAudio.class).createSound(file);
	}

	@Override
	public final Object loadSync(e manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		com.badlogic.gdx.b.a sound = pendingSound;
		// Resetting the field means a loadSync without a preceding loadAsync returns null.
		pendingSound = null;
		return sound;
	}

	public SoundLoader(com.badlogic.gdx.a.a.e resolver) {
		super(resolver);
	}
}
