/*
 * Drives engine audio from three layered looping samples (idle, mid, high) plus a tire loop,
 * updating volume and pitch from the linked physics on each call. link must come first: it reads
 * the sound setting and, when sound is enabled, loads the four sounds and starts their loops,
 * keeping each stream id at the same index in streams. updateVehicleSounds cross-fades the engine
 * layers across three rpm bands computed once per link, drives the tire loop during spin or
 * burnout, and plays one nitro start and one nitro stop sound. reset stops the loops and clears
 * the sound references.
 */
package com.telrilin.bikes.audio;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.app.App;
import cm.common.util.CalcUtils;
import lorvario.util.array.ArrayUtils;

import com.badlogic.gdx.audio.Sound;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.gen.Audio;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public final class BikeSoundController {
	private AudioApi audioApi = App.get(AudioApi.class);
	private float[] soundRates = new float[3];
	private float[] rpmRanges;
	private Sound[] sounds = new Sound[4];
	private long[] streams = new long[4];
	private RacingPhysics bikePhysics;
	private boolean stopVolumeChange;
	private boolean soundEnabled; // sound setting is enabled
	/**
	 * 0 before nitro, 1 while the nitro loop plays, 2 once it has stopped; after 2 no nitro sound
	 * plays again until the next link.
	 */
	private byte nitroActive;

	public final void link(RacingPhysics aBikePhysics) {
		soundEnabled = SettingsApi.GameSettings.SOUNDS.isEnabled();
		stopVolumeChange = false;
		nitroActive = 0;
		bikePhysics = aBikePhysics;
		// Cleared so the rpm bands are recomputed from the newly linked physics' max rpm.
		rpmRanges = null;
		if (soundEnabled) {
			AssetApi assetApi = App.get(AssetApi.class);
			sounds[0] = assetApi.get(Audio.Sound.bike_1_idle.get(), Sound.class);
			sounds[1] = assetApi.get(Audio.Sound.bike_1_mid.get(), Sound.class);
			sounds[2] = assetApi.get(Audio.Sound.bike_1_high.get(), Sound.class);
			sounds[3] = assetApi.get(Audio.Sound.tires_1.get(), Sound.class);
			streams[0] = sounds[0].loop();
			streams[1] = sounds[1].loop();
			streams[2] = sounds[2].loop();
			streams[3] = sounds[3].loop();
		}
	}

	public final void updateVehicleSounds() {
		if (!soundEnabled) {
			return;
		}
		// The band top sits 1000 above the physics maximum, while the volume formulas use the true
		// maximum.
		float maxRpm = bikePhysics.getMaxRpm() + 1000;
		float maxTrueRpm = bikePhysics.getMaxRpm();
		float rpm = Math.min(bikePhysics.getRaceProgress(), maxRpm);
		if (rpmRanges == null) {
			// Example: getMaxRpm 8000 gives maxRpm 9000 and bands 3000, 6000 and 9000.
			rpmRanges = new float[]{0.33333334f * maxRpm, 0.6666667f * maxRpm, maxRpm};
		}
		
		// Exponent 1 leaves the ratio unchanged, so volume rises linearly from 0.8 at 800 and is
		// clamped to 0..1, reaching 1 halfway to the true max. Example: max 8000, rpm 2000 gives
		// 0.8 + 0.4 * 1200 / 7200 ≈ 0.867.
		float volume = CalcUtils.limit((float) (0.8f + Math.pow((rpm - 800) / (maxTrueRpm - 800), 1f) * 0.4f), 0, 1);
		RaceFrame rf = bikePhysics.getState();
		if (rf.gearWaiting) {
			volume *= 0.7f;
		}
		// A position strictly between 0 and 20 forces full volume, overriding the gearWaiting cut.
		if (bikePhysics.getPosition() > 0 && bikePhysics.getPosition() < 20) {
			volume = 1;
		}
		
		// Example with bands 3000/6000/9000 and rpm 2000: idle pitch 1 + 1200/2200 ≈ 1.55, idle
		// gain 1000/2200 ≈ 0.45 and mid gain 1200/2200 ≈ 0.55 of volume, so the two layers
		// cross-fade.
		if (rpm <= rpmRanges[0]) {
			soundRates[0] = 1 + (rpm - 800) / (rpmRanges[0] - 800) * 1f;
			soundRates[1] = 0.5f + (rpm - 800) / (rpmRanges[1] - 800) * 1.3f;
			sounds[0].setVolume(streams[0], volume * (rpmRanges[0] - rpm) / (rpmRanges[0] - 800));
			sounds[1].setVolume(streams[1], volume * (rpm - 800) / (rpmRanges[0] - 800));
			sounds[2].setVolume(streams[2], 0);
		} else if (rpm <= rpmRanges[1]) {
			soundRates[1] = 0.5f + (rpm - 800) / (rpmRanges[1] - 800) * 1.3f;
			soundRates[2] = 0.5f + (rpm - 800) / (rpmRanges[2] - 800) * 1.2f;
			sounds[0].setVolume(streams[0], 0);
			sounds[1].setVolume(streams[1], volume * (rpmRanges[1] - rpm) / (rpmRanges[1] - rpmRanges[0] - 200));
			sounds[2].setVolume(streams[2], volume * (rpm - rpmRanges[0]) / (maxTrueRpm - rpmRanges[0]));
		} else {
			soundRates[2] = 0.5f + (rpm - 800) / (rpmRanges[2] - 800) * 1.2f;
			sounds[0].setVolume(streams[0], 0);
			sounds[1].setVolume(streams[1], 0);
			sounds[2].setVolume(streams[2], volume * (rpm - rpmRanges[0]) / (maxTrueRpm - rpmRanges[0]));
		}
		// Each band updates only some rates, so a silent layer keeps whatever pitch it last had.
		sounds[0].setPitch(streams[0], soundRates[0]);
		sounds[1].setPitch(streams[1], soundRates[1]);
		sounds[2].setPitch(streams[2], soundRates[2]);
		
		// Tire pitch goes from 0.6 up to 1.0 at max rpm, and its volume from 0.75 at full slip to
		// 1.25 at no slip.
		if (rf.spinning || bikePhysics.getVehicleState() == RacingPhysics.VehicleState.BURNOUT) {
			sounds[3].setPitch(streams[3], 0.6f + 0.4f * bikePhysics.getRaceProgress() / bikePhysics.getMaxRpm());
			if (!stopVolumeChange) {
				sounds[3].setVolume(streams[3], 0.75f + 0.5f * CalcUtils.limit(1 - bikePhysics.getWheelSlip(), 0f, 1f));
			}
		} else if (!stopVolumeChange) {
			sounds[3].setVolume(streams[3], 0f);
		}

		// play nitro sounds
		if (nitroActive == 0 && bikePhysics.getState().nitroOn) {
			nitroActive = 1;
			audioApi.playSound(Audio.Sound.nitro_start.get());
			audioApi.loopSound(Audio.Sound.nitro_loop.get());
		} else if (nitroActive == 1 && (!bikePhysics.getState().nitroOn || bikePhysics.getVehicleState() == RacingPhysics.VehicleState.STOPPING)) {
			nitroActive = 2;
			audioApi.playSound(Audio.Sound.nitro_stop.get());
			audioApi.stopSound(Audio.Sound.nitro_loop.get());
		}
	}

	/**
	 * After this the sound array is empty, so link must run again before updateVehicleSounds when
	 * sound is enabled.
	 */
	public final void reset() {
		if (soundEnabled) {
			sounds[0].setVolume(streams[0], 0f);
			for (int i = 0; i < sounds.length; i++) {
				sounds[i].stop(streams[i]);
			}
		}
		ArrayUtils.clearArray(sounds);
	}

}
