/*
 * Contract for turning beans into byte streams and back under a named format; the AndClose
 * variants also close the stream.
 */
package lorvario.common.api.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface BeanIO {

	String getFormat();

	<T> T read(Class<T> cls, InputStream in) throws IOException;

	<T> T readAndClose(Class<T> cls, InputStream in) throws IOException;

	<T> void write(T bean, OutputStream out) throws IOException;

	<T> void writeAndClose(T bean, OutputStream out) throws IOException;

}
