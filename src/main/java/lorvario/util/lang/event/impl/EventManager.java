package lorvario.util.lang.event.impl;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.IgnorableException;
import lorvario.util.lang.event.EventConsumerException;
import lorvario.util.lang.event.IEvent;
import lorvario.util.lang.event.IEventConsumer;
import lorvario.util.lang.event.IEventProducer;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class EventManager implements IEventProducer {

	/**
	 * Shared by all managers and guarded by locking on the list itself. It grows to the largest
	 * number of events in flight at once; 32 is only the initial capacity.
	 */
	static final ArrayList<Event> eventPool = new ArrayList<Event>(32);

	/**
	 * Ignores consumer failures (logged at debug level) and continues event processing
	 * @see #setEventConsumerFailurePolicy(int)
	 */
	public final static int POLICY_IGNORE = 1;

	/**
	 * Logs error but keeps handling
	 * @see #setEventConsumerFailurePolicy(int)
	 */
	public final static int POLICY_LOG_ERROR_AND_IGNORE = 2;

	/**
	 * Throws exception
	 * @see #setEventConsumerFailurePolicy(int)
	 */
	public final static int POLICY_THROW_EXCEPTION = 0;

	protected Log log = LogFactory.getLog(this);

	/**
	 * Registry used to register consumers
	 * @see #addEventConsumer(IEventConsumer)
	 */
	protected final Registry<IEventConsumer> consumers;

	/**
	 * Defines processing policy on consumer failures.
	 * @see #POLICY_IGNORE
	 * @see #POLICY_LOG_ERROR_AND_IGNORE
	 * @see #POLICY_THROW_EXCEPTION
	 */
	protected int eventConsumerFailurePolicy = POLICY_THROW_EXCEPTION;

	protected boolean debugEvents = false;
	protected List<String> debugEventsExcludeList;
	protected IEventProducer eventProducer;

	public EventManager() {
		// The producer stays null until set, and events carry that null.
		consumers = new RegistryImpl<IEventConsumer>();
	}

	public EventManager(IEventProducer eventProducer) {
		this();
		setEventProducer(eventProducer);
	}

	/**
	 * Owner of this manager.
	 * Passed to events as {@link IEvent#getEventProducer() eventProducer} field
	 */
	public IEventProducer getEventProducer() {
		return eventProducer;
	}

	public void setEventProducer(IEventProducer eventProducer) {
		this.eventProducer = eventProducer;
	}

	/**
	 * @return Defines processing policy on consumer failures.
	 * @see #POLICY_IGNORE
	 * @see #POLICY_LOG_ERROR_AND_IGNORE
	 * @see #POLICY_THROW_EXCEPTION
	 */
	public int getEventConsumerFailurePolicy() {
		return eventConsumerFailurePolicy;
	}

	/**
	 * Sets processing policy on consumer failures.
	 * @see #POLICY_IGNORE
	 * @see #POLICY_LOG_ERROR_AND_IGNORE
	 * @see #POLICY_THROW_EXCEPTION
	 */
	public void setEventConsumerFailurePolicy(int policy) {
		this.eventConsumerFailurePolicy = policy;
	}

	public boolean isDebugEvents() {
		return debugEvents;
	}

	public void setDebugEvents(boolean debugEvents) {
		this.debugEvents = debugEvents;
	}

	public List<String> getDebugEventsExcludeList() {
		return debugEventsExcludeList;
	}

	public void setDebugEventsExcludeList(List<String> debugEventsExcludeList) {
		this.debugEventsExcludeList = debugEventsExcludeList;
	}

	/**
	 * @see IEventProducer#addEventConsumer
	 */
	public void addEventConsumer(IEventConsumer consumer) {
		consumers.add(consumer);
	}

	public boolean containsEventConsumer(IEventConsumer consumer) {
		return consumers.contains(consumer);
	}

	/**
	 * @see IEventProducer#removeEventConsumer
	 */
	public void removeEventConsumer(IEventConsumer consumer) {
		consumers.remove(consumer);
	}

	/**
	 * Producing any event causes {@link IEventConsumer#consumeEvent} method invocation
	 * of all consumers registered within {@link EventManager} instance.
	 * This method creates event instance using no args.
	 * @see IEventConsumer
	 * @see IEventProducer
	 */
	public void fireEvent(String type) {
		// Fired with null args rather than an empty array.
		fireEvent(createEvent(type, null));
	}

	/**
	 * Producing any event causes {@link IEventConsumer#consumeEvent} method invocation
	 * of all consumers registered within {@link EventManager} instance
	 *
	 * @param type event identifier
	 * @param args variable parameters
	 * @see IEventConsumer
	 * @see IEventProducer
	 */
	public void fireEvent(String type, Object... args) {
		fireEvent(createEvent(type, args));
	}

	private void fireEvent(Event event) {
		// The argument dump is built only when debugging is on, debug logging is enabled and the
		// id is not excluded.
		if (debugEvents && log.isDebugEnabled() &&
				(debugEventsExcludeList == null || !debugEventsExcludeList.contains(event.getId())))
		{
			StringBuilder sb = new StringBuilder(128);
			sb.append("Firing event, id='").append(event.getId()).
				append("', producer='").append(eventProducer).append("'");
			if (event.getArgs() != null && event.getArgs().length > 0) {
				sb.append(", ").append(event.getArgs().length).append(" args:");
				for (int i = 0; i < event.getArgs().length; i++) {
					sb.append("\r\n").
						append(i).append(". ").
						append(event.getArgs()[i]);
				}
			}
			log.debug(sb.toString());
		}

		try {
			// A consumer that throws under the throw policy stops dispatch to the remaining
			// consumers.
			for (IEventConsumer consumer : consumers) {
				processEvent(event, consumer);
			}
		} finally {
			// The event returns to the pool even if a consumer throws.
			releaseEvent(event);
		}
	}

	private void processEvent(IEvent event, IEventConsumer consumer) {
		try {
			consumer.consumeEvent(event);
		}
		catch (IgnorableException e) {
			// ignore this exception in any case
		}
		catch (Exception e) {
			switch (eventConsumerFailurePolicy) {
				case POLICY_IGNORE:
					if (log.isDebugEnabled()) {
						log.debug(getErrorMessage(consumer, event), e);
					}
					break;

				case POLICY_LOG_ERROR_AND_IGNORE:
					log.error(getErrorMessage(consumer, event), e);
					break;

				case POLICY_THROW_EXCEPTION:
				// Unknown policy values also throw.
				default:
					e.printStackTrace();

					throw new EventConsumerException(getErrorMessage(consumer, event), e);
			}
		}
	}

	private String getErrorMessage(IEventConsumer consumer, IEvent event) {
		return "Event consumer failed to process event, consumer=" + consumer + ", event=" + event;
	}

	private Event createEvent(String id, Object[] args) {
		Event event;
		synchronized (eventPool) {
			if (eventPool.size() > 0) {
				// Takes the last element so removal needs no shifting.
				event = eventPool.remove(eventPool.size() - 1);
			} else {
				event = new Event();
			}
		}

		// Set outside the lock: once removed from the pool, the event is held only by this call.
		event.setCreated(System.currentTimeMillis());
		event.setEventProducer(eventProducer);
		event.setId(id);
		event.setArgs(args);

		return event;
	}

	private void releaseEvent(Event event) {
		// Clears all references so pooled events do not keep args or producers reachable.
		event.setCreated(0);
		event.setArgs(null);
		event.setEventProducer(null);
		event.setId(null);

		synchronized (eventPool) {
			eventPool.add(event);
		}

	}
}
