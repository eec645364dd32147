/*
 * A layer of a clip: a bitmap name and its ordered frames, with a helper that tints every frame
 * and a clone that copies the frames deeply.
 */
package lorvario.animation.v2;

import lorvario.util.lang.IdAware;

public class Clip$Layer extends IdAware.Impl<String> implements Cloneable {
    public String bitmap;
    public transient  int index;
    public  Clip$Frame[] frames;

    /**
     * Frames without a transform are skipped, and the packed ARGB color is split by
     * Transform.setTintColor.
     */
    public void tint(int color) {
        if (frames != null) {
            for (int i = 0; i < frames.length; i++) {
                if (frames[i].transform != null) {
                    frames[i].transform.setTintColor(color);
                }
            }
        }
    }

    @Override
    public Clip$Layer clone() throws CloneNotSupportedException {
        Clip$Layer clone = (Clip$Layer) super.clone();
        if (frames != null) {
            clone.frames = new Clip$Frame[frames.length];
            for (int i = 0; i < frames.length; i++) {
                clone.frames[i] = frames[i].clone();
            }
        }
        return clone;
    }
}
