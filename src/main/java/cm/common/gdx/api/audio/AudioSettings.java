package cm.common.gdx.api.audio;

/** Wrapper of audio settings that can be changeable any time. */
public interface AudioSettings {

    /**
     * Sets the soundVolume in the range [0,1]. 0 is off, 1 is max soundVolume.
     *
     * @param volume values are lower than 0 or greater than 1 is not allowed
     */
    public void setSoundVolume(float volume);

    /**
     * Sets the musicVolume in the range [0,1]. 0 is off, 1 is max musicVolume.
     *
     * @param volume values are lower than 0 or greater than 1 is not allowed
     */
    public void setMusicVolume(float volume);

    /** If looping is true than all sounds will be pause, otherwise all resume. */
    public void setLooping(boolean looping);
}
