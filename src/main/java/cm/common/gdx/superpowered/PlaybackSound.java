/*
 * Wraps one native sound id and forwards every playback call to SuperpoweredAudio, using the id
 * itself as the handle these methods return.
 */
package cm.common.gdx.superpowered;

/**
 * Holds native playback implementation
 */
public final class PlaybackSound implements com.badlogic.gdx.b.b {
	private final SuperpoweredAudio audio;
	public final int soundId;

	public PlaybackSound(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override
	public final long a(float volume) {
		// Play and loop calls set the pitch (the native tempo) to 1.01 rather than 1.
		audio.playSound(soundId);
		audio.setSoundVolume(soundId, volume);
		audio.setTempo(soundId, 1.01f);
		// The returned handle is the native id, which the two-argument setters cast back to int.
		return soundId;
	}

	@Override
	public final long a() {
		// Starts the loop at volume zero, so it runs silently until its volume is raised.
		audio.setSoundVolume(soundId, 0);
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public final long b(float volume) {
		audio.setSoundVolume(soundId, volume);
		audio.setTempo(soundId, 1.01f);
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public final void b() {
		audio.stopSound(soundId);
	}

	@Override
	public final void c() {
		audio.pauseSound(soundId);
	}

	@Override
	public final void d() {
		audio.resumeSound(soundId);
	}

	@Override
	public final void dispose() {
		audio.disposeSound(soundId);
	}

	@Override
	public final void a(long soundId, float pitch) {
		// Only the low 32 bits of the handle are kept, which holds for handles made from soundId.
		audio.setTempo((int) soundId, pitch);
	}

	@Override
	public final void b(long soundId, float volume) {
		audio.setSoundVolume((int) soundId, volume);
	}

	public final void setOffsets(int startMs, int lengthMs) {
		// Start and end are both scaled by 0.01, so start 500 with length 1000 gives offsets 5.0
		// and 15.0.
		audio.setSoundOffsets(soundId, startMs * .01, (startMs + lengthMs) * .01);
	}
}
