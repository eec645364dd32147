/*
 * Marker base joining the shared unit data behaviour with UnitManagerEvent.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.UnitManagerEvent;

public abstract class AbstractUnitManagerEvent extends AbstractUnitData implements UnitManagerEvent
{

}
