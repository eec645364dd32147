/*
 * Base for helpers wired into the context: setContext stores the context, fetches the PoolManager
 * bean, then calls init, so subclasses can use both inside init. As a bean processor it returns
 * false for every bean.
 */
package lorvario.context.impl.annotations;

import java.util.concurrent.ScheduledExecutorService;

import lorvario.context.BeanNotFoundException;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.pool.PoolManager;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class StaticAnnotationsLinker implements IContextAware, ContextAnnotationsManager$BeanProcessor {

	protected IContext context;

	protected ScheduledExecutorService executor;

	protected PoolManager poolManager;

	protected transient Log log = LogFactory.getLog(getClass());

	protected <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}

	/**
	 * Same lookup as getBean, but a missing bean gives null instead of a BeanNotFoundException.
	 */
	protected <T> T getBeanSafe(Class<T> clazz) {
		T bean = null;
		try {
			bean = context.getBean(clazz);
		} catch (BeanNotFoundException ex) {
			// missing bean yields null
		}
		return bean;
	}

	protected ScheduledExecutorService getExecutor() {
		// Looked up on first use and cached, so later calls reuse the same executor.
		if (executor == null) {
			executor = getBean(ScheduledExecutorService.class);
		}
		return executor;
	}

	public abstract void init();

	@Override
	public boolean processBean(String name, Object bean) {
		return false;
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
		// Must come before init, which may rely on poolManager being set.
		poolManager = context.getBean(PoolManager.class);
		init();
	}

}
