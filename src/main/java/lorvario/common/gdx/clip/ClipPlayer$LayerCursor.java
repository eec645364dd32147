package lorvario.common.gdx.clip;

import com.badlogic.gdx.utils.Pool;

public class ClipPlayer$LayerCursor implements Pool.Poolable {

	public Clip$Frame frame;

	public Clip$Layer layer;

	/*
	 * we have separate transform object for each layer cursor, cause we
	 * iterate over all cursors every frame independently
	 */
	public Transform transform = new Transform();

	@Override
	public void reset() {
		layer = null;
		frame = null;
	}

	@Override
	public String toString() {
		return "layer=" + layer + ", frame=" + frame + ", tansform=" + transform;
	}

}
