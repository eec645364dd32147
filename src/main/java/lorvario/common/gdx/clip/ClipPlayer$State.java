/*
 * Playback states: stopped with no clip, playing, or finished at a non-looping clip's end.
 */
package lorvario.common.gdx.clip;

public enum ClipPlayer$State {
	STOPPED, PLAYING, FINISHED
}
