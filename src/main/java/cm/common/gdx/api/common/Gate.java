/*
 * A gate that always reports itself open.
 */
package cm.common.gdx.api.common;

public class Gate {
    public boolean isOpen() {
        return true;
    }
}
