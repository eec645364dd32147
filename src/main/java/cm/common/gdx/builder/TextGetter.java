/*
 * Exposes an object's current text as a CharSequence for callers.
 */
package cm.common.gdx.builder;

public interface TextGetter {

	CharSequence getText();

}
