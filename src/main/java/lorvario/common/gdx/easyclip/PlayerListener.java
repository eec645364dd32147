/*
 * Callback that Player invokes after each change of its playback state.
 */
package lorvario.common.gdx.easyclip;

public interface PlayerListener {
    void playerStateChanged(Player player);
}
