/*
 * Source of events that keeps its registered consumers in a registry.
 */
package lorvario.util.lang.event;

import lorvario.util.lang.registry.Registry;

public interface EventProducer {

	void addEventConsumer(EventConsumer consumer);

	Registry<EventConsumer> consumers();

	void removeEventConsumer(EventConsumer consumer);

}
