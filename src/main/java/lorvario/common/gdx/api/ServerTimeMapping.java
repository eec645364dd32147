/*
 * Captures the server-minus-local offset once (server 5000 at local 4000 gives diff 1000) and adds
 * it to the local clock on each read.
 */
package lorvario.common.gdx.api;

public class ServerTimeMapping {
    public long diff;

    public ServerTimeMapping(long serverTime) {
        diff = serverTime - System.currentTimeMillis();
    }

    public long getServerTime() {
        return System.currentTimeMillis() + diff;
    }
}
