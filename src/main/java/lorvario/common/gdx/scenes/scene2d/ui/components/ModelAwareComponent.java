/*
 * Binds one model object to a component: link stores it and calls updateView, an empty hook for
 * subclasses, and destroy drops the reference; the model class is resolved from the generic type
 * once and cached.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import lorvario.util.lang.LangHelper;

public class ModelAwareComponent<M> extends AbstractComponent {
	public boolean locked;
	
	protected M model;
	

	private Class<M> modelType;
	
	@Override
	public void destroy() {
		model = null;
		super.destroy();
	}

	public M getModel() {
		return model;
	}

	public Class<M> getModelType() {
		if (modelType == null) {
			modelType = (Class<M>) LangHelper.getGenericType(this);
		}
		return modelType;
	}

	public void link(M model) {
		this.model = model;
		updateView();
	}
	
	public void updateView() {
	}
}
