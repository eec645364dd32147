/*
 * Interpolates an actor's transform matrix between a start and an end matrix over the action's
 * duration. setActor requires an actor of type j and keeps it as transformGroup, which begin, end
 * and update all use. setTransformMatrix passes the caller's matrices into the owned start and end
 * matrices.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.j;

/**
 * Transforms actor with start and end matrix.
 */
public class TransformAction extends TemporalAction {
	protected Matrix3 endMatrix = new Matrix3();
	protected Matrix3 startMatrix = new Matrix3();
	protected j transformGroup;

	@Override
	public void begin() {
		transformGroup.getTransform().b(startMatrix);
	}

	@Override
	public void end() {
		transformGroup.getTransform().b(endMatrix);
	}

	@Override
	public void reset() {
		super.reset();
		transformGroup = null;
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		if (actor != null) {
			// Checked only when assertions are on; otherwise a wrong type fails at the cast.
			assert actor instanceof j : "TransformGroup expected, "
					+ actor.getClass() + " found";
			transformGroup = (j) actor;
		} else {
			// Detaching runs reset, which also clears transformGroup.
			reset();
		}
	}

	public void setTransformMatrix(Matrix3 startMatrix, Matrix3 endMatrix) {
		this.startMatrix.b(startMatrix);
		this.endMatrix.b(endMatrix);
	}

	@Override
	public void update(float progress) {
		assert progress <= 1f;
		float[] M = transformGroup.getTransform().val;
		float[] S = startMatrix.val;
		float[] E = endMatrix.val;
		// Element-wise linear blend over all nine entries: start 0, end 10 at progress 0.25 gives
		// 2.5.
		for (int i = 0; i < S.length; i++) {
			float s = S[i];
			M[i] = s + (E[i] - s) * progress;
		}
	}
}
