package lorvario.common.gdx.clip;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorvario.util.lang.IdAware;

public class Clip$Layer extends IdAware.Impl<String> implements Cloneable {

	public String bitmap;

	public Clip$Frame[] frames;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient int index;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient TextureRegion region;

	@Override
	public Clip$Layer clone() throws CloneNotSupportedException {
		// Frames are deep-copied, so changes to a cloned layer's frames leave the source
		// untouched.
		final Clip$Layer clone = (Clip$Layer) super.clone();
		if (frames != null) {
			clone.frames = new Clip$Frame[frames.length];
			for (int i = 0; i < frames.length; i++) {
				clone.frames[i] = frames[i].clone();
			}
		}
		return clone;
	}

	public void tint(int color) {
		// Frames without a transform are skipped. A layer with null frames is unchanged.
		if (frames != null) {
			for (int i = 0; i < frames.length; i++) {
				if (frames[i].transform != null) {
					frames[i].transform.setTintColor(color);
				}
			}
		}
	}
}
