/*
 * Groups clips: clipsArray is the serialized list, and init links each clip back to this set, lays
 * out its times and registers it in the transient clips registry, which every lookup then queries.
 * init must run after clipsArray is set and before any lookup.
 */
package lorvario.animation.v2;

import lorvario.util.lang.IdAware;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryMapImpl;

public class Clip$Set extends IdAware.Impl<String> {
    public final transient Registry.Map<Clip, String> clips = new RegistryMapImpl<Clip, String>();
    public Clip[] clipsArray;
    public transient String resource;

    public Clip$Set() {

    }

    /* links the clips of clipsArray to this set, initializes and registers them */
    public void init() {
        for (Clip clip : clipsArray) {
            clip.set = this;
            clip.init();
            clips.add(clip);
            // assertState returns true and does its checking through its own asserts, so this line
            // runs only with assertions enabled.
            assert clip.assertState();
        }
    }

    public boolean contains(Clip clip) {
        return clips.contains(clip);
    }

    public boolean contains(String clipId) {
        return clips.find(clipId) != null;
    }

    public Clip get(String clipId) {
        return clips.get(clipId);
    }

    public int size() {
        return clips.size();
    }

    public Clip get(int index) {
        return clips.get(index);
    }

    public int indexOf(Clip clip) {
        return clips.indexOf(clip);
    }

    public void add(Clip clip) {
        clips.add(clip);
    }

}
