/*
 * Callback that receives each event a producer delivers to it.
 */
package lorvario.util.lang.event;

public interface EventConsumer {

	void consumeEvent(Event event);

}
