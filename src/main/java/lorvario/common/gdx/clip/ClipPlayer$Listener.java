/*
 * Callback that a player notifies each time its playback state changes.
 */
package lorvario.common.gdx.clip;

public interface ClipPlayer$Listener {

	void playerStateChanged(ClipPlayer clipPlayer);
}
