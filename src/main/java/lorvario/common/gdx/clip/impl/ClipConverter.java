/*
 * Turns text into a Clip for the bean converter. "set>clip" picks the named clip from a clip set,
 * and a plain set name picks the set's first clip. Sets come from ClipApiImpl, which is looked up
 * in the context on first use. Any failure is passed to handle.
 */
package lorvario.common.gdx.clip.impl;

import lorvario.common.gdx.clip.Clip;
import lorvario.common.gdx.clip.Clip$Set;
import lorvario.context.impl.annotations.Bean;
import lorvario.xstream.AbstractConverter;

@Bean(singleton = true)
public class ClipConverter extends AbstractConverter<Clip> {

	public static Class<?>[] SUPPORTED_CLASSES = new Class<?>[] { Clip.class };

	ClipApiImpl clipFactory;

	public ClipConverter() {
		super(SUPPORTED_CLASSES);
	}

	/**
	 * Looked up once from the context and then reused.
	 */
	protected ClipApiImpl getClipFactory() {
		if (clipFactory == null) {
			clipFactory = context.getBean(ClipApiImpl.class);
		}
		return clipFactory;
	}

	@Override
	public <T> T getValue(String text, Class<T> type) {
		Clip clip = null;

		try {

			if (text != null) {

				if (isAssignableFrom(type, Clip.class)) {

					int sep = text.indexOf(ClipApiImpl.CLIPSET_NAME_DELIMITER);
					// sep > 0 requires a non-empty set name. "hero>run" gives set "hero" and clip
					// "run". A leading ">" gives sep 0, so the whole text is used as the set name.
					if (sep > 0) {
						String playsetName = text.substring(0, sep);
						String clipName = text.substring(sep + 1);

						Clip$Set playset = getClipFactory().getClipSet(playsetName);

						if (playset.contains(clipName)) {
							clip = playset.get(clipName);
						} else {
							throw new IllegalArgumentException("Unable to load animation clip from " + text);
						}
					} else {
						// With no delimiter, the first clip of the set is used.
						clip = getClipFactory().getClipSet(text).get(0);
					}

				} else {
					parseFailure(text, type);
				}
			}

		} catch (Exception e) {
			// Covers the errors thrown above and by getClipSet, such as a missing set. If handle
			// returns, the result stays null.
			handle("Failed instantiate animation (" + type + ") from text: " + text, e);
		}

		// Null text yields null.
		return (T) clip;
	}

}
