/*
 * Contract for writing an object's serialized form to a stream.
 */
package lorvario.util.io;

import java.io.OutputStream;

public interface ObjectSerializer {

    void serializeObject(Object source, OutputStream outputStream);

}
