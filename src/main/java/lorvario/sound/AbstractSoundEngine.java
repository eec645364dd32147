/*
 * Rethrows a RuntimeException unchanged when no message is given; otherwise wraps the exception
 * with the message.
 */
package lorvario.sound;

public abstract class AbstractSoundEngine implements ISoundEngine {
    protected void handle(Exception e, String message) {
        if (message == null && e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }

        throw new RuntimeException(message, e);
    }
}
