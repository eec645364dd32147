/*
 * Reports availability; this base version always answers true, and subclasses may override it.
 */
package cm.common.gdx.api.common;

public class Availability {

    public boolean isAvailable() {
        return true;
    }

}
