/*
 * Forwards application events to the Flurry analytics API by matching each incoming event against
 * the table of FlurryMappedEvent entries set through setEventMapping, after subclasses subscribe
 * with register. consumeEvent first checks that at least one entry's id matches, then, holding the
 * consumer's lock, runs every entry with one shared PropertiesHelper that carries the current
 * event and a reused parameter map. A matching entry builds the analytics event name in the
 * consumer's shared StringBuilder, lets injectors and overrides fill parameters, and hands both to
 * sendFlurryEvent. setEventMapping must be called before events arrive, because the table is
 * iterated without a null check.
 */
package lorvario.common.gdx.api;

import lorvario.common.gdx.vendor.FlurryApi;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.serialize.EnumModificationAssertHelper;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.context.impl.EventConsumerSubscribeManager;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventProducer;
import lorvario.util.lang.value.IValueProvider;

@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "MismatchedReadAndWriteOfArray"})
public class FlurryConsumer extends GenericBean implements IContextAware, Initializing {
	public static interface IPropertiesInjector {
		public void addProperties(PropertiesHelper helper);
	}

	public static interface IConditionChecker {
		boolean checkCondition(Event event);
	}

	// Combines injectors so that each adds its properties in the given order.
	protected static IPropertiesInjector sum(final IPropertiesInjector... subProperties) {
		return new MultipleProperties(subProperties);
	}

	// Short-circuits: returns false at the first checker that rejects the event, and true when
	// every checker accepts or none are given.
	public static final IConditionChecker and(final IConditionChecker... checkers) {
		return new IConditionChecker() {
			@Override
			public final boolean checkCondition(Event event) {
				for (IConditionChecker checker : checkers) {
					if (!checker.checkCondition(event)) {
						return false;
					}
				}
				return true;
			}
		};
	}

	// Adds one named property whose value is read from the provider each time, so it reflects the
	// moment the event is processed.
	public static class SingleProperty implements IPropertiesInjector {
		private final String name;
		final FlurryConsumer consumer;
		private final IValueProvider<Object> provider;

		public SingleProperty(FlurryConsumer consumer, String name, IValueProvider provider) {
			this.consumer = consumer;
			this.name = name;
			this.provider = provider;
		}

		@Override
		public final void addProperties(PropertiesHelper helper) {
			helper.put(name, provider.getValue());
		}
	}

	static class MultipleProperties implements IPropertiesInjector {
		private final IPropertiesInjector[] subProperties;

		public MultipleProperties(IPropertiesInjector... subProperties) {
			this.subProperties = subProperties;
		}

		@Override
		public void addProperties(PropertiesHelper helper) {
			for (IPropertiesInjector subProperty : subProperties) {
				subProperty.addProperties(helper);
			}
		}
	}

	// One instance per consumer is reused for every event; processEvent clears its map before each
	// matching entry fills it, so values never carry over between sent events.
	public static class PropertiesHelper {
		final HashMap<String, String> paramsMap;
		final FlurryConsumer consumer;
		Event event;

		PropertiesHelper(FlurryConsumer consumer) {
			this.consumer = consumer;
			paramsMap = new HashMap<String, String>(10);
		}

		final public Event getEvent() {
			return event;
		}

		final public Map<String, String> getMap() {
			return paramsMap;
		}

		/**
		 * Values are stored as strings through String.valueOf, so a null value is stored as the
		 * text "null".
		 */
		final public void put(String name, Object value) {
			assert EnumModificationAssertHelper.assertEnumToString(value);
			paramsMap.put(name, String.valueOf(value));
		}

		/**
		 * The given string is the key and the event argument at argIndex is the value: put(0,
		 * "level") with args [5] stores level=5.
		 */
		final public void put(int argIndex, String value) {
			assert EnumModificationAssertHelper.assertEnumToString(event.getArg(argIndex));
			paramsMap.put(value, String.valueOf((Object) event.getArg(argIndex)));
		}

		public <T> T getArg(Class<T> type, int argIndex) {
			return event.getArg(type, argIndex);
		}
	}

	@Autowired
	public FlurryApi flurryApi;

	@Autowired
	public EventConsumerSubscribeManager subscribeManager;

	private IContext context;

	// Holds the analytics event name being built; it is reset and filled by processEvent, which
	// runs only inside consumeEvent's synchronized block.
	final StringBuilder sb = new StringBuilder(64);

	private final PropertiesHelper propertiesHelper = new PropertiesHelper(this);

	// Maps one application event id to an analytics event name built from params: an Integer is
	// replaced by the event argument at that index, anything else by its toString, so ("LEVEL_",
	// 0) with args [3] gives "LEVEL_3".
	protected static class FlurryMappedEvent {
		final FlurryConsumer consumer;
		public final String mEventId;
		protected Object[] mParams;
		private IPropertiesInjector mInjector;
		private IConditionChecker conditionChecker;

		public FlurryMappedEvent(FlurryConsumer consumer, String eventId, Object... params) {
			this(consumer, eventId, null, null, params);
		}

