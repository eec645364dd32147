/*
 * Contract for a named event carrying positional arguments and its originating producer.
 */
package lorvario.util.lang.event;

public interface Event {

	<T> T getArg(int index);

	<T> T getArg(Class<T> clazz, int index);

	Object[] getArgs();

	EventProducer getEventProducer();

	String getId();

	boolean is(String id);

	boolean is(String... ids);

}
