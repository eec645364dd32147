/*
 * The three states a player reports: stopped, playing, finished.
 */
package lorvario.animation.v2;

public enum Player$State {
    STOPPED,
    PLAYING,
    FINISHED
}
