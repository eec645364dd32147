/*
 * Turns text into a Clip, either as "set>clipId", which loads the clip set through the ClipFactory
 * and picks the clip with that id, or as a bare set name, which takes the set's first clip. Null
 * text gives null, and any failure, including an unknown id, is passed to the inherited handle
 * method instead of escaping.
 */
package lorvario.animation.v2.impl;

import lorvario.animation.v2.Clip$Set;
import lorvario.animation.v2.Clip;
import lorvario.context.impl.annotations.Bean;
import lorvario.xstream.impl.AbstractConverter;

@Bean(singleton = true)
public class ClipConverter extends AbstractConverter<Clip> {

	public static Class<?>[] SUPPORTED_CLASSES = { Clip.class };

	ClipFactory clipFactory;

	public ClipConverter() {
		super(SUPPORTED_CLASSES);
	}

	protected ClipFactory getClipFactory() {
		if (clipFactory == null) {
			// The factory is looked up from the context on first use and then kept, so later
			// conversions skip the lookup.
			clipFactory = context.getBean(ClipFactory.class);
		}
		return clipFactory;
	}
	
	@Override
	public <T> T getValue(String text, Class<T> type) {
		Clip clip = null;
		if (text != null) {
			try {
				if (isAssignableFrom(type, Clip.class)) {
					int refDelimiterIndex = text.indexOf(ClipFactory.CLIPSET_NAME_DELIMITER);
					// A delimiter at index 0 falls to the else branch, so ">walk" is loaded whole
					// as a set name.
					if (refDelimiterIndex > 0) {
						String source = text.substring(0, refDelimiterIndex);
						String clipId = text.substring(refDelimiterIndex + 1);
						Clip$Set clipSet = getClipFactory().call(source);
						if (clipSet.contains(clipId)) {
							clip = clipSet.get(clipId);
						} else {
							throw new IllegalArgumentException(
									"Unable to load animation clip from " + text);
						}
					} else {
						clip = getClipFactory().call(text).get(0);
					}
				} else {
					parseFailure(text, type);
				}
			} catch (Exception e) {
				handle(
						"Failed instantiate animation (" + type + ") from text: " + text,
						e);
			}
		}
		return (T) clip;
	}
}
