/*
 * Creates one child component of type C per model of type CM and links each model into it. The
 * children live in an owned list that callers see only through a read-only view; placing them on
 * screen is left to subclasses. New children are appended in model order. Clearing detaches every
 * child, strips its listeners and releases it before emptying the list, and destroy does this
 * before the parent's destroy.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.scenes.scene2d.ui.ComponentClickListener;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;

/**
 * Не нужно рассматривать этот компонет как список. 
 * Здесь просто общая логика при работе с другими компонентами: создание и наполнение их моделью. 
 * Подразумевается, что пользователь с помощью других инструментов (TODO)
 * сам решит как их отображать. 
 * 
 */
public class ModelAwareComponentList<M, C extends ModelAwareComponent<CM>, CM> extends ModelAwareComponent<M> {
	/**
	 * Тип компонента
	 */	
	private Class<C> componentType;
	/**
	 * Тип модели компонента
	 */
	private Class<CM> componentModelType;
	
	private final List<C> components = new ArrayList<C>();
	/**
	 * A live view: it reflects every later add and clear without being rebuilt.
	 */
	private List<C> readOnlyComponents = Collections.unmodifiableList(components);
	

	protected void clearComponents() {
		for (C c : components) {
			c.remove();
			GdxHelper.removeActorListeners(c);
			releaseComponent(c);
		}
		components.clear();
	}

	public C createComponent(CM model) {
		C component = getComponent(getComponentType());
		component.link(model);
		components.add(component);
		return component;
	}

	protected List<C> createComponents(List<? extends CM> models) {
		return createComponents(models, null);
	}
	
	/**
	 * Returns the whole child list, not just the new ones: with two children already present and
	 * three models, the result has five entries. init, when given, runs after each model is
	 * linked.
	 */
	protected List<C> createComponents(List<? extends CM> models, Callable.CP<C> init) {
		for (CM item : models) {
			C component = createComponent(item);
			if (init != null) {
				init.call(component);
			}
		}
		return getComponents();
	}
	
	@Override
	public void destroy() {
		clearComponents();
		super.destroy();
	}
	
	/**
	 * Compares each child's model with LangHelper.equals in creation order and returns the first
	 * match, or null.
	 */
	public C findComponent(CM model) {
		for (C c : components) {
			if (LangHelper.equals(model, c.getModel())) {
				return c;
			}
		}
		return null;
	}

	public Class<CM> getComponentModelType() {
		if (componentModelType == null) {
			componentModelType = (Class<CM>) LangHelper.getGenericType(this, 2);
		}
		return componentModelType;
	}

	public Class<C> getComponentType() {
		if (componentType == null) {
			componentType = (Class<C>) LangHelper.getGenericType(this, 1);
		}
		return componentType;
	}
	
	public List<C> getComponents() {
		return readOnlyComponents;
	}
	
	@Override
	public FocusableControl getDefaultFocusableControl(boolean isScreen) {
		// Only a screen gets a default, and then it is the first child; an empty list gives null.
		return isScreen && !components.isEmpty() ? components.get(0) : null;
	}
	
	public void setComponentClickListener(ComponentClickListener<C> componentClickListener) {
		for (C component : components) {
		}
	}
	
	public void setComponentModelType(Class<CM> componentModelType) {
		this.componentModelType = componentModelType;
	}
	
	public void setComponentType(Class<C> componentType) {
		this.componentType = componentType;
	}
}
