package lorvario.util.lang.event.impl;

import java.util.Arrays;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.IBean;
import lorvario.util.lang.event.IEvent;
import lorvario.util.lang.event.IEventProducer;

/**
 * Instances fired by EventManager come from a pool and are cleared after dispatch, so consumers
 * must not keep them.
 */
public class Event implements IEvent {

	protected long created = System.currentTimeMillis();

	public long getCreated() {
    // Reset on every reuse from the pool.
    return created;
  }
  public void setCreated(long created) {
    this.created = created;
  }
/**
	 * Event identifier
	 */
	protected String id;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Producer firing this event
	 * @see EventManager#getEventProducer()
	 */
	protected IEventProducer eventProducer;

	public IEventProducer getEventProducer() {
		return eventProducer;
	}

	public void setEventProducer(IEventProducer eventProducer) {
		this.eventProducer = eventProducer;
	}

	/**
	 * Array of args
	 */
	protected Object[] args;

	public Object[] getArgs() {
		// Returns the stored array itself, which may be null.
		return args;
	}

	public void setArgs(Object[] args) {
		this.args = args;
	}

	public String toString() {
		return
			"id=" + id +
			", args=" + Arrays.toString(args) +
			", producer=" + eventProducer;
	}

	/**
	 * Arg accessor from args array
	 */
	public Object getArg(int index) {
		return args[index];
	}

	public boolean is(String other) {
		// Throws NullPointerException when id is null, as it is after a pooled event is released.
		return id.equals(other);
	}

	public boolean is(String... other) {
		// An empty array returns false, and the loop stops at the first match.
		boolean equals = false;
		for (int i = 0; !equals && i < other.length; i++) {
			equals = id.equals(other[i]);
		}
		return equals;
	}

	/**
	 * Assuming current event is {@link IBean#EVENT_PROPERTY_CHANGED event}, method
	 * returns true if property name matches given argument
	 */
	public boolean isPropertyChange(String name) {
		// args[0] is read only when id matches, so other events with no args do not throw.
		return IBean.EVENT_PROPERTY_CHANGED.equals(id) && LangHelper.equals(name, args[0]);
	}

	/**
	 * Returns property name assuming current event is a property change event
	 * @see {@link IBean#EVENT_PROPERTY_CHANGED}
	 */
	public String getPropertyName() {
		// Requires at least one arg, and the value at index 1 requires two.
		return (String) args[0];
	}

	/**
	 * Returns property new value assuming current event is a property change event
	 * @see {@link IBean#EVENT_PROPERTY_CHANGED}
	 */
	public Object getPropertyValue() {
		return args[1];
	}

	/**
	 * Arg accessor from args array
	 */
	public <T> T getArg(Class<T> type, int index) {
		// The cast is unchecked and type is not used, so a mismatch fails where the caller uses
		// the result.
		return (T) args[index];
	}
}
