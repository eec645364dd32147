package cm.common.gdx.api.audio;

public interface AudioApi {

    /**
     * Registers an updater that is called on every update of the audio manager
     * until it reports that it has finished.
     *
     * @param id    reference key name of updater
     * @param updater specific implementation to be updated
     */
    public void addMusicEffect(final String id, final AudioUpdater updater);

    public AudioSettings getSettings();

    public boolean musicLooping(final String name);

    public float getMusicVolume(final String name);

    public void loopMusicMuted(String name);

    public void loopMusic(String name);

    public void setMusicVolume(String name, float volume);

    public long loopSound(String name);

    public void stopSound(String name);

    public void playSound(String name);

    /** Stores the flag that is checked before sounds are resumed on {@code resume}. */
    public void lockSounds(boolean paused);

    /** Resumes all loaded sounds if looping is false */
    public void resumeSounds();
}
