/*
 * Records one subscription: an event consumer, the producer class it listens to, and optionally
 * one producer instance. The match methods check whether a given producer class is the stored
 * class or a subtype of it, and one also checks the consumer by equals.
 */
package lorvario.context.impl;

import lorvario.util.lang.event.EventConsumer;
import lorvario.util.lang.event.EventProducer;

class EventConsumerSubscribeManager$ConsumerData {
	public EventConsumer consumer;
	public Class<? extends EventProducer> producerClass;
	public EventProducer producerInstance;

	public EventConsumerSubscribeManager$ConsumerData(EventConsumer consumer, Class<? extends EventProducer> producerClass, EventProducer producerInstance) {
		this.consumer = consumer;
		this.producerClass = producerClass;
		this.producerInstance = producerInstance;
	}

	public EventConsumerSubscribeManager$ConsumerData(EventConsumer consumer, EventProducer producer) {
		// Takes the class from the instance, so producer must not be null.
		this(consumer, producer.getClass(), producer);
	}

	public EventConsumerSubscribeManager$ConsumerData(EventConsumer consumer, Class<? extends EventProducer> producerClass) {
		// Class-only subscription, so producerInstance stays null.
		this(consumer, producerClass, null);
	}

	public boolean match(Class<? extends EventProducer> producerClass) {
		// A stored Base matches an argument Sub, but a stored Sub does not match an argument Base.
		return this.producerClass.isAssignableFrom(producerClass);
	}

	public boolean match(EventConsumer consumer, Class<? extends EventProducer> producerClass) {
		return this.consumer.equals(consumer) && this.producerClass.isAssignableFrom(producerClass);
	}

}
