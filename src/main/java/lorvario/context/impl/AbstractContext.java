/*
 * Base context that maps value types to parsers and runs the common start-up sequence. init
 * registers the context under its well-known id, installs a BasicConverter as the first value
 * parser, then calls the initInternal hook that subclasses fill in. Value conversion goes through
 * getValueParser, which sends any enum type to the BasicConverter and every other type to the
 * parser registered for exactly that class. It also expands one system-property placeholder in a
 * string.
 */
package lorvario.context.impl;

import java.util.HashMap;
import java.util.Map;

import lorvario.context.IContext;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.event.impl.EventProducerBean;
import lorvario.util.lang.value.IValueParser;
import lorvario.xstream.BasicConverter;

public abstract class AbstractContext extends EventProducerBean implements IContext {

	private BasicConverter basicConverter;

	protected String id;

	protected AbstractContext$Settings settings = //
	AbstractContext$Settings.loadSystemSettings(AbstractContext$Settings.class);

	protected Map<Class<?>, IValueParser> valueParsers = new HashMap<Class<?>, IValueParser>();

	@Override
	public String getId() {
		return id;
	}

	@Override
	public <T> T getValue(Class<T> type, String s) {
		IValueParser valueParser = getValueParser(type);
		return valueParser.getValue(s, type);
	}

	@Override
	public IValueParser getValueParser(Class<?> type) {
		IValueParser result;
		// Enums skip the map, so every enum type uses the converter created in init; before init
		// this returns null.
		if (type.isEnum()) {
			// unchecked enum conversion
			result = basicConverter;
		} else {
			// Lookup is by exact class, so a parser registered for a supertype does not match a
			// subclass.
			result = valueParsers.get(type);
			if (result == null) {
				throwRuntime("No value parser available for " + type);
			}
		}
		return result;
	}

	@Override
	public final void init() {
		super.init();

		if (log.isDebugEnabled()) {
			log.resetTimer();
			log.debug("Initializing context: " + this);
		}

		// Makes the context available under its own id before the subclass hook starts work.
		registerBean(IContext.CONTEXT_BEAN_ID, IContext.class, this);

		basicConverter = new BasicConverter();
		registerValueParser(basicConverter);

		initInternal();

		if (log.isDebugEnabled()) {
			log.debug("Initialized context in " + log.getTimer() + " ms");
		}
	}

	protected void initInternal() {
	}

	/**
	 * Replaces only the first ${system:name(default)} placeholder with the property value, or the
	 * default if the property is unset. Example: "a${system:x(d)}b" with x unset gives "adb"; with
	 * x set to "q" it gives "aqb".
	 */
	protected String preprocessString(String string) {
		// preprocess the first ${system:name(default)} part
		int systemPropertyStart = string.indexOf(SYSTEM_PROPERTY_PREFIX);
		if (systemPropertyStart >= 0) {
			int systemPropertyEnd = string.indexOf('}', systemPropertyStart);
			String systemPropertyValue = string.substring(systemPropertyStart + SYSTEM_PROPERTY_PREFIX.length(),
					systemPropertyEnd);
			String defaultValue = null;
			int bracketStart = systemPropertyValue.indexOf('(');
			if (bracketStart != -1) {
				int bracketEnd = systemPropertyValue.indexOf(')', bracketStart);
				defaultValue = systemPropertyValue.substring(bracketStart + 1, bracketEnd);
				systemPropertyValue = systemPropertyValue.substring(0, bracketStart);
			}

			systemPropertyValue = System.getProperty(systemPropertyValue, defaultValue);

			string = string.substring(0, systemPropertyStart) + //
					LangHelper.nvl(systemPropertyValue, "") + //
					string.substring(systemPropertyEnd + 1);
			// If neither property nor default exists and nothing else is left, the result is null.
			if (systemPropertyValue == null && StringHelper.isEmpty(string)) {
				string = null;
			}
		}
		return string;
	}

	@Override
	public void registerValueParser(IValueParser valueParser) {
		for (Class<?> clazz : valueParser.getSupportedClasses()) {
			// A later parser claiming the same class replaces the earlier one.
			valueParsers.put(clazz, valueParser);
		}
	}

	@Override
	public <T> Callable.CR<T> stringFactory(final String beanId) {
		// The bean is looked up on each call, not when the factory is made.
		return new Callable.CR<T>() {

			@Override
			@SuppressWarnings("unchecked")
			public T call() {
				return (T) getBean(beanId);
			}
		};
	}

	@Override
	public <T> Callable.CR<T> typeFactory(final Class<T> type) {
		return new Callable.CR<T>() {

			@Override
			@SuppressWarnings("unchecked")
			public T call() {
				return getBean(type);
			}
		};
	}

}
