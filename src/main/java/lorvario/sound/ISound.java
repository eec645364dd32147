package lorvario.sound;

/**
 * sound object
 */
public interface ISound {
}
