/*
 * Declares a single method that returns the current text as a character sequence.
 */
package cm.common.gdx.creation;

public interface TextProvider {

    CharSequence getText();
}
