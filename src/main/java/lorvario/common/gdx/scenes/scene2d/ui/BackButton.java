/*
 * Image that registers itself as its own click listener on init and, on click, calls
 * screenManager.back only when canBack returns true, so a click with nowhere to go does nothing.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import lorvario.common.gdx.ScreenManager;
import lorvario.context.impl.annotations.Autowired;

public class BackButton extends CompositeImage implements ClickListener {
	@Autowired
	public ScreenManager screenManager;
	
	@Override
	public void init() {
		super.init();
		setClickListener(this);
	}

	@Override
	public void destroy() {
		super.destroy();
	}
	
	@Override
	public void click(Actor actor, float x, float y) {
		if (screenManager.canBack()) {
			screenManager.back();
		}
	}
}
