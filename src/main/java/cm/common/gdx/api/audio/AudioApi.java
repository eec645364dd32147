package cm.common.gdx.api.audio;

public interface AudioApi {

    /**
     * Registers an updater that is called on every update of the audio manager
     * until it reports that it has finished.
     *
     * @param id    reference key name of updater
     * @param updater specific implementation to be updated
     */
    public void addUpdater(final String id, final AudioUpdater updater);

    public AudioSettings getSettings();

    public boolean isLoaded(final String name);

    public float getMusicPosition(final String name);

    public void prepareMusic(String name);

    public void playMusic(String name);

    public void setMusicVolume(String name, float volume);

    public long playSound(String name);

    public void stopSound(String name);

    public void setSoundVolume(String name);

    /** Stores the flag that is checked before sounds are resumed on {@code resume}. */
    public void setPaused(boolean paused);

    /** Resumes all loaded sounds if looping is false */
    public void resumeAll();
}
