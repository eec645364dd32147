/*
 * Reads and writes beans with standard Java object serialization. cls is not checked, so a type
 * mismatch only surfaces as a cast failure at the caller. ClassNotFoundException is rethrown as
 * IOException to fit the interface.
 */
package lorvario.common.api.io.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import lorvario.context.impl.annotations.Bean;

@Bean
public class JavaSerializeBeanIO extends AbstractBeanIO {

	public static final String FORMAT = "jser";
	
	public String getFormat() {
		return FORMAT;
	}

	@SuppressWarnings("unchecked")
	public <T> T read(Class<T> cls, InputStream in) throws IOException {
		ObjectInputStream oin = new ObjectInputStream(in);
		try {
			return (T) oin.readObject();
		}
		catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	public <T> void write(T bean, OutputStream out) throws IOException {
		ObjectOutputStream oout = new ObjectOutputStream(out);
		oout.writeObject(bean);
		// Flushes the object stream's buffer into out without closing it, so the caller still owns
		// out.
		oout.flush();
	}
}
