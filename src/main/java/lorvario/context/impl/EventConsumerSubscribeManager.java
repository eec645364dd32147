/*
 * Attaches event consumers to producer beans found in the context by class; when no such bean
 * exists yet, the request is queued and the manager listens to the context. Each after-bean-create
 * event is checked against the queue, and matching entries move to the registered list with the
 * consumer added to the new producer. Once the queue is empty the manager stops listening, and
 * destroy detaches every registered consumer.
 */
package lorvario.context.impl;

import java.util.ArrayList;

import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;
import lorvario.util.lang.event.EventProducer;

/**
 * Subscribes {@link EventConsumer}s to {@link EventProducer} beans. If the producer bean
 * is not available yet, subscription is delayed until the context reports its creation.
 */
@Bean(singleton = true)
public class EventConsumerSubscribeManager extends GenericBean implements IContextAware, Initializing {

	private IContext context;

	private boolean contextRegistered;

	private final ArrayList<ConsumerData> registered = new ArrayList<ConsumerData>();

	private final ArrayList<ConsumerData> notRegisterd = new ArrayList<ConsumerData>();

	private void delayedRegister(EventConsumer consumer, Class<? extends EventProducer> producerClass) {
		// Skips a consumer already queued with a class matching this one, so repeated requests
		// queue only one entry.
		if (find(notRegisterd, consumer, producerClass) == null) {
			notRegisterd.add(new ConsumerData(consumer, producerClass));
			// Does nothing until a context is injected; setContext then starts listening because
			// the queue is not empty.
			registerContext();
		}
	}

	private ConsumerData find(ArrayList<ConsumerData> consumerDatas, EventConsumer consumer, Class<? extends EventProducer> producerClass) {
		for (int i = consumerDatas.size() - 1; i >= 0; --i) {
			ConsumerData old = consumerDatas.get(i);
			if (old.match(consumer, producerClass)) {
				return old;
			}
		}
		return null;
	}

	private void register(EventConsumer consumer, EventProducer producer) {
		if (find(registered, consumer, producer.getClass()) == null) {
			registered.add(new ConsumerData(consumer, producer));
			producer.addEventConsumer(consumer);
		}
	}

	private void registerContext() {
		if (context != null && !contextRegistered) {
			context.addEventConsumer(this);
			contextRegistered = true;
		}
	}

	private void unregisterContext() {
		if (contextRegistered) {
			context.removeEventConsumer(this);
			contextRegistered = false;
		}
	}

	@Override
	public void consumeEvent(Event event) {
		super.consumeEvent(event);

		// Only after-bean-create events matter, and only while requests are queued; argument 1 is
		// the created bean.
		if (!notRegisterd.isEmpty() && event.is(IContext.EVENT_AFTER_BEAN_CREATE)) {
			final Object bean = event.getArg(1);

			if (bean instanceof EventProducer) {
				EventProducer producer = (EventProducer) bean;
				Class<? extends EventProducer> beanClass = producer.getClass();

				synchronized (this) {
					// Walks backwards so removing index i does not shift the entries still to be
					// visited; one bean can satisfy several queued entries.
					for (int i = notRegisterd.size() - 1; i >= 0; --i) {
						ConsumerData item = notRegisterd.get(i);
						if (item.match(beanClass)) {
							// retrieve delayed consumer and register it
							item = notRegisterd.remove(i);
							registered.add(item);

							item.producerInstance = producer;
							producer.addEventConsumer(item.consumer);
						}

					}
				}
			}

		}

		// Checked on every event, so listening stops as soon as the queue drains.
		if (notRegisterd.isEmpty()) {
			unregisterContext();
		}
	}

	@Override
	public void destroy() {
		super.destroy();

		unregisterContext();

		for (ConsumerData data : registered) {
			data.producerInstance.removeEventConsumer(data.consumer);
		}

		ArrayUtils.clear(registered, notRegisterd);
	}

	public final void register(EventConsumer consumer, Class<? extends EventProducer>... beansDependOns) {
		for (Class<? extends EventProducer> beansDependOn : beansDependOns) {
			register(consumer, beansDependOn);
		}
	}

	/**
	 * True when the producer exists and the consumer is attached now; false when the request was
	 * queued instead. The context must already be set, since the lookup goes through it.
	 */
	public final boolean register(EventConsumer consumer, Class<? extends EventProducer> producerClass) {
		EventProducer producer = context.findBean(producerClass);

		if (producer != null) {
			register(consumer, producer);

			return true;
		}
		else {
			// producer not yet created, registration will be delayed to
			// afterBeanCreate event
			delayedRegister(consumer, producerClass);
		}

		return false;
	}

	// injected

	@Override
	public void setContext(IContext context) {
		this.context = context;
		if (!notRegisterd.isEmpty()) {
			registerContext();
		}
	}

}
