package lorvario.context.impl;

import lorvario.util.lang.event.IEventConsumer;
import lorvario.util.lang.event.IEventProducer;

/**
 * Pairs a consumer with a producer type. producerInstance stays null until a producer is attached.
 */
class EventConsumerSubscribeManager$ConsumerData {
	public IEventConsumer consumer;
	public Class<? extends IEventProducer> producerClass;
	public IEventProducer producerInstance;

	public EventConsumerSubscribeManager$ConsumerData(IEventConsumer consumer, Class<? extends IEventProducer> producerClass, IEventProducer producerInstance) {
		this.consumer = consumer;
		this.producerClass = producerClass;
		this.producerInstance = producerInstance;
	}

	public EventConsumerSubscribeManager$ConsumerData(IEventConsumer consumer, IEventProducer producer) {
		this(consumer, producer.getClass(), producer);
	}

	public EventConsumerSubscribeManager$ConsumerData(IEventConsumer consumer, Class<? extends IEventProducer> producerClass) {
		this(consumer, producerClass, null);
	}

	public boolean match(Class<? extends IEventProducer> producerClass) {
		// True when the given class is the stored class or a subtype of it.
		return this.producerClass.isAssignableFrom(producerClass);
	}

	public boolean match(IEventConsumer consumer, Class<? extends IEventProducer> producerClass) {
		// Consumers are compared with equals; the producer class must be the stored class or a
		// subtype.
		return this.consumer.equals(consumer) && this.producerClass.isAssignableFrom(producerClass);
	}

}
