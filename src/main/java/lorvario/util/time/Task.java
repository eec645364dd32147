/*
 * Pooled unit of work exposing its error, its time and a holder for one of PENDING, RUNNING or
 * FINISHED.
 */
package lorvario.util.time;

import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Poolable;

public interface Task extends Poolable {

    Exception getError();

    float getTime();

    /**
     * @return task status holder
     */
    Holder<Status> status();

    enum Status {
        PENDING, RUNNING, FINISHED
    }

}
