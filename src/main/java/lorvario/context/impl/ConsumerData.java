/*
 * Holds one consumer-to-producer subscription: the producer class used for matching and, once
 * known, the producer instance. Matching accepts any bean class assignable to the stored class, so
 * a subclass bean satisfies it.
 */
package lorvario.context.impl;

import lorvario.util.lang.event.EventConsumer;
import lorvario.util.lang.event.EventProducer;

class ConsumerData {
	public EventConsumer consumer;

	public Class<? extends EventProducer> producerClass;

	/**
	 * Null while the subscription waits for the producer bean to be created.
	 */
	public EventProducer producerInstance;

	public ConsumerData(EventConsumer consumer, Class<? extends EventProducer> producerClass) {
		this(consumer, producerClass, null);
	}

	public ConsumerData(EventConsumer consumer, Class<? extends EventProducer> producerClass, EventProducer producerInstance) {
		super();
		this.consumer = consumer;
		this.producerClass = producerClass;
		this.producerInstance = producerInstance;
	}

	public ConsumerData(EventConsumer consumer, EventProducer producerInstance) {
		this(consumer, producerInstance.getClass(), producerInstance);
	}

	public boolean match(Class<? extends EventProducer> beanClass) {
		return producerClass.isAssignableFrom(beanClass);
	}

	public boolean match(EventConsumer consumer, Class<? extends EventProducer> beanClass) {
		return this.consumer.equals(consumer) && match(beanClass);
	}
}
