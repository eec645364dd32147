/*
 * Test base that lazily builds a context from an XML resource named after the concrete test class,
 * e.g. a.b.FooTest loads "classpath:a/b/FooTest.xml", and forwards bean lookups to it.
 */
package lorvario.context.impl;

import lorvario.GenericTest;
import lorvario.context.IContext;

public abstract class AbstractContextTest extends GenericTest {

	private IContext context;

	protected IContext createContext() {
		context = new ContextFactory().createContext(getContextLocation());
		return context;
	}

	protected <T> T getBean(Class<T> clazz) {
		return getContext().getBean(clazz);
	}

	protected Object getBean(String id) {
		return getContext().getBean(id);
	}

	protected IContext getContext() {
		// Built once per test instance, on first access.
		if (context == null) {
			context = createContext();
		}
		return context;
	}

	protected String getContextLocation() {
		final String name = getClass().getName().replace('.', '/');
		return "classpath:" + name + ".xml";
	}

	protected void out(Object o) {
		System.out.println("" + o);
	}

}
