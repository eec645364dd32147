/*
 * Supplies clip sets by name and keeps each one cached after it is built. On a cache miss,
 * getClipSet asks a replaceable factory for the set, initialises it and caches it. The default
 * factory reads the set as a bean through ioApi from the configured resource base. createClipSet
 * builds and initialises a set from clips already in hand.
 */
package lorvario.common.gdx.clip.impl;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.io.IOApi;
import lorvario.common.gdx.clip.Clip;
import lorvario.common.gdx.clip.Clip$Set;
import lorvario.common.gdx.clip.ClipApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Preset;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;

public class ClipApiImpl extends AbstractApi implements ClipApi {

	public static final String CLIPSET_NAME_DELIMITER = ">";

	public static final String SUFFIX = "clip";

	@Autowired
	public IOApi ioApi;

	@Preset
	ClipApiImpl$Settings settings;

	/**
	 * Keyed by the exact name passed to getClipSet.
	 */
	Map<String, Clip$Set> cache = new HashMap<String, Clip$Set>();

	Callable.CRP<Clip$Set, String> defaultClipSetFactory = new Callable.CRP<Clip$Set, String>() {

		@Override
		public Clip$Set call(String name) {
			// With the default base, the name "hero" gives "classpath:assets/clips/hero.clip".
			String filename = settings.resourceBase + name + ".clip";

			Clip$Set clipSet = ioApi.readBean(Clip$Set.class, filename);
			return clipSet;
		}
	};

	/**
	 * getClipSet reads this holder only on a cache miss. Replacing the factory therefore affects
	 * only names not yet cached.
	 */
	final Holder<Callable.CRP<Clip$Set, String>> clipSetFactory = new Holder.Impl<Callable.CRP<Clip$Set, String>>(
			defaultClipSetFactory);

	boolean assertState(Clip clip) {
		return clip.assertState();
	}

	@Override
	public Holder<Callable.CRP<Clip$Set, String>> clipSetFactory() {
		return clipSetFactory;
	}

	@Override
	public Clip$Set createClipSet(String name, Clip... clips) {
		// Sets built here are not added to the cache.
		Clip$Set clipSet = new Clip$Set(name, clips);
		clipSet.init();
		return clipSet;
	}

	@Override
	public Clip$Set getClipSet(String name) {
		Clip$Set clipSet = cache.get(name);
		// On a miss, a null factory or a null result throws NullPointerException. In either case
		// nothing is cached. Because init runs before put, every cached set is already
		// initialised.
		if (clipSet == null) {
			Callable.CRP<Clip$Set, String> factory = clipSetFactory.get();
			if (factory == null) {
				throw new NullPointerException("ClipSet factory not set");
			}
			clipSet = factory.call(name);
			if (clipSet == null) {
				throw new NullPointerException("ClipSet not found: " + name);
			}
			clipSet.init();
			cache.put(name, clipSet);
		}
		return clipSet;
	}

	@Override
	public void initClip(Clip clip) {
		// A null clip is ignored.
		if (clip != null) {
			clip.init();
		}
	}

}
