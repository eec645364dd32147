/*
 * Holds one scheduled task for a unit manager: its time, an abort flag, its unit, and slots for a
 * runnable, a parameterised callable, a message and an event.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.Task;
import lorvario.common.unit.UnitData;
import lorvario.common.unit.UnitEvent;
import lorvario.common.unit.UnitMessage;
import lorvario.util.lang.Callable;

public class TaskImpl<P> extends AbstractUnitData implements Task {

    UnitManagerImpl manager;
    public boolean aborted = false;
    public float time;
    public UnitImpl unit;
    public Runnable runnable;
    public Callable.CP<P> callable;
    public P callableParam;
    public UnitMessage message;
    public UnitEvent event;

    private void poolPut(UnitData data) {
        manager.poolPut(data);
    }

    @Override
    public float getTime() {
        return time;
    }

    @Override
    public void reset() {
        super.reset();
        this.time = 0;
        this.runnable = null;
        this.unit = null;
        this.aborted = false;
        this.callable = null;
        this.callableParam = null;
        // The attached message and event go back to the manager's pool here, so manager must stay
        // set until the final line clears it.
        if (message != null) {
            message.reset();
            poolPut(message);
            message = null;
        }
        if (event != null) {
            poolPut(event);
            event = null;
        }
        this.manager = null;
    }
}
