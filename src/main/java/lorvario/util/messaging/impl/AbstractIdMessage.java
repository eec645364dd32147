/*
 * Base for id-carrying messages; it reuses the shared id entity class to satisfy the IdMessage
 * contract.
 */
package lorvario.util.messaging.impl;

import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.messaging.IdMessage;

public abstract class AbstractIdMessage extends AbstractIdEntity implements IdMessage {
	private static final long serialVersionUID = 7175202326130282260L;
}
