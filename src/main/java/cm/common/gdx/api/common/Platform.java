/*
 * Reports the network as available unless the unavailable flag, false by default, is set.
 */
package cm.common.gdx.api.common;

public class Platform {
    
    boolean unavailable;

    public boolean isNetworkAvailable() {
        return !unavailable;
    }
}
