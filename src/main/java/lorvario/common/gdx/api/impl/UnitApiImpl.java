/*
 * Connects the unit manager to the game loop, forwarding frame updates unless paused and clearing
 * all units on destroy. Toggling pause fires EVENT_PAUSE_TOGGLED so listeners can react.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.UnitApi;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitManager;
import lorvario.context.impl.annotations.Autowired;

public class UnitApiImpl extends AbstractApi implements UnitApi {

    boolean paused;
    @Autowired
    public UnitManager unitManager;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void destroy() {
        // Units are cleared before the base destroy runs.
        unitManager.clear();
        super.destroy();
    }

    @Override
    public UnitManager getUnitManager() {
        return unitManager;
    }


    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void togglePaused() {
        paused = !paused;
        fireEvent(EVENT_PAUSE_TOGGLED);
    }


    @Override
    public void update(float dt) {
        // While paused, dt is dropped rather than stored, so the time paused is never replayed to
        // units.
        if (!paused) {
            unitManager.update(dt);
        }
    }

    @Override
    public Unit addUnit(Object o) {
        // Any object is accepted and its toString value is used as the unit key; a null argument
        // throws.
        return getUnitManager().addUnit(o.toString());
    }
}
