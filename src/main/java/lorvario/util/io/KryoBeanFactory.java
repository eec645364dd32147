/*
 * Reads and writes objects with one shared Kryo instance, which belongs to a lazily created
 * singleton. readObject wraps a resource name, File or InputStream in a Kryo Input and
 * deserializes the requested type, and createBeanInternal supplies the bean type from the base
 * factory. The write methods serialize either to a caller's stream or to a file that they open and
 * close themselves.
 */
package lorvario.util.io;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.util.Util;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.AbstractBeanFactory;

public class KryoBeanFactory<T, K> extends AbstractBeanFactory<T, K> {

    public static final String FORMAT = "kryo";

    static KryoBeanFactory instance;
    private final Kryo kryo = new Kryo();

    private KryoBeanFactory() {
        kryo.setClassLoader(LangHelper.classLoader);
        // Util.isAndroid is a static Kryo field, so this assignment applies beyond this factory's
        // own Kryo instance.
        Util.isAndroid = true;
    }

    public static final <T, K> KryoBeanFactory<T, K> getInstance() {
        if (instance == null) {
            instance = new KryoBeanFactory();
        }
        return instance;
    }

    @Override
    protected T createBeanInternal(K source) {
        return readObject(getBeanType(), source);
    }

    public T readObject(Class<T> type, Object source) {
        Input input;
        if (source instanceof String) {
            input = new Input(IOHelper.getResourceStreamQuiet((String) source));
        } else if (source instanceof File) {
            input = new Input(IOHelper.bufferedInputQuiet((File) source));
        } else if (source instanceof InputStream) {
            input = new Input((InputStream) source);
        } else {
            throw new IllegalArgumentException("Unexpected source: " + source);
        }

        Object object;
        try {
            object = kryo.readObject(input, type);
        } finally {
            // Closing in finally releases the Input even when deserialization throws.
            input.close();
        }
        return (T) object;
    }


    public void writeObject(Object object, OutputStream output) {
        Output out = new Output(output);
        kryo.writeObject(out, object);
        // Output buffers what it writes, so the flush pushes the bytes to the caller's stream;
        // that stream is left open for the caller to close.
        out.flush();
    }

    public void writeObject(Object object, String outputFile) throws FileNotFoundException {
        writeObject(object, IOHelper.getFile(outputFile));
    }

    public void writeObject(Object object, File outputFile) throws FileNotFoundException {
        BufferedOutputStream output = IOHelper.bufferedOutput(outputFile);
        try {
            writeObject(object, output);
        } finally {
            IOHelper.safeClose(output);
        }
    }

}
