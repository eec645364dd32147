package cm.common.gdx.superpowered;

/**
 * Music handle for a single native sound id. Every call is forwarded to the owning audio engine
 * with that id.
 */
public final class SuperpoweredMusic implements com.badlogic.gdx.b.a {

	private final SuperpoweredAudio audio;
	private final int soundId;

	public SuperpoweredMusic(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override
	public void a(float volume) {
		audio.setSoundVolume(soundId, volume);
	}

	@Override
	public float d() {
		return audio.getSoundVolume(soundId);
	}

	@Override
	public void a() {
		audio.playSound(soundId);
	}

	@Override
	public void c() {
		audio.loopSound(soundId, true);
	}

	@Override
	public void b() {
		audio.stopSound(soundId);
	}

	@Override
	public void dispose() {
		audio.disposeSound(soundId);
	}

}
