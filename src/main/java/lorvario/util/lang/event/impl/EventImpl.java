/*
 * Mutable event holding an identifier, a positional argument array, the producer that raised it
 * and a creation time in milliseconds. Fields are filled through the setters after construction,
 * and the getters return them as stored, including the argument array itself. Identifier checks
 * compare by reference first and then with equals, so the event's own id should be set before
 * either is method is called.
 */
package lorvario.util.lang.event.impl;

import java.util.Arrays;

import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventProducer;

public class EventImpl implements Event{
	protected Object[] args;
	protected long created;
	protected EventProducer eventProducer;
	protected String id;

	{
		// Stamped when the instance is created; setCreated can replace it afterward.
		this.created = System.currentTimeMillis();
	}

	@Override
	public <T> T getArg(int index) {
		return (T) this.args[index];
	}

	@Override
	public <T> T getArg(Class<T> clazz, int index) {
		return (T) this.args[index];
	}

	@Override
	public Object[] getArgs() {
		return this.args;
	}

	public long getCreated() {
		return this.created;
	}

	@Override
	public EventProducer getEventProducer() {
		return this.eventProducer;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public boolean is(String id) {
		return this.id == id || this.id.equals(id);
	}

	@Override
	public boolean is(String... ids) {
		boolean result = false;
		// Stops at the first match; an empty array returns false.
		for (int i = 0; !result && i < ids.length; i++) {
			result = this.id == ids[i] || this.id.equals(ids[i]);
		}
		return result;
	}

	public void setArgs(Object[] args) {
		this.args = args;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setEventProducer(EventProducer eventProducer) {
		this.eventProducer = eventProducer;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return ("id=" + this.id + ", args=" + Arrays.toString(this.args) + ", producer=" + this.eventProducer);
	}

}
