/*
 * Lifecycle states of an Execution; FINISHED may be started again.
 */
package lorvario.util.lang;

public enum Execution$State {
    READY, RUNNING, PAUSED, FINISHED
}
