package lorvario.util.lang.bean.impl;

import lorvario.util.lang.CodeException;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;
import lorvario.util.lang.event.EventProducer;
import lorvario.util.lang.event.impl.EventImpl;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * Base of the context's beans: a logger for the subclass, init/destroy callbacks that subclasses
 * extend (calling super), and events: fireEvent hands a new event to every registered consumer, in
 * order of registration.
 */
public class GenericBean implements Initializing, EventProducer, EventConsumer {
	protected transient Log log = LogFactory.getLog(getClass());

	transient Registry<EventConsumer> consumers;

	/**
	 * Set by init, cleared by destroy.
	 */
	protected transient boolean initialized;

	public void init() {
		initialized = true;
	}

	public void destroy() {
		initialized = false;
	}

	protected void assertInitialized() {
		assert initialized : getClass().getName() + " is not initialized";
	}

	public void addEventConsumer(EventConsumer consumer) {
		consumers().add(consumer);
	}

	public void removeEventConsumer(EventConsumer consumer) {
		consumers().remove(consumer);
	}

	public Registry<EventConsumer> consumers() {
		if (consumers == null) {
			consumers = new RegistryImpl<EventConsumer>();
		}
		return consumers;
	}

	/**
	 * Events of the producers this bean listens to; subclasses override and call super.
	 */
	public void consumeEvent(Event event) {
	}

	public void fireEvent(String id, Object... args) {
		if (consumers == null || consumers.isEmpty()) {
			return;
		}
		EventImpl event = new EventImpl();
		event.setId(id);
		event.setArgs(args);
		event.setEventProducer(this);
		for (EventConsumer consumer : consumers) {
			consumer.consumeEvent(event);
		}
	}

	protected boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public void debug(Object message) {
		log.debug(message);
	}

	public void debug(Object message, Throwable e) {
		log.debug(message, e);
	}

	public void info(Object message) {
		log.info(message);
	}

	public void info(Object message, Throwable e) {
		log.info(message, e);
	}

	public void warn(Object message) {
		log.warn(message);
	}

	public void warn(Object message, Throwable e) {
		log.warn(message, e);
	}

	public void error(Object message) {
		log.error(message);
	}

	public void error(Object message, Throwable e) {
		log.error(message, e);
	}

	public void fatal(Object message) {
		log.fatal(message);
	}

	public void fatal(Object message, Throwable e) {
		log.fatal(message, e);
	}

	protected void handle(Exception e) {
		LangHelper.handleRuntime(e);
	}

	protected void throwRuntime(String message) {
		LangHelper.throwRuntime(message);
	}

	protected void throwRuntime(String message, Throwable e) {
		LangHelper.throwRuntime(message, e);
	}

	/**
	 * Throws a RuntimeException with the message (its %s filled from params) unless the condition
	 * holds.
	 */
	protected void validate(boolean condition, String message, Object... params) {
		if (!condition) {
			LangHelper.throwRuntime(message, params);
		}
	}

	protected void throwCode(String message) {
		throwCode(message, null);
	}

	protected void throwCode(String message, String code) {
		throw new CodeException(message, code);
	}

	/**
	 * The current time in milliseconds.
	 */
	protected long systime() {
		return System.currentTimeMillis();
	}

	@SuppressWarnings("unchecked")
	protected <T> T cast(Object o) {
		return (T) o;
	}
}
