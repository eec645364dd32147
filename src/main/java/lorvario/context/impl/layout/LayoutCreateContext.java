package lorvario.context.impl.layout;

import lorvario.context.IContext;
import lorvario.util.lang.ReflectionXmlStringViewAdapter;

/**
 * Inputs for one layout creation, filled by ContextLayoutManager; the container is set after
 * getContainer has chosen one.
 */
public class LayoutCreateContext<C, V extends View> extends ReflectionXmlStringViewAdapter
{
	/**
	 * The manager's context; null when setContext was never called on it.
	 */
	IContext appContext;

	/**
	 * A bean
	 */
	public Object bean;

	/**
	 * A bean id (bean is bound to)
	 */
	public String beanId;

	/**
	 * A container to build layout within
	 */
	public C container;

	/**
	 * A layout manager performing layout creation
	 */
	ContextLayoutManager<C, V> layoutManager;

	/**
	 * A view (deserialized) describing layout
	 */
	public V view;

	//
	// get/set
	//

	public IContext getAppContext() {
		return appContext;
	}

	public Object getBean() {
		return bean;
	}

	public String getBeanId() {
		return beanId;
	}

	public C getContainer() {
		return container;
	}

	public ContextLayoutManager<C, V> getLayoutManager() {
		return layoutManager;
	}

	public V getView() {
		return view;
	}

	public void setAppContext(IContext appContext) {
		this.appContext = appContext;
	}

	public void setBean(Object bean) {
		this.bean = bean;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public void setContainer(C container) {
		this.container = container;
	}

	public void setLayoutManager(ContextLayoutManager<C, V> layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setView(V view) {
		this.view = view;
	}

}
