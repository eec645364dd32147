/*
 * Contract for an object that saves its state to a storage stream and restores it from one in the
 * same layout.
 */
package cm.common.serial;

import java.io.IOException;

public interface Persistable {
    void readFrom(StorageInputStream in) throws IOException;

    void writeTo(StorageOutputStream out) throws IOException;
}