		public FlurryMappedEvent(FlurryConsumer consumer, String eventId, IPropertiesInjector injector, Object... params) {
			this(consumer, eventId, injector, null, params);
		}

		public FlurryMappedEvent(FlurryConsumer consumer, String eventId, IConditionChecker conditionChecker,
				Object... params) {
			this(consumer, eventId, null, conditionChecker, params);
		}

		public FlurryMappedEvent(FlurryConsumer consumer, String eventId, IPropertiesInjector injector,
				IConditionChecker conditionChecker,
				Object... params) {
			this.consumer = consumer;
			assert !StringHelper.isEmpty(eventId);
			mEventId = eventId;
			mParams = params;
			mInjector = injector;
			this.conditionChecker = conditionChecker;

			// Injectors or checkers found among params mean one was passed to the wrong overload
			// and ended up in the varargs.
			if (mParams != null) {
				for (Object param : mParams) {
					assert !(param instanceof IPropertiesInjector) : "FlurryMappedEvent constructor " +
							"wrong parameters order";
					assert !(param instanceof IConditionChecker) : "FlurryMappedEvent constructor " +
							" wrong parameters order";
					assert param!=null;
				}
			}
		}

		/**
		 * Steps run in a fixed order: conditions, name building, injector, addProperties override,
		 * then sending, so the override can replace keys set by the injector.
		 */
		final void processEvent(PropertiesHelper helper) {
			Event e = helper.event;
			if (e.is(mEventId)) {
				try {
					// Both the overridable checkCondition and the optional checker must accept the
					// event.
					if (checkCondition(e) && (conditionChecker == null || conditionChecker.checkCondition(e))) {

						// The buffer and map are shared by all entries and events, so both are
						// emptied before building.
						consumer.sb.setLength(0);
						helper.paramsMap.clear();

						if (useConcatenation()) {
							for (Object param : mParams) {
								concatenateParams(e.getArgs(), param, consumer.sb);
							}
						}

						postConcatenation(e, consumer.sb);

						if (mInjector != null) {
							mInjector.addProperties(helper);
						}

						addProperties(helper);

						consumer.sendFlurryEvent(consumer.sb.toString(), helper.paramsMap);
					}
				} catch (Exception ex) {
					consumer.log.error("FlurryConsumer event error ", ex);
				}
			}
		}

		protected boolean useConcatenation() {
			return true;
		}

		protected boolean checkCondition(Event event) {
			return true;
		}

		/**
		 * Override this method for argument concatenation
		 */
		protected void postConcatenation(Event event, StringBuilder sb) {
		}

		/**
		 * Override this method for properties inject
		 */
		protected void addProperties(PropertiesHelper helper) {
		}

		private void concatenateParams(Object[] eventArgs, Object param, StringBuilder sb) {
			if (param == null) {
				sb.append("NULL");
			} else if (param instanceof Integer) {
				sb.append(getParameter(eventArgs, ((Integer) param).intValue()));
			} else {
				sb.append(param.toString());
			}
		}

		/**
		 * An out-of-range index yields text instead of throwing: index 2 with one argument gives
		 * "MISSING ARG 2".
		 */
		private String getParameter(Object[] params, int index) {
			if (ArrayUtils.isValidIndex(params, index)) {
				return String.valueOf(params[index]);
			} else {
				return "MISSING ARG " + index;
			}
		}
	}

	protected FlurryMappedEvent[] mEventMapping;

	protected void register(Class<? extends EventProducer>... sources) {
		subscribeManager.register(this, sources);
	}

	// An empty map uses the call without parameters; otherwise a copy is passed because the
	// helper's map is cleared and reused for the next event.
	protected void sendFlurryEvent(String flurryEventString, Map<String, String> params) {
		assert !StringHelper.isEmpty(flurryEventString);
		if (params.isEmpty()) {
			flurryApi.logEvent(flurryEventString);
		} else {
			flurryApi.logEvent(flurryEventString, new HashMap<String, String>(params));
		}
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
	}

	protected void setEventMapping(FlurryMappedEvent... events) {
		mEventMapping = events;
	}

	@Override
	public void consumeEvent(Event event) {
		if (isSuitableEvent(event)) {
			// The lock guards the shared PropertiesHelper and StringBuilder while all entries run
			// and eventProcessed is called.
			synchronized (this) {
				propertiesHelper.event = event;
				for (FlurryMappedEvent mappedEvent : mEventMapping) {
					 mappedEvent.processEvent(propertiesHelper);
				 }
				eventProcessed(event);
			}
		}
	}

	protected void eventProcessed(Event event) {
	}

	// Lets consumeEvent skip locking for events that no entry handles.
	private boolean isSuitableEvent(Event event) {
		boolean suitable = false;
		for (FlurryMappedEvent mappedEvent : mEventMapping) {
			if (event.is(mappedEvent.mEventId)) {
				suitable = true;
				break;
			}
		}

		return suitable;
	}

	// Works only after setContext has supplied the context.
	protected <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}
}
