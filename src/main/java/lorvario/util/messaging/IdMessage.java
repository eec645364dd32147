/*
 * Marks a message that also carries a string identifier.
 */
package lorvario.util.messaging;

import lorvario.util.lang.IdAware;

public interface IdMessage extends IdAware<String>, Message {
}
