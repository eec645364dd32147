package lorvario.sound;

/**
 * Sound engine
 */
public interface ISoundEngine {
    void playMusic(String resourceName);

    void pauseMusic();

    void resumeMusic();

    void stopMusic();

    boolean isMusicStopped();

    /**
     * @return true if music is paused, false if music is not started or music is playing
     */
    boolean isMusicPaused();

    /**
     * The returned ISound is the handle later passed to playSound and isPlayingSound.
     */
    ISound loadSound(String resourceName);

    void playSound(ISound sound);

    boolean isPlayingSound(ISound sound);
}
