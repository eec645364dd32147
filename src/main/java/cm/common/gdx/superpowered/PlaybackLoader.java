/*
 * Loads a native playback asset in two phases: loadAsync has the SuperpoweredAudio service from
 * CoreApp create it and stores it in pendingPlayback, then loadSync returns and clears it, so each
 * loadAsync must be followed by its loadSync.
 */
package cm.common.gdx.superpowered;

import cm.common.gdx.app.CoreApp;

import com.badlogic.gdx.assets.loaders.r;
import com.badlogic.gdx.assets.e;
import com.badlogic.gdx.utils.a_2;

/**
 * Asynchronously load native sound.
 */
public final class PlaybackLoader extends com.badlogic.gdx.a.a.b {

	/**
	 * Holds the playback between loadAsync and loadSync; it is null once loadSync has run.
	 */
	private com.badlogic.gdx.b.b pendingPlayback;

	@Override
	public final a_2 getDependencies(String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		// Returning null declares no other assets to load first.
		return null;
	}

	@Override
	public final void loadAsync(e manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		r params = (r) parameter;
		SuperpoweredAudio audio = CoreApp.getService(SuperpoweredAudio.class);
		// With a non-null parameter, the created playback must be a PlaybackSound or the cast
		// below throws; the parameter's two values go to setOffsets.
		this.pendingPlayback = audio.createPlayback(file);
		if (params != null) {
			((PlaybackSound) pendingPlayback).setOffsets(params.a, params.b);
		}
	}

	@Override
	public final Object loadSync(e manager, String fileName, com.badlogic.gdx.c.a file, com.badlogic.gdx.a.c parameter) {
		com.badlogic.gdx.b.b playbck = pendingPlayback;
		// Clearing the field stops a later loadSync from returning this same object again.
		pendingPlayback = null;
		return playbck;
	}

	public PlaybackLoader(com.badlogic.gdx.a.a.e resolver) {
		super(resolver);
	}
}
