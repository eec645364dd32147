/*
 * Lets ActorBuilder.text set text on actors that are not CLabel.
 */
package cm.common.gdx.builder;

public interface TextSetter {
	void setText(CharSequence text);
}
