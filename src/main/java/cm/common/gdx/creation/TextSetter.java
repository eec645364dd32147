/*
 * Declares a single method through which the displayed text is replaced.
 */
package cm.common.gdx.creation;

public interface TextSetter {

    public void setText(CharSequence text);
}
