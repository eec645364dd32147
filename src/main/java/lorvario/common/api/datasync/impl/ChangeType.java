/*
 * Kinds of change: a holder update, or an addition to or removal from a registry.
 */
package lorvario.common.api.datasync.impl;

public enum ChangeType
{
    HOLDER, REGISTRY_ADD, REGISTRY_REMOVE,
}
