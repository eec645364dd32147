package lorvario.util.api;

import java.util.List;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.EventProducer;

public interface Api extends EventProducer {
	
	/**
	 * Event names in this interface start with the prefix built from Api.class.
	 */
	String EVENT_PREFIX = EventHelper.getEventPrefix(Api.class);
	
	String EVENT_SAMPLE = EVENT_PREFIX + "EVENT_SAMPLE";

	/**
	 * Fired with the updated entity as its first argument.
	 */
	String EVENT_ENTITY_UPDATED = EVENT_PREFIX + "EVENT_ENTITY_UPDATED";

	<T extends AbstractIdEntity> T findEntity(List<T> entities, String id);

	/**
	 * True for an EVENT_ENTITY_UPDATED event about the given entity.
	 */
	boolean isEntityUpdateEvent(Event event, AbstractEntity entity);

}
