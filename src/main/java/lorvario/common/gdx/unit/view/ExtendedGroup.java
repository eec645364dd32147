/*
 * A scene2d group that runs optional callbacks with the sprite batch immediately before and after
 * its normal drawing of children, so extra rendering can be layered under or over them.
 */
package lorvario.common.gdx.unit.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

import lorvario.util.lang.Callable;

public class ExtendedGroup extends Group {

	Callable<SpriteBatch, SpriteBatch> beforeDrawCallable;

	public Callable<SpriteBatch, SpriteBatch> getBeforeDrawCallable() {
		return beforeDrawCallable;
	}

	public void setBeforeDrawCallable(Callable<SpriteBatch, SpriteBatch> beforeDrawCallable) {
		this.beforeDrawCallable = beforeDrawCallable;
	}

	Callable<SpriteBatch, SpriteBatch> afterDrawCallable;

	public Callable<SpriteBatch, SpriteBatch> getAfterDrawCallable() {
		return afterDrawCallable;
	}

	public void setAfterDrawCallable(Callable<SpriteBatch, SpriteBatch> afterDrawCallable) {
		this.afterDrawCallable = afterDrawCallable;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (beforeDrawCallable != null) {
			// The callbacks' return values are ignored, and a null callback is skipped.
			beforeDrawCallable.call(batch);
		}
		super.draw(batch, parentAlpha);
		if (afterDrawCallable != null) {
			afterDrawCallable.call(batch);
		}
	}
}
