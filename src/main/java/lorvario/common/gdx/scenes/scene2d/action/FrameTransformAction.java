/*
 * Animates a transform-group actor between two animation frames. setFrames turns each frame's
 * scale, shear and translation into the inherited start and end matrices; update blends alpha and,
 * for distinct frames, the matrix. setFrames must run before setActor, which uses the start matrix
 * and reads the start frame's hidden flag.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvario.animation.Frame;
import lorvario.common.gdx.OldGdxHelper;

/**
 * Transforms actor with alpha, start and end frames of {@link Frame} type.
 */
public class FrameTransformAction extends TransformAction {
	public Frame endFrame;
	public Frame startFrame;

	private void setFrameMatrix(Frame frame, Matrix3 matrix) {
		OldGdxHelper.createMatrix(
				frame.getScaleX(),
				frame.getScaleY(),
				frame.getShearX(),
				frame.getShearY(),
				frame.getTranslateX(),
				frame.getTranslateY(),
				matrix);
	}

	@Override
	public void reset() {
		// Frames are cleared here as well because detaching the actor reaches this reset through
		// the parent's setActor.
		startFrame = null;
		endFrame = null;
		super.reset();
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		// On detach the parent has already reset, clearing the frames, so returning here avoids
		// reading a null start frame.
		if (actor == null) {
			return;
		}
		transformGroup.getTransform().b(startMatrix);
		actor.setVisible(!startFrame.isHidden());
	}

	public void setFrames(Frame startFrame, Frame endFrame) {
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		setFrameMatrix(startFrame, startMatrix);
		setFrameMatrix(endFrame, endMatrix);
	}

	@Override
	public void update(float progress) {

		// Example: alpha 0.2 to 1.0 at progress 0.5 gives 0.6; equal alphas take the start value
		// directly.
		if (startFrame.frameAlpha != endFrame.frameAlpha) {
			actor.getColor().a = startFrame.frameAlpha + (endFrame.frameAlpha - startFrame.frameAlpha) * progress;
		} else {
			actor.getColor().a = startFrame.frameAlpha;
		}

		// Reference check: when both ends are the same Frame object the matrix is left alone,
		// while distinct frames with equal values still interpolate.
		if (startFrame != endFrame) {
			super.update(progress);
		}
	}
}
