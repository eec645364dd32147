/*
 * Marker base joining the shared unit data behaviour with UnitEvent.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.UnitEvent;

public abstract class AbstractUnitEvent extends AbstractUnitData implements UnitEvent
{

}
