/*
 * Names the two audio mute changes: sound effects and music.
 */
package lorvario.common.gdx.api.audio;

public enum AudioApi$Event {
    SOUNDS_MUTE_CHANGED,
    MUSIC_MUTE_CHANGED;
}
