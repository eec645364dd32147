package lorvario.common.unit.impl;

import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitComponent;
import lorvario.util.lang.LangHelper;

public abstract class ComponentAwareUnitController<T extends UnitComponent> extends AbstractUnitController {

    private Class<T> componentType;

    /**
     * Returns a component class. Default implementation catches a generic
     * parameter. If another way than generics parameter should be used just
     * override this method.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getComponentType() {
        // Resolved from the generic argument on the first call and cached. An override of
        // getComponentType bypasses this field.
        if (componentType == null)
            componentType = (Class<T>) LangHelper.getGenericType(this);
        return componentType;
    }

    /**
     * Removes this controller from the unit if the unit has no component of
     * the controlled type, otherwise updates that component.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void update(Unit unit, float delta) {
        // The component is looked up on every update, so once it is gone this controller detaches
        // itself on the next update.
        UnitComponent component = unit.getComponent(getComponentType());
        if (component == null)
            unit.removeController(this);
        else
            update(unit, delta, (T) component);
    }

    /**
     * Update a component on the specified unit
     * 
     * @param unit
     * @param delta
     * @param component
     */
    public abstract void update(Unit unit, float delta, T component);

}
