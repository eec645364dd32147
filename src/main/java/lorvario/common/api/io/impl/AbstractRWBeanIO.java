package lorvario.common.api.io.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public abstract class AbstractRWBeanIO extends AbstractBeanIO {

	protected String encoding = "UTF-8";

	/**
	 * Decodes the stream using encoding. The reader is not closed here, so the stream stays with the
	 * caller.
	 */
	public <T> T read(Class<T> cls, InputStream in) throws IOException {
		return read(cls, new InputStreamReader(in, encoding));
	}

	public abstract <T> T read(Class<T> cls, Reader reader) throws IOException;

	/**
	 * OutputStreamWriter buffers encoded characters and is not flushed here, so write(bean,
	 * Writer) must flush it or output can be lost.
	 */
	public <T> void write(T bean, OutputStream out) throws IOException {
		write(bean, new OutputStreamWriter(out, encoding));

	}

	public abstract <T> void write(T bean, Writer writer) throws IOException;
}
