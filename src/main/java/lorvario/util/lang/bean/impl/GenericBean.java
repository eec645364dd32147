package lorvario.util.lang.bean.impl;

import lorvario.util.lang.Initializing;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * Base of the context's beans: a logger for the subclass, and init/destroy callbacks that
 * subclasses extend (calling super).
 */
public class GenericBean implements Initializing {
	protected transient Log log = LogFactory.getLog(getClass());

	public void init() {
	}

	public void destroy() {
	}
}
