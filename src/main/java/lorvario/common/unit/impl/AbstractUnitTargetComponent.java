/*
 * Component that points at a target unit, shown in string output by the target's id property;
 * reset clears the target.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.Unit;
import lorvario.util.lang.ToString;

public abstract class AbstractUnitTargetComponent extends AbstractUnitComponent
{

    @ToString(property = "id")
    public Unit target;

    @Override
    public void assertState(Unit unit)
    {
        super.assertState(unit);
    }

    @Override
    public void reset()
    {
        super.reset();
        target = null;
    }

}
