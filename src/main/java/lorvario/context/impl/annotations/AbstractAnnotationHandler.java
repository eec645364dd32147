/*
 * Base for annotation handlers: on init it adds itself to the annotations manager and on destroy
 * removes itself, so the manager must be injected before init. It gives subclasses helpers for
 * injecting a field value, invoking a no-argument method with failures logged and handled, looking
 * up value parsers, and running tasks on the system scheduler. getAutowired returns null here, so
 * a handler supplies no autowired value unless it overrides it.
 */
package lorvario.context.impl.annotations;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import lorvario.common.api.system.SystemApi;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.pool.PoolManager;
import lorvario.util.lang.value.IValueParser;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;

/**
 * @see Autowired
 * @see Configured
 */
public abstract class AbstractAnnotationHandler extends GenericBean implements IContextAware, AnnotationHandler {
	protected IContext context;
	protected ContextAnnotationsManager manager;
	protected PoolManager poolManager;
	SystemApi systemApi;

	@Override
	public void destroy() {
		manager.removeHandler(this);

		super.destroy();
	}

	protected void execute(Runnable runnable) {
		// The system API bean is fetched on first use and kept in the field for later calls.
		if (systemApi == null) {
			systemApi = context.getBean(SystemApi.class);
		}
		systemApi.scheduler().execute(runnable);
	}

	@Override
	public Object getAutowired(String beanId, Field field, Object target, Autowired annotation) {
		return null;
	}

	public IContext getContext() {
		return context;
	}

	public ContextAnnotationsManager getManager() {
		return manager;
	}

	public PoolManager getPoolManager() {
		return poolManager;
	}

	protected IValueParser getValueParser(Class<?> type) {
		IValueParser parser = getContext().getValueParser(type);
		if (parser == null) {
			// A missing parser is reported through throwRuntime with the requested type in the
			// message.
			throwRuntime("Unable to retrieve value parser for " + type);
		}
		return parser;
	}

	@Override
	public void init() {
		super.init();
		manager.addHandler(this);
	}

	protected void inject(Object target, Field field, Object value) {
		if (Modifier.isPublic(field.getModifiers())) {
			// public field can be set directly
			try {
				ReflectHelper.setFieldValue(field, value, target);
			}
			catch (Exception e) {
				LangHelper.throwRuntime("Failed to inject field value, target=" + target + ", field=" + field + ", value=" + value, e);
			}
		}
		else {
			// non-public field is set through property accessor
			final PropertyAccessor accessor = PropertyAccessor.$(field.getDeclaringClass(), field.getName());

			// Checked first so a field the accessor cannot write is reported with the field named.
			if (!accessor.canSetProperty()) {
				throwRuntime("Unable to access field for writing: " + field);
			}

			accessor.setProperty(target, value);
		}
	}

	/**
	 * Any exception from the call, including one thrown by the method itself, is logged with the
	 * method and target and then passed to handle instead of propagating from here.
	 */
	protected void invokeQuiet(Method method, Object target) {
		try {
			method.invoke(target);
		}
		catch (Exception e) {
			log.error("Failed to invoke " + method + " on target " + target, e);

			handle(e);
		}
	}

	protected boolean isEmpty(String paramName) {
		return StringHelper.isEmpty(paramName);
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
	}

	public void setManager(ContextAnnotationsManager manager) {
		this.manager = manager;
	}

	public void setPoolManager(PoolManager poolManager) {
		this.poolManager = poolManager;
	}

}
