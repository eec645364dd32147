/*
 * Empty marker interface that serves as the opaque handle type for wake locks.
 */
package lorvario.common.gdx.api.systempower;

public interface SystemPowerApi$WakeLock {};
