/*
 * Acts as both reader and writer for one message class by delegating to a BeanIO instance. A read
 * passes the requested class and the input stream to BeanIO's read. A write passes only the
 * message and the output stream, so the declared type is not used when writing. The messenger
 * argument is ignored in both directions. The no-arg constructor leaves beanIO unset, so setBeanIO
 * must be called before any read or write.
 */
package lorvario.util.messaging.impl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

import lorvario.common.api.io.BeanIO;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.messaging.MessageReader;
import lorvario.util.messaging.MessageWriter;
import lorvario.util.messaging.Messenger;

public class BeanIOMessageSerializer<T extends Serializable> extends GenericBean implements MessageReader<T>, MessageWriter<T> {
	BeanIO beanIO;

	public BeanIOMessageSerializer(BeanIO beanIO) {
		super();
		this.beanIO = beanIO;
	}

	public BeanIOMessageSerializer() {

	}

	public BeanIO getBeanIO() {
		return beanIO;
	}

	// === MessageReader ===

	@SuppressWarnings("unchecked")
	@Override public T readMessage(Messenger messenger, DataInputStream is, Class<T> messageType) throws IOException {
		return beanIO.read(messageType, is);
	}

	public void setBeanIO(BeanIO beanIO) {
		this.beanIO = beanIO;
	}

	// === MessageWriter ===

	@Override public void writeMessage(Messenger messenger, DataOutputStream os, T message, Class<T> messageType)
			throws IOException {
		beanIO.write(message, os);
	}
}
