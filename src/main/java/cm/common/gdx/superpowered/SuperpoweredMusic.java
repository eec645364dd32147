package cm.common.gdx.superpowered;

/**
 * Music handle for a single native sound id. Every call is forwarded to the owning audio engine
 * with that id.
 */
public final class SuperpoweredMusic implements com.badlogic.gdx.audio.Music {

	private final SuperpoweredAudio audio;
	private final int soundId;

	public SuperpoweredMusic(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override
	public void setVolume(float volume) {
		audio.setSoundVolume(soundId, volume);
	}

	@Override
	public float getVolume() {
		return audio.getSoundVolume(soundId);
	}

	@Override
	public void play() {
		playing = true;
		audio.playSound(soundId);
	}

	@Override
	public void setLooping(boolean isLooping) {
		looping = isLooping;
		audio.loopSound(soundId, isLooping);
	}

	@Override
	public void stop() {
		playing = false;
		audio.stopSound(soundId);
	}

	@Override
	public void dispose() {
		audio.disposeSound(soundId);
	}

	// The members below are the ones libGDX 1.11's Music adds to those the game calls. The native
	// engine reports neither play state nor position, so this handle keeps what it was told; it
	// has no panning or seeking and never reports completion.
	private boolean playing;
	private boolean looping;

	@Override
	public void pause() {
		playing = false;
		audio.pauseSound(soundId);
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setPan(float pan, float volume) {
		setVolume(volume);
	}

	@Override
	public void setPosition(float position) {
	}

	@Override
	public float getPosition() {
		return 0;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
	}

}
