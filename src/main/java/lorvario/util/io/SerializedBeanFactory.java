/*
 * Creates beans by Java deserialization from a resource path or an InputStream, and writes objects
 * with standard Java serialization.
 */
package lorvario.util.io;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.AbstractBeanFactory;

@Bean
public class SerializedBeanFactory<T, K> extends AbstractBeanFactory<T, K> {

    public static final String FORMAT = "jser";

    @SuppressWarnings("unchecked")
    @Override
    protected T createBeanInternal(K sourceObject) {
        ObjectInputStream ois = null;
        InputStream is = null;
        try {
            if (sourceObject instanceof String) {
                is = IOHelper.getResourceStream((String) sourceObject);
            } else if (sourceObject instanceof InputStream) {
                is = (InputStream) sourceObject;
            }
            // Any other source type leaves is null. That exception, like any read failure, is
            // caught and passed to LangHelper.handleRuntime, and null is returned if that call
            // returns.
            if (is == null) {
                throw new IllegalArgumentException("Failed to acquire input stream from given source: "
                        + sourceObject);
            }

            ois = new ObjectInputStream(new BufferedInputStream(is));
            T bean = (T) ois.readObject();
            return bean;
        } catch (Exception e) {
            LangHelper.handleRuntime(e);
            return null;
        } finally {
            IOHelper.safeClose(ois);
            // Closing the ObjectInputStream also closes the stream beneath it. When it was never
            // created, only a stream opened here from a resource path is closed, and a caller's
            // InputStream is left open.
            if (ois == null && sourceObject instanceof String) {
                IOHelper.safeClose(is);
            }
        }
    }

    public void writeObject(Object object, OutputStream out) {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(object);
            // Closing the ObjectOutputStream also closes out, so the caller's stream cannot be
            // written to afterwards.
            oos.close();
        } catch (Exception e) {
            LangHelper.handleRuntime(e);
        }
    }

}
