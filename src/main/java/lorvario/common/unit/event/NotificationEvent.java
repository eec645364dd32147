/*
 * An event carrying an id that assertState requires to be non-null, when assertions are enabled,
 * and that reset clears to null.
 */
package lorvario.common.unit.event;

import lorvario.common.unit.Unit;
import lorvario.common.unit.impl.AbstractUnitEvent;

public class NotificationEvent extends AbstractUnitEvent
{

    public Object id;

    @Override
    public void assertState(Unit unit)
    {
        super.assertState(unit);
        assert id != null;
    }

    @Override
    public void reset()
    {
        super.reset();
        id = null;
    }

}
