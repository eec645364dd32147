/*
 * Creates beans in three steps: the source goes through an optional source transformer, then the
 * subclass hook createBeanInternal builds the bean, then an optional result transformer adjusts
 * it. Each transformer can be set directly or is built on first use from a regex pattern or a
 * method name and then kept in its field. Exceptions from the hook are rethrown through
 * LangHelper.throwRuntime with the transformed source in the message.
 */
package lorvario.util.lang.bean.impl;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class AbstractBeanFactory<T, K> implements IBeanFactory<T, K> {
	protected Class<T> beanType;

	protected IBeanFactory<T, T> resultTransformer;

	protected String resultTransformerMethod;

	protected IBeanFactory<K, K> sourceTransformer;

	protected String sourceTransformerPattern;

	protected transient Log log = LogFactory.getLog(getClass());

	/**
	 * Template method
	 */
	public final T createBean(K source) {
		// The hook always receives the transformed source, so error messages show that value
		// rather than the caller's original.
		K transformed = transformSource(source);

		Object bean = null;
		try {
			bean = createBeanInternal(transformed);
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to create bean from source: " + transformed, e);
		}

		@SuppressWarnings("unchecked")
		T r = (T) bean;
		return transformResult(r);
	}

	/**
	 * Hook method
	 */
	protected abstract T createBeanInternal(K source) throws Exception;

	public Class<T> getBeanType() {
		return beanType;
	}

	public IBeanFactory<T, T> getResultTransformer() {
		return resultTransformer;
	}

	public String getResultTransformerMethod() {
		return resultTransformerMethod;
	}

	public IBeanFactory<K, K> getSourceTransformer() {
		return sourceTransformer;
	}

	public String getSourceTransformerPattern() {
		return sourceTransformerPattern;
	}

	public void setBeanType(Class<T> beanType) {
		this.beanType = beanType;
	}

	public void setResultTransformer(IBeanFactory<T, T> fixer) {
		this.resultTransformer = fixer;
	}

	public void setResultTransformerMethod(String resultTransformerMethod) {
		this.resultTransformerMethod = resultTransformerMethod;
	}

	public void setSourceTransformer(IBeanFactory<K, K> sourceTransformer) {
		this.sourceTransformer = sourceTransformer;
	}

	public void setSourceTransformerPattern(String sourceTransformerPattern) {
		this.sourceTransformerPattern = sourceTransformerPattern;
	}

	protected T transformResult(T source) {
		// An explicitly set transformer wins over the method name; once built and stored, the
		// transformer is reused, so a later setResultTransformerMethod has no effect unless the
		// transformer is first reset to null.
		if (resultTransformer == null && resultTransformerMethod != null) {
			MethodCallTransformer<T, T> transformer = new MethodCallTransformer<T, T>();
			transformer.setMethodName(resultTransformerMethod);
			resultTransformer = transformer;
		}
		// With neither transformer nor method name set, the bean is returned unchanged.
		T bean = resultTransformer != null ? resultTransformer.createBean(source) : source;
		return bean;
	}

	protected K transformSource(K source) {
		// Built from the pattern only on first use and stored, so later changes to the pattern are
		// ignored unless sourceTransformer is first reset to null.
		if (sourceTransformer == null && sourceTransformerPattern != null) {
			RegexTransformer transformer = new RegexTransformer();
			transformer.setPattern(sourceTransformerPattern);
			sourceTransformer = (IBeanFactory<K, K>) transformer;
		}

		K bean = sourceTransformer != null ? sourceTransformer.createBean(source) : source;
		return bean;
	}
}
