/*
 * Shrinks an actor about its centre from full size to nothing, then restores scale 1 and detaches
 * it from its parent.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class DisappearanceAction extends TemporalAction {

	@Override
	protected void begin() {
		actor.setOriginX(actor.getWidth() * 0.5f);
		actor.setOriginY(actor.getHeight() * 0.5f);
	}

	@Override
	protected void end() {
		// Scale is restored before removal so the actor shows at full size if added again.
		actor.setScale(1f);
		actor.remove();
	}

	@Override
	public void update(float progress) {
		actor.setScale(1f - progress);
	}
}
