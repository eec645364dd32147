/*
 * Pairs one change's raw byte payload with an integer index field.
 */
package lorvario.common.api.datasync.impl.server;

import lorvario.util.lang.AbstractEntity;

class Change extends AbstractEntity {
    private static final long serialVersionUID = 7222521030841471900L;
    byte[] data;
    int index;
}
