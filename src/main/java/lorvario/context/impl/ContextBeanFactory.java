/*
 * Bean factory that resolves a source object against an injected context. A string becomes a bean
 * id, a class is looked up by type, and any other source, including null, falls back to the
 * configured beanId. setContext must run before createBean, which call delegates to.
 */
package lorvario.context.impl;

import java.util.regex.Pattern;

import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class ContextBeanFactory implements IContextAware, Callable.CRP<Object, Object>,
		IBeanFactory<Object, Object> {

	static final String KEY_PATTERN = Pattern.quote("${key}");

	protected String beanId;

	protected String beanIdPattern;

	protected IContext context;

	protected transient Log log = LogFactory.getLog(getClass());

	@Override
	public Object call(Object source) {
		return createBean(source);
	}

	@Override
	public Object createBean(Object source) {
		Object result = null;

		if (source != null && source instanceof String) {
			String id = ( String ) source;
			// Every ${key} in the pattern becomes the id, e.g. pattern "handler.${key}" with
			// source "foo" gives "handler.foo"; the id is used as a regex replacement, so '$' or
			// '\' in it have special meaning.
			if (beanIdPattern != null) {
				id = beanIdPattern.replaceAll(KEY_PATTERN, id);
			}
			// An unknown string id yields null instead of an exception.
			if (context.containsBean(id)) {
				result = context.getBean(id);
			}
		} else if (source != null && source instanceof Class) {
			result = context.getBean(( Class<?> ) source);
		} else if (!StringHelper.isEmpty(beanId)) {
			result = context.getBean(beanId);
		} else {
			LangHelper.throwRuntime("Invalid source object (" + source
					+ "), must be string identifier");
		}

		return result;
	}

	protected Object getBean(String beanId) {
		return context.getBean(beanId);
	}

	public String getBeanId() {
		return beanId;
	}

	public String getBeanIdPattern() {
		return beanIdPattern;
	}

	public IContext getContext() {
		return context;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public void setBeanIdPattern(String beanIdPattern) {
		this.beanIdPattern = beanIdPattern;
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
	}
}
