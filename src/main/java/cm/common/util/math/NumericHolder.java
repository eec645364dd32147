/*
 * Read and write access to a single int value.
 */
package cm.common.util.math;

public interface NumericHolder {

    int getValue();

    void setValue(int value);

}
