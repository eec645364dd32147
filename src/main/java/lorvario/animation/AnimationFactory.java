/*
 * Loads animation sets from XML and caches them by resource id. The string overload builds the
 * path from resourceLocation, the id and .xml, then parses it through the reader overload and
 * stores the result. The reader overload lazily creates one shared parser, preparing it once from
 * the preprocessing resource, and links each animation back to its set.
 */
package lorvario.animation;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import lorvario.context.impl.annotations.Bean;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.xstream.XStream;

@Bean
public class AnimationFactory extends GenericBean {

    static final String XSTREAM_PREPROCESSING_RESOURCE = "classpath:lorvario/animation/xstream_animation.xml";

    protected XStream xstream;
    protected String resourceLocation ="classpath:animations/";

    /**
     * Keyed by resourceId; changing resourceLocation later does not evict entries already loaded.
     */
    protected Map<String, AnimationSet> cache = new HashMap<>();

    public AnimationSet getAnimationSet(Reader reader) {
        if (xstream == null) {
            xstream = new XStream();
            xstream.parse(XSTREAM_PREPROCESSING_RESOURCE);
        }

        // Clears objects from the previous parse so that index 0 below is this document's root,
        // which must be an AnimationSet.
        xstream.clearObjects();
        xstream.parse(reader);

        AnimationSet animations = (AnimationSet) xstream.getObjects().get(0);

        //вносим обратную ссылку на набор в каждый animation
        for (Animation a : animations.getAnimations()) {
            a.setAnimationSet(animations);
        }

        return animations;
    }

    public AnimationSet getAnimationSet(String resourceId) {
        // Only successful loads are cached. On failure throwRuntime is called with the cause and
        // nothing is stored, and the reader is closed in every case.
        AnimationSet animationSet = cache.get(resourceId);
        if (animationSet == null) {
            Reader reader = null;
            try {
                reader = IOHelper.getResourceReader(resourceLocation + resourceId + ".xml");
                animationSet = getAnimationSet(reader);
                cache.put(resourceId, animationSet);
            } catch (Exception e) {
                throwRuntime("Failed to read animation set '" + resourceId + "'", e);
            } finally {
                IOHelper.safeClose(reader);
            }
        }
        return animationSet;
    }

    public String getResourceLocation() {
        return resourceLocation;
    }

    public void setResourceLocation(String resourceLocation) {
        this.resourceLocation = resourceLocation;
    }
}
