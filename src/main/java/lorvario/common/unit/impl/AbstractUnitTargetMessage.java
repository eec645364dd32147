/*
 * Message that points at a target unit, shown by the target's id.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.Unit;
import lorvario.util.lang.ToString;

public abstract class AbstractUnitTargetMessage extends AbstractUnitMessage
{

    @ToString(property = "id")
    public Unit target;

}
