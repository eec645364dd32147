/*
 * Contract for managing units: adding them by id, stepping them by a time delta, and a pause flag
 * whose changes fire an event.
 */
package lorvario.common.api.unit;

import lorvario.util.api.Api;
import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitManager;
import lorvario.util.lang.event.EventHelper;

public interface UnitApi extends Api {

    /**
     * Declared here, this hides the prefix inherited from Api, so unit events use a prefix derived
     * from UnitApi.
     */
    String EVENT_PREFIX = EventHelper.getEventPrefix(UnitApi.class);

    String EVENT_PAUSE_TOGGLED = UnitApi.EVENT_PREFIX
            + "EVENT_PAUSE_TOGGLED";

    Unit addUnit(Object unitId);

    UnitManager getUnitManager();

    boolean isPaused();

    void togglePaused();

    void update(float dt);
}
