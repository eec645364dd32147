/*
 * Wraps one native sound id and passes each play, stop, loop, volume and dispose call straight to
 * the SuperpoweredAudio service.
 */
package cm.common.gdx.superpowered;

/**
 * Native sound data holder
 */
public final class SoundHandle implements com.badlogic.gdx.b.a {
	private final SuperpoweredAudio audio;
	private final int soundId;

	public SoundHandle(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override
	public final void a() {
		audio.playSound(soundId);
	}

	@Override
	public final void b() {
		audio.stopSound(soundId);
	}

	@Override
	public final void c() {
		audio.loopSound(soundId, true);
	}

	@Override
	public final void a(float volume) {
		audio.setSoundVolume(soundId, volume);
	}

	@Override
	public final float d() {
		// Reads the volume back from the native side rather than keeping a Java copy.
		return audio.getSoundVolume(soundId);
	}

	/**
	 * Disposes this sound.
	 */
	@Override
	public final void dispose() {
		audio.disposeSound(soundId);
	}

}
