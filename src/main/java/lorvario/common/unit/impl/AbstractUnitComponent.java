/*
 * Base for unit components; getType reports the runtime class, so each concrete subclass acts as
 * its own component type.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.UnitComponent;

public abstract class AbstractUnitComponent extends AbstractUnitData implements UnitComponent {

    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends UnitComponent> getType() {
        return (Class<? extends UnitComponent>) getClass();
    }

}
