package cm.common.gdx.superpowered;

/**
 * Sound handle for a single native sound id. Any long id passed in is narrowed back to int.
 */
public final class SuperpoweredSound implements com.badlogic.gdx.b.c {

	private final SuperpoweredAudio audio;
	public final int soundId;

	public SuperpoweredSound(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override
	public long a() {
		// The volume is set to zero before looping starts, so this loop begins silent.
		audio.setSoundVolume(soundId, 0);
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public long a(float volume) {
		audio.playSound(soundId);
		audio.setSoundVolume(soundId, volume);
		SuperpoweredAudio.noop();
		audio.setTempo(soundId, 1.01f);
		return soundId;
	}

	@Override
	public void a(long soundId, float pitch) {
		// The given pitch is passed on as the native tempo.
		audio.setTempo((int) soundId, pitch);
	}
	
  public void setOffsets(int start, int end) {
    // end is a length added to start, and both are scaled by 0.01. For example, start 50 and end
    // 25 give offsets 0.5 and 0.75.
    audio.setSoundOffsets(soundId, 0.01*start, 0.01*(start+end));
  }

	@Override
	public long b(float volume) {
		audio.setSoundVolume(soundId, volume);
		audio.setTempo(soundId, 1.01f);
		SuperpoweredAudio.noop();
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public void b(long soundId, float volume) {
		audio.setSoundVolume((int) soundId, volume);
	}

	@Override
	public void b() {
		audio.stopSound(soundId);
	}

	@Override
	public void c() {
		audio.pauseSound(soundId);
	}

	@Override
	public void d() {
		audio.resumeSound(soundId);
	}

	@Override
	public void dispose() {
		audio.disposeSound(soundId);
	}

}
