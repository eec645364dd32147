/*
 * Abstract base for Api implementations, built on GenericBean, with one shared exception hook.
 */
package lorvario.util.api;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;

public abstract class AbstractApi extends GenericBean implements Api {
	
	/**
	 * Subclasses pass caught exceptions here so each one goes through LangHelper.handleRuntime.
	 */
	protected void handle(Exception e) {
		LangHelper.handleRuntime(e);
	}

}
