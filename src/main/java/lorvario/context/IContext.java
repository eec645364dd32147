/*
 * Contract for a bean container: beans are registered and looked up by id or by type, strings are
 * converted to typed values through per-class parsers, and lifecycle events are published as beans
 * are created. The four event names share a prefix derived from this interface and fire in the
 * order their comments give, around creation and property injection of each bean.
 */
package lorvario.context;

import java.util.List;

import lorvario.context.impl.def.BeanDef;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.EventProducer;
import lorvario.util.lang.value.IValueParser;

public interface IContext extends Initializing, EventProducer {
	/**
	 * Id under which a context registers itself, so the context can be fetched as a bean.
	 */
	String CONTEXT_BEAN_ID = "context";

	/**
	 * Opening marker of a placeholder that string preprocessing replaces with a system property
	 * value.
	 */
	String SYSTEM_PROPERTY_PREFIX = "${system:";

	String EVENT_PREFIX = EventHelper.getEventPrefix(IContext.class);

	/**
	 * before creation and injection
	 */
	String EVENT_BEFORE_BEAN_CREATE = EVENT_PREFIX + "EVENT_BEFORE_BEAN_CREATE";

	/**
	 * after creation and before injection
	 */
	String EVENT_BEFORE_BEAN_PROPERTIES_SET = EVENT_PREFIX + "EVENT_BEFORE_BEAN_PROPERTIES_SET";

	/**
	 * after injection
	 */
	String EVENT_AFTER_BEAN_PROPERTIES_SET = EVENT_PREFIX + "EVENT_AFTER_BEAN_PROPERTIES_SET";

	/**
	 * after full creation
	 */
	String EVENT_AFTER_BEAN_CREATE = EVENT_PREFIX + "EVENT_AFTER_BEAN_CREATE";

	boolean containsBean(final String beanId);

	@Override
	void destroy();

	<T> T findBean(Class<T> type);

	<T> T getBean(Class<T> type);

	<T> T getBean(String id);

	List<BeanDef> getBeanDefs();

	String getId();

	<T> T getValue(Class<T> type, String value);

	IValueParser getValueParser(Class<?> type);

	boolean isSingleton(Object bean);

	void registerBean(Class<?> type, Object bean);

	void registerBean(String id, Class<?> type, Object object);

	void registerValueParser(IValueParser valueConverter);

	<T> Callable.CR<T> stringFactory(String beanId);

	<T> Callable.CR<T> typeFactory(final Class<T> type);

}
