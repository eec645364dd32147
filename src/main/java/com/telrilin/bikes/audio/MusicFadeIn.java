/*
 * Raises a looping track's volume by 0.1 per second of delta, so it goes from 0 to full in about
 * 10 seconds. It returns true while still fading, and false once the volume is capped at 1 or the
 * track is no longer looping.
 */
package com.telrilin.bikes.audio;

import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.audio.AudioUpdater;

final public class MusicFadeIn implements AudioUpdater {

	@Override
	public boolean update(String fileName, float deltatime, AudioApi audioApi) {
		if (!audioApi.musicLooping(fileName)) {
			return false;
		}
		float volume = audioApi.getMusicVolume(fileName) + 0.1f * deltatime;

		if (volume > 1f) {
			audioApi.setMusicVolume(fileName, 1f);
			return false;
		} else {
			audioApi.setMusicVolume(fileName, volume);
			return true;
		}
	}

}
