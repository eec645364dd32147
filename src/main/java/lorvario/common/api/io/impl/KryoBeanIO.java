/*
 * Reads and writes beans with the Kryo library, keeping one Kryo instance per thread because a
 * Kryo instance is not meant to be shared across threads. Reference tracking is on, so shared and
 * cyclic references survive a round trip. The constructor sets Kryo's static Util.isAndroid flag,
 * which affects every Kryo use in the process.
 */
package lorvario.common.api.io.impl;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.util.Util;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KryoBeanIO extends AbstractBeanIO {

    public static final String FORMAT = "kryo";

    ThreadLocal<Kryo> kryoThreadLocal = new ThreadLocal<Kryo>();

    public KryoBeanIO() {
        Util.isAndroid = true;
    }

    // one Kryo instance per thread
    private Kryo getKryo() {
        Kryo kryo = kryoThreadLocal.get();
        if (kryo == null) {
            kryo = new Kryo();
            kryoThreadLocal.set(kryo);
            kryo.setReferences(true);
        }
        return kryo;
    }

    @Override
    public String getFormat() {
        return FORMAT;
    }

    public <T> T read(Class<T> cls, InputStream in) throws IOException {
        Input input = new Input(in);
        // Kryo's Input buffers the stream, so it may consume bytes beyond the object that is read.
        return getKryo().readObject(input, cls);
    }

    public <T> void write(T bean, OutputStream out) throws IOException {
        Kryo kryo = getKryo();
        Output output = new Output(out);
        kryo.writeObject(output, bean);
        // Output buffers internally; without this flush the serialized bytes may never reach out.
        output.flush();
    }

}
