/*
 * Resolves the atlas texture regions for every layer of a clip, building them for the clip's whole
 * set on the first request. The first call for a set loads the set's atlas and looks up one region
 * per layer of each clip in that set. It stores the table under the set id. Later calls for any
 * clip of that set only index into the cached table by the clip's position.
 */
package lorvario.common.gdx.animation;

import lorvario.common.gdx.clip.Clip$Layer;
import lorvario.common.gdx.clip.Clip$Set;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.clip.Clip;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;

@Bean(singleton = true)
public class ClipTextureFactory implements Callable.CRP<TextureRegion[], Clip> {
  @Autowired
  public GraphicsApi graphicsApi;
  /**
   * Keyed by set id; nothing in this class removes entries, so each set is resolved at most once
   * per factory instance.
   */
  Map<String, TextureRegion[][]> cache = new HashMap<String, TextureRegion[][]>();

  @Override
  public TextureRegion[] call(Clip clip) {
    Clip$Set set = clip.set;
    TextureRegion[][] clipSet = cache.get(set.getId());
    if (clipSet == null) {
      clipSet = new TextureRegion[set.size()][];
      // The atlas name is the set's resource when one is given, otherwise the set's id.
      TextureAtlas atlas = graphicsApi.getTextureAtlas(set.resource == null ? set.id : set.resource);
      for (int i = 0; i < set.size(); ++i) {
        Clip c = set.get(i);
        clipSet[i] = new TextureRegion[c.layers.length];
        for (int l = 0; l < c.layers.length; ++l) {
          Clip$Layer layer = c.layers[l];
          String region = LangHelper.nvl(layer.bitmap, layer.id);
          clipSet[i][l] = atlas.findRegion(region);
          if (clipSet[i][l] == null) {
            // A missing region aborts before the cache put, so nothing partial is stored and the
            // next call retries the whole set.
            throw new NullPointerException("Region '" + region + "' not found in atlas " + atlas);
          }
        }
      }
      cache.put(set.getId(), clipSet);
    }
    // The row is chosen by the clip's position in its set, the same order the table was filled in
    // above.
    return clipSet[set.indexOf(clip)];
  }
}
