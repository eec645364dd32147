/*
 * Builds the closing variants of BeanIO on the subclass's read and write methods. The stream is
 * closed in a finally block, so it is closed even when reading or writing throws.
 */
package lorvario.common.api.io.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lorvario.common.api.io.BeanIO;
import lorvario.util.io.IOHelper;

public abstract class AbstractBeanIO implements BeanIO {

	public <T> T readAndClose(Class<T> cls, InputStream in) throws IOException {
		try {
			return read(cls, in);
		}
		finally {
			IOHelper.safeClose(in);
		}
	}

	public <T> void writeAndClose(T bean, OutputStream out) throws IOException {
		try {
			write(bean, out);
		}
		finally {
			IOHelper.safeClose(out);
		}
	}

}
