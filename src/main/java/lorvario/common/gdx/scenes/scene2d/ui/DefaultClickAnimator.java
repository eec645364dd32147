/*
 * Click feedback listener: each click makes the clicked actor swell to scaleX and scaleY over 30%
 * of duration, shrink back to 1 over the other 70%, and finally turn a group's transform off
 * again. Group transform is switched on first because a group without it does not draw its scale.
 * The fields are public so each instance can be tuned.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import lorvario.context.impl.annotations.Bean;

@Bean(singleton = false)
public class DefaultClickAnimator extends ClickListener {
	public float duration = 0.2f;
	public float scaleX = 1.2f;
	public float scaleY = 1.2f;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Actor target = event.getListenerActor();
		if (target instanceof Group) {
			((Group) target).setTransform(true);
		}
		// Centres the origin so the pulse grows from the middle.
		target.setOrigin(target.getWidth() / 2f, target.getHeight() / 2f);
		// With the default 0.2 s, growth takes 0.06 s and the return 0.14 s.
		target.addAction(Actions.sequence(
				Actions.scaleTo(scaleX, scaleY, duration * 0.3f, null),
				Actions.scaleTo(1f, 1f, duration * 0.7f, null),
				Actions.action(UndoTransformAction.class)));
	}

	/**
	 * Turns the group transform off again once the click animation is over.
	 */
	static class UndoTransformAction extends Action {
		/**
		 * Reset by restart so a pooled instance runs again.
		 */
		private boolean undone = false;

		@Override
		public boolean act(float delta) {
			if (!undone) {
				if (actor instanceof Group) {
					((Group) actor).setTransform(false);
				}
				undone = true;
			}
			// Always true at this point, so the action completes on its first step.
			return undone;
		}

		@Override
		public void restart() {
			undone = false;
		}
	}

}
