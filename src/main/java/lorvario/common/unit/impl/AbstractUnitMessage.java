/*
 * Marker base joining the shared unit data behaviour with UnitMessage.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.UnitMessage;

public abstract class AbstractUnitMessage extends AbstractUnitData implements UnitMessage
{

}
