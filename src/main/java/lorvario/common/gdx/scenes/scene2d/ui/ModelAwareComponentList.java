package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;

/**
 * Список {@link lorvario.common.gdx.scenes.scene2d.ui.ModelAwareComponent}'s.
 */
public class ModelAwareComponentList<M, C extends ModelAwareComponent<CM>, CM> extends ModelAwareComponent<M> {

	@Autowired(required = false, id = "clickAnimator")
	public ClickListener clickAnimator;

	/** Type of the components created by this list */
	private Class<C> componentType;
	/** Model type of {@link #componentType} */
	private Class<CM> componentModelType;
	private List<C> components = new ArrayList<C>();
	/**
	 * Live read-only view of components; it reflects later adds and clears.
	 */
	private List<C> readOnlyComponents = Collections.unmodifiableList(components);

	/** Set by {@link #setComponentClickListener(ComponentClickListener)} */
	private ComponentClickListenerAdapter<C> componentClickListenerAdapter;

	/**
	 * You can {@link #componentType} not set and then it will be taken from
	 * generic signature of super class.
	 */
	public void setComponentType(Class<C> componentType) {
		this.componentType = componentType;
	}

	/** See {@link #setComponentType(Class)} */
	public void setComponentModelType(Class<CM> componentModelType) {
		this.componentModelType = componentModelType;
	}

	public Class<C> getComponentType() {
		if (componentType == null) {
			// Index 1 is C in <M, C, CM>. An explicit setComponentType() value takes precedence.
			componentType = (Class<C>) LangHelper.getGenericType(this, 1);
		}
		return componentType;
	}

	public Class<CM> getComponentModelType() {
		if (componentModelType == null) {
			// Index 2 is CM in <M, C, CM>.
			componentModelType = (Class<CM>) LangHelper.getGenericType(this, 2);
		}
		return componentModelType;
	}

	public C createComponent(CM componentModel) {
		// Pooled and already initialized. It is linked before the listener is set, so updateView()
		// runs first.
		C component = getComponent(getComponentType());
		component.link(componentModel);
		// Поддержка глобального (для всех компонент) обработчика кликов componentClickListener
		if (componentClickListenerAdapter != null) {
			// One adapter instance is shared by all components of this list.
			component.setClickListener(componentClickListenerAdapter);
		}
		components.add(component);
		return component;
	}

	/**
	 * Returns READ ONLY list of components. If you want modify it please use
	 * {@link #createComponent(Object)}.
	 */
	public List<C> getComponents() {
		return readOnlyComponents;
	}

	public C findComponent(CM componentModel) {
		for (C component : components) {
			// The first component whose model matches is returned; null is returned if none match.
			if (LangHelper.equals(componentModel, component.getModel())) {
				return component;
			}
		}
		return null;
	}

	protected List<C> createComponents(List<CM> componentModels) {
		for (CM componentModel : componentModels) {
			createComponent(componentModel);
		}
		return getComponents();
	}

	/** Unlink components but not delete nor remove it from actor list */
	protected void clearComponents() {
		for (C component : components) {
			// Each destroy() returns the component to the pool, so the list must be emptied
			// afterwards.
			component.destroy();
		}
		components.clear();
	}

	/**
	 * Sets the click listener for every existing component and every component
	 * that will be created by this list
	 */
	public void setComponentClickListener(ComponentClickListener<C> componentClickListener) {
		// Passing null removes the listener from every existing component as well.
		componentClickListenerAdapter = componentClickListener == null ? null : new ComponentClickListenerAdapter<C>(
				componentClickListener);
		// Автоматический анимированный отлик от кликов
		if (componentClickListenerAdapter != null && clickAnimator != null) {
			// Appended after the component listener, so the animation runs after the handler.
			componentClickListenerAdapter.addClickListener(clickAnimator);
		}
		for (C component : components) {
			component.setClickListener(componentClickListenerAdapter);
		}
	}
}
