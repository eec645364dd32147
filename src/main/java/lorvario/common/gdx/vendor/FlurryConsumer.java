/*
 * Turns application events into Flurry analytics calls through a table of mapped events that a
 * subclass sets with setEventMapping. consumeEvent lets through only events whose id matches some
 * mapping, then, under a lock, hands the shared PropertiesHelper to every mapping's processEvent.
 * Each mapping that fires builds an event name in the shared StringBuilder from its template,
 * collects key/value properties from its injector and hooks, and passes both to sendFlurryEvent,
 * which calls the autowired FlurryApi. The builder and the properties map are reused across
 * events, so processing is serialized on the consumer instance.
 */
package lorvario.common.gdx.vendor;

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

public class FlurryConsumer extends GenericBean implements IContextAware,
        Initializing {

    /**
     * Decides for each event whether a mapping fires; and() combines several checkers.
     */
    public interface IConditionChecker {

        public abstract boolean checkCondition(Event context);

    }

    /**
     * Adds entries to the properties map of the event being processed, through the helper's put
     * methods.
     */
    public interface IPropertiesInjector {

        void addProperties(PropertiesHelper helper);

    }

    /**
     * Runs the sub-injectors in array order, so when two of them put the same name, the later
     * value replaces the earlier one.
     */
    static class MultipleProperties implements IPropertiesInjector {
        private final IPropertiesInjector[] subProperties;

        public MultipleProperties(IPropertiesInjector... subProperties) {
            super();
            this.subProperties = subProperties;
        }

        @Override
        public void addProperties(PropertiesHelper helper) {
            for (final IPropertiesInjector iPropertiesInjector : subProperties) {
                iPropertiesInjector.addProperties(helper);
            }
        }

    }

    /**
     * One instance per consumer, reused for every event: consumeEvent sets event before
     * processing, and each mapping that fires clears paramsMap first, so its contents hold only
     * during one processEvent call.
     */
    public class PropertiesHelper {
        Event event;

        final HashMap<String, String> paramsMap;

        PropertiesHelper() {
            paramsMap = new HashMap<String, String>(10);
        }

        public <T> T getArg(Class<T> type, int index) {
            return event.getArg(type, index);
        }

        public final Event getEvent() {
            return event;
        }

        public final Map<String, String> getMap() {
            return paramsMap;
        }

        public final void put(int index, String name) {
            assert EnumModificationAssertHelper
                    .assertEnumToString(event.getArg(index));

            // Stores the event argument at index under name as text; a null argument becomes
            // "null" through String.valueOf.
            paramsMap.put(name, String.valueOf((Object) event.getArg(index)));
        }

        public final void put(String name, Object value) {
            assert EnumModificationAssertHelper.assertEnumToString(value);

            paramsMap.put(name, String.valueOf(value));
        }
    }

    /**
     * Asks the provider for its value each time an event fires, so the property shows the value at
     * that moment, not at construction.
     */
    public class SingleProperty implements IPropertiesInjector {

        private final String name;

        private final IValueProvider<Object> provider;

        public SingleProperty(String name, IValueProvider valueProvider) {
            super();
            this.name = name;
            provider = valueProvider;
        }

        @Override
        public final void addProperties(PropertiesHelper helper) {
            helper.put(name, provider.getValue());
        }
    }

    /**
     * Binds one event id to a Flurry name template and optional property sources; subclasses can
     * override the four protected hooks to filter, extend the name, add properties or skip the
     * template.
     */
    public class FlurryMappedEvent {
        private IConditionChecker conditionChecker;
        public final String mEventId;
        /**
         * Name template: an Integer element is replaced by the event argument at that index, null
         * by NULL, and anything else by its toString. For example, {"level_", 0} with event args
         * {7} yields "level_7".
         */
        protected Object[] mParams;
        private IPropertiesInjector mInjector;

        public FlurryMappedEvent(String eventId,
                final IConditionChecker conditionChecker, Object... params) {
            this(eventId, null, conditionChecker, params);
        }

        public FlurryMappedEvent(String eventId,
                IPropertiesInjector injector,
                final IConditionChecker conditionChecker, Object... params) {
            assert StringHelper.isEmpty(eventId) == false;
            mEventId = eventId;
            mParams = params;
            mInjector = injector;
            this.conditionChecker = conditionChecker;

            // Because params is Object varargs, a misplaced injector or checker would silently
            // become part of the template; when assertions are enabled, these checks catch that
            // ordering mistake.
            if (mParams != null) {
                // check parameters for curious cases
                for (final Object param : mParams) {
                    assert (param instanceof IPropertiesInjector) == false : "FlurryMappedEvent constructor wrong parameters order";
                    assert (param instanceof IConditionChecker) == false : "FlurryMappedEvent constructor  wrong parameters order";
                    assert param != null;
                }
            }
        }

        public FlurryMappedEvent(String eventId,
                IPropertiesInjector injector, Object... params) {
            this(eventId, injector, null, params);
        }

        public FlurryMappedEvent(String eventId, Object... params) {
            this(eventId, null, null, params);
        }

        private void concatenateParams(Object eventParams[], Object paramObj,
                StringBuilder sb) {
            if (paramObj == null) {
                sb.append("NULL");
            } else if (paramObj instanceof Integer) {
                // An Integer is an argument index, not literal text; an index that
                // ArrayUtils.isValidIndex rejects writes "MISSING ARG n" instead.
                sb.append(getParameter(eventParams, ((Integer) paramObj)));
            }

            else {
                sb.append(paramObj.toString());
            }
        }

        private String getParameter(Object[] strings, final int index) {
            return ArrayUtils.isValidIndex(strings, index) ? String
                    .valueOf(strings[index]) : "MISSING ARG " + index;
        }

        final void processEvent(PropertiesHelper propertiesHelper) {
            final Event event = propertiesHelper.event;

            if (event.is(mEventId)) {

                try {
                    // The subclass hook is checked first; a null checker counts as passing.
                    if (checkCondition(event)
                            && (conditionChecker == null || conditionChecker
                                    .checkCondition(event))) {

                        // Every mapping shares the builder and the map, so both are emptied before
                        // this mapping writes; a mapping whose conditions fail leaves them
                        // untouched.
                        FlurryConsumer.this.sb.setLength(0);
                        propertiesHelper.paramsMap.clear();

                        if (useConcatenation()) {
                            final Object[] eventParams = event.getArgs();
                            for (Object paramObj : mParams) {
                                concatenateParams(eventParams, paramObj,
                                        FlurryConsumer.this.sb);
                            }
                        }

                        // Runs even when useConcatenation returns false, so a subclass can build
                        // the whole name here.
                        postConcatenation(event, FlurryConsumer.this.sb);

                        // The injector runs before the addProperties hook, so a subclass override
                        // can replace any key the injector set.
                        if (mInjector != null) {
                            mInjector.addProperties(propertiesHelper);
                        }

                        addProperties(propertiesHelper);

                        // The name must be non-empty, which sendFlurryEvent asserts.
                        FlurryConsumer.this.sendFlurryEvent(FlurryConsumer.this.sb.toString(),
                                propertiesHelper.paramsMap);
                    }

                } catch (Exception e) {
                    // Any Exception from the hooks, the providers or FlurryApi is logged and
                    // swallowed, so the remaining mappings for the same event still run.
                    FlurryConsumer.this.log.error("FlurryConsumer event error ", e);
                }
            }
        }

        protected void addProperties(PropertiesHelper propertiesHelper) {

        }

        protected boolean checkCondition(Event event) {
            return true;
        }

        protected void postConcatenation(Event event, StringBuilder sb) {

        }

        protected boolean useConcatenation() {
            return true;
        }

    }

    /**
     * Combines checkers; the result passes only if every checker passes.
     */
    public static final IConditionChecker and(
            final IConditionChecker... conditions) {
        return new IConditionChecker() {

            @Override
            public final boolean checkCondition(final Event event) {
                // Stops at the first failing checker; with no checkers it always passes.
                for (final IConditionChecker conditionChecker : conditions) {
                    if (!conditionChecker.checkCondition(event)) {
                        return false;
                    }
                }

                return true;
            }

        };
    }

    @Autowired
    public FlurryApi flurryApi;

    protected FlurryMappedEvent[] mEventMapping;

    /**
     * Shared name buffer that each firing mapping clears; it is used only inside consumeEvent's
     * lock.
     */
    final StringBuilder sb = new StringBuilder(64);
    @Autowired
    public EventConsumerSubscribeManager subscribeManager;

    private IContext context;
    private final PropertiesHelper propertiesHelper;

    {
        propertiesHelper = new PropertiesHelper();
    }

    /**
     * Lock-free pre-check, so events that no mapping listens for skip the synchronized block; if
     * setEventMapping has not been called, the null array makes the loop throw
     * NullPointerException.
     */
    private boolean isSuitableEvent(final Event event) {
        for (final FlurryMappedEvent mappedEvent : mEventMapping) {
            if (event.is(mappedEvent.mEventId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shorthand for a MultipleProperties over the given injectors, applied in order.
     */
    protected static IPropertiesInjector sum(IPropertiesInjector... subProps) {
        return new MultipleProperties(subProps);
    }

    @Override
    public void consumeEvent(Event context) {
        if (!isSuitableEvent(context)) {
            return;
        }
        synchronized (this) {
            propertiesHelper.event = context;

            // Every mapping sees the event and there is no break, so several mappings with the
            // same id each send their own Flurry event.
            for (final FlurryMappedEvent mappedEvent : mEventMapping) {
                mappedEvent.processEvent(propertiesHelper);
            }
            // Hook called once for each matching event after all mappings have run, still inside
            // the lock.
            eventProcessed(context);
        }
    }

    protected void eventProcessed(Event event) {

    }

    protected <T> T getBean(Class<T> type) {
        // context stays null until setContext runs, so this works only after the context has been
        // injected.
        return context.getBean(type);
    }

    protected void register(Class<? extends EventProducer>... producerClasses) {
        // Registers this consumer with the autowired manager for the given producer classes.
        subscribeManager.register(this, producerClasses);
    }

    protected void sendFlurryEvent(String eventName, Map<String, String> params) {
        assert (!StringHelper.isEmpty(eventName));

        // An empty map selects the plain logEvent overload; otherwise the map is copied, because
        // the helper clears and refills it for the next mapping or event.
        if (params.isEmpty()) {
            flurryApi.logEvent(eventName);
        } else {
            flurryApi.logEvent(eventName, new HashMap<String, String>(params));
        }
    }

    @Override
    public void setContext(IContext context) {
        this.context = context;
    }

    /**
     * Must be set before any event is consumed; the array order is the order in which mappings are
     * processed.
     */
    protected void setEventMapping(FlurryMappedEvent... mappedEvents) {
        mEventMapping = mappedEvents;
    }

}
