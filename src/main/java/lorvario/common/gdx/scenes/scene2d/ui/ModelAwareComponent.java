/*
 * Component bound to one model: link stores it and calls the updateView hook, and destroy drops it
 * before pooling; the model class is resolved lazily from the generic signature and cached.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import lorvario.util.lang.LangHelper;

public class ModelAwareComponent<M> extends AbstractComponent {

	protected M model;

	private Class<M> modelType;

	@Override
	public void destroy() {
		this.model = null;
		super.destroy();
	};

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

	public M getModel() {
		return model;
	}

	protected void updateView() {
	}

}
