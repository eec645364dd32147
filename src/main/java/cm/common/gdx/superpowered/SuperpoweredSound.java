/*
 * Sound handle over one native sound id, which doubles as the instance id returned by play and
 * loop. Methods taking a long id narrow it to int and act on that id, which need not be this
 * handle's.
 */
package cm.common.gdx.superpowered;

public final class SuperpoweredSound implements com.badlogic.gdx.audio.Sound {

	private final SuperpoweredAudio audio;
	public final int soundId;

	public SuperpoweredSound(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override
	public long loop() {
		// Starts looping at volume zero, so nothing is heard until the volume is set with the
		// returned id.
		audio.setSoundVolume(soundId, 0);
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public long play(float volume) {
		audio.playSound(soundId);
		audio.setSoundVolume(soundId, volume);
		SuperpoweredAudio.noop();
		audio.setTempo(soundId, 1.01f);
		return soundId;
	}

	@Override
	public void setPitch(long soundId, float pitch) {
		// The pitch goes to the engine as the tempo value.
		audio.setTempo((int) soundId, pitch);
	}
	
  public void setOffsets(int start, int end) {
    // The offsets are start*0.01 and (start+end)*0.01, so end acts as a length. For example, start
    // 150 and end 300 give 1.5 and 4.5.
    audio.setSoundOffsets(soundId, 0.01*start, 0.01*(start+end));
  }

	@Override
	public long loop(float volume) {
		audio.setSoundVolume(soundId, volume);
		audio.setTempo(soundId, 1.01f);
		SuperpoweredAudio.noop();
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public void setVolume(long soundId, float volume) {
		audio.setSoundVolume((int) soundId, volume);
	}

	@Override
	public void stop() {
		audio.stopSound(soundId);
	}

	@Override
	public void pause() {
		audio.pauseSound(soundId);
	}

	@Override
	public void resume() {
		audio.resumeSound(soundId);
	}

	@Override
	public void dispose() {
		audio.disposeSound(soundId);
	}

	// The members below are the ones libGDX 1.11's Sound adds to those the game calls. The native
	// engine has one voice per sound id and no panning, so an instance id is the sound id and pan
	// is not applied.

	@Override
	public long play() {
		return play(1f);
	}

	@Override
	public long play(float volume, float pitch, float pan) {
		// Pan is dropped. play(volume) first sets tempo 1.01, and the pitch then overrides it
		// through setPitch.
		long id = play(volume);
		setPitch(id, pitch);
		return id;
	}

	@Override
	public long loop(float volume, float pitch, float pan) {
		long id = loop(volume);
		setPitch(id, pitch);
		return id;
	}

	@Override
	public void stop(long soundId) {
		audio.stopSound((int) soundId);
	}

	@Override
	public void pause(long soundId) {
		audio.pauseSound((int) soundId);
	}

	@Override
	public void resume(long soundId) {
		audio.resumeSound((int) soundId);
	}

	@Override
	public void setLooping(long soundId, boolean looping) {
		audio.loopSound((int) soundId, looping);
	}

	@Override
	public void setPan(long soundId, float pan, float volume) {
		audio.setSoundVolume((int) soundId, volume);
	}

}
