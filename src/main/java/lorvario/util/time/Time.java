package lorvario.util.time;

import lorvario.util.lang.registry.Registry;

public interface Time {

    /**
     * @return
     *         delta time
     */
    float getDt();

    float getTime();

    Registry<Listener> listeners();

    /**
     * @param dt
     *            delta time
     * @return time
     */
    float update(float dt);

    interface Listener {

        /**
         * Receives the Time itself, so a listener can read getDt() and getTime().
         */
        void update(Time time);

        /**
         * This listener does nothing when called and is intended to override only
         * needed methods
         */
        class Adapter implements Listener {
            public void update(Time time) {
            }

            public void reset(Time time) {
            }
        }

    }

}
