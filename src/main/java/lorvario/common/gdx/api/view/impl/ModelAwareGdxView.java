/*
 * Model-aware view whose view is a libGDX actor, adding a lazily built layout proxy and a
 * visibility toggle.
 */
package lorvario.common.gdx.api.view.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvario.common.api.view.ViewApi;
import lorvario.common.api.view.impl.ModelAwareView;
import lorvario.context.impl.annotations.Autowired;

public class ModelAwareGdxView<M> extends ModelAwareView<Actor, M> {

	LayoutProxy layoutProxy;

	@Autowired
	public ViewApi viewApi;

	public LayoutProxy getLayoutProxy() {
		// Built once from the view present at the first call, then reused.
		if (layoutProxy == null) {
			layoutProxy = new LayoutProxy(getView());
		}
		return layoutProxy;
	}

	public void setVisible(boolean f) {
		getView().setVisible(f);
	}
}
