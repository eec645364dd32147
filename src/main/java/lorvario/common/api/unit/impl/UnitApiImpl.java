/*
 * Implements the unit service over an injected UnitManager: update forwards the time step only
 * while not paused, togglePaused flips the flag and fires the pause event, and destroy clears the
 * manager before the base teardown.
 */
package lorvario.common.api.unit.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.unit.UnitApi;
import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitManager;
import lorvario.context.impl.annotations.Autowired;

public class UnitApiImpl extends AbstractApi implements UnitApi {

    boolean paused;

    @Autowired
    public UnitManager unitManager;

    @Override
    public Unit addUnit(Object unitId) {
        // The id is converted with toString, so any object can serve as an id but a null id throws
        // NullPointerException.
        return getUnitManager().addUnit(unitId.toString());
    }

    @Override
    public void destroy() {
        unitManager.clear();

        super.destroy();
    }

    @Override
    public UnitManager getUnitManager() {
        return unitManager;
    }

    @Override
    public void init() {
        super.init();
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
        // While paused the delta is dropped rather than accumulated, so resuming does not replay
        // the missed time.
        if (!paused) {
            unitManager.update(dt);
        }
    }
}
