package cm.common.gdx.api.audio;

/** An interface used to update audio on every update of the audio manager. */
public interface AudioUpdater {

    /**
     * Handles update logic.
     *
     * @param id  name of updater
     * @param delta time since last update call
     * @return false if that updater has finished its task and should be removed
     */
    public boolean update(final String id, final float delta, final AudioApi api);
}
