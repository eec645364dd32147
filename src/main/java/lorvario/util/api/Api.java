package lorvario.util.api;

import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.EventProducer;

public interface Api extends EventProducer {
	
	/**
	 * Event names in this interface start with the prefix built from Api.class.
	 */
	String EVENT_PREFIX = EventHelper.getEventPrefix(Api.class);
	
	String EVENT_SAMPLE = EVENT_PREFIX + "EVENT_SAMPLE";

}
