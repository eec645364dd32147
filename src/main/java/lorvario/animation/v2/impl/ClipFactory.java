/*
 * Loads clip sets from resources, caching each one under the name it was asked for. call checks
 * the cache, builds a path from the settings, reads the file with XStream or Kryo depending on the
 * configured format, then records the resource name, runs init and caches the result. Both readers
 * are created only when first needed. call is synchronized and is the only caller of the two
 * private loaders, so the cache and the lazily created reader fields are only touched under that
 * lock.
 */
package lorvario.animation.v2.impl;

import lorvario.animation.v2.Clip$Frame;
import lorvario.animation.v2.Clip$Layer;
import lorvario.animation.v2.Clip$Set;
import java.util.HashMap;
import java.util.Map;

import lorvario.animation.v2.Clip;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.io.KryoBeanFactory;
import lorvario.util.lang.Callable.CRP;
import lorvario.util.lang.LangHelper;
import lorvario.util.system.GenericSettings;
import lorvario.util.system.SystemHelper;
import lorvario.xstream.impl.XStream;
import lorvario.xstream.impl.XStreamBeanFactory;

@Bean(singleton = true)
public class ClipFactory implements CRP<Clip$Set, String> {

	public static final String CLIPSET_NAME_DELIMITER = ">";

	public static final String SUFFIX = "clip";

	static public class Settings extends GenericSettings {
		public String format = SystemHelper.platformPreferredFormat();
		public String resourceBase = "classpath:assets/atlases/";
	}

	Settings settings = Settings.loadSystemSettings(Settings.class);

	KryoBeanFactory<Clip$Set, String> kryo;
	XStreamBeanFactory<Clip$Set, String> xstream;

	/**
	 * Клипы идентифицируются по имени ресурса (с xml файлом).
	 */
	Map<String, Clip$Set> cache = new HashMap<String, Clip$Set>();

	public ClipFactory() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized Clip$Set call(String input) {
		// A repeated name returns the same instance, so callers share one clip set and init runs
		// once per name.
		Clip$Set clip = cache.get(input);
		if (clip != null) {
			return clip;
		}
		// For example, with the default resourceBase, format "xml" and input "hero", this gives
		// "classpath:assets/atlases/hero.clip.xml".
		String file = settings.resourceBase + input + "."
				+ SUFFIX + "." + settings.format;
		try {
			if ("xml".equals(settings.format)) {
				clip = loadXStream(file);
			} else if ("kryo".equals(settings.format)) {
				clip = loadKryo(file);
			}
		} catch (Exception e) {
			// Read failures are rethrown as runtime exceptions carrying the full path, so nothing
			// is cached for that name.
			LangHelper.throwRuntime("Failed to load clip from resource: " + file, e);
		}
		clip.resource = input;
		clip.init();
		cache.put(input, clip);
		return clip;
	}

	/**
	 * Builds a set in memory from clips the caller already has; it is neither cached nor given a
	 * resource name.
	 */
	public Clip$Set createClipSet(String id, final Clip... clips) {
		Clip$Set clipSet = new Clip$Set();
		clipSet.setId(id);
		clipSet.clipsArray = clips;
		clipSet.init();

		return clipSet;
	}

	private Clip$Set loadKryo(String file) {
		if (kryo == null) {
			kryo = KryoBeanFactory.getInstance();
		}
		return kryo.readObject(Clip$Set.class, file);		
	}

	private Clip$Set loadXStream(String file) {
		if (xstream == null) {
			xstream = new XStreamBeanFactory<Clip$Set, String>();
			XStream xs = xstream.getXstream();
			// These aliases map the element names written in the XML files to the nested clip
			// classes, and they are registered only once when the reader is created.
			xs.registerAlias("lorvario.animation.v2.Clip$-Set", Clip$Set.class);
			xs.registerAlias("lorvario.animation.v2.Clip$-Layer", Clip$Layer.class);
			xs.registerAlias("lorvario.animation.v2.Clip$-Frame", Clip$Frame.class);
		}
		return xstream.createBean(file);
	}
}
