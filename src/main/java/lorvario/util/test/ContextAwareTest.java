/*
 * Gives test subclasses a lazily built context, loaded from an overridable location, with bean
 * lookup by type or id.
 */
package lorvario.util.test;

import lorvario.GenericTest;
import lorvario.context.IContext;
import lorvario.context.impl.ContextFactory;

public abstract class ContextAwareTest extends GenericTest
{

	private IContext context;

	protected IContext createContext()
	{
		context = new ContextFactory().createContext(getContextLocation());
		return context;
	}

	protected <T> T getBean(Class<T> type)
	{
		return getContext().getBean(type);
	}

	protected Object getBean(String id)
	{
		return getContext().getBean(id);
	}

	/**
	 * Builds the context on first use only; a direct createContext call replaces the cached one.
	 */
	protected IContext getContext()
	{
		if (context == null)
		{
			context = createContext();
		}
		return context;
	}

	protected String getContextLocation()
	{
		return "classpath:context/lorvario-common";
	}

	protected void out(Object o)
	{
		System.out.println(o + "");
	}

}
