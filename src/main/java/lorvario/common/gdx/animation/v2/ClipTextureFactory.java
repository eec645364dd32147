/*
 * Maps a clip to one texture region per layer, built from its clip set's atlas. The first request
 * for any clip in a set resolves regions for every clip in that set and caches them under the set
 * id. Later calls only pick the row for the requested clip by its position in the set.
 */
package lorvario.common.gdx.animation.v2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

import lorvario.animation.v2.Clip;
import lorvario.animation.v2.Clip$Layer;
import lorvario.animation.v2.Clip$Set;
import lorvario.common.gdx.GdxFactory;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;

@Bean(singleton = true)
public class ClipTextureFactory implements Callable.CRP<TextureRegion[], Clip> {

	@Autowired
	public GdxFactory gdxFactory;

	/**
	 * Set id to a table with one row per clip in set order and one region per layer; entries are
	 * never removed.
	 */
	Map<String, TextureRegion[][]> cache = new HashMap<String, TextureRegion[][]>();

	@Override
	public TextureRegion[] call(Clip clip) {
		Clip$Set set = clip.set;

		TextureRegion[][] set2tr = cache.get(set.getId());

		// Built once per set id, so every clip of the set shares the one atlas lookup.
		if (set2tr == null) {
			set2tr = new TextureRegion[set.size()][];

			TextureAtlas atlas = gdxFactory.getTextureAtlas(set.resource);

			for (int i = 0; i < set.size(); ++i) {
				Clip c = set.get(i);

				set2tr[i] = new TextureRegion[c.layers.length];
				for (int li = 0; li < c.layers.length; ++li) {
					Clip$Layer layer = c.layers[li];

					String regName = LangHelper.nvl(layer.bitmap, layer.id);
					set2tr[i][li] = atlas.findRegion(regName);
					// A missing region throws before the put below, so a half-filled table is
					// never cached.
					if (set2tr[i][li] == null)
						throw new NullPointerException("Region '" + regName + "' not found in atlas " + atlas);
				}

			}
			cache.put(set.getId(), set2tr);
		}

		// Row chosen by the clip's index in its set, matching the build order above.
		return set2tr[set.indexOf(clip)];
	}

}
