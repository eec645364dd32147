/*
 * Reads beans by parsing the stream with XStream. A single parsed object is returned as is, and
 * any other count, including zero, is returned as a list.
 */
package lorvario.common.api.io.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import lorvario.util.lang.LangHelper;
import lorvario.xstream.XStream;

public class XStreamBeanIO extends AbstractBeanIO {

    public static final String FORMAT = "xml";

    public String getFormat() {
        return FORMAT;
    }

    @SuppressWarnings("unchecked")
    public <T> T read(Class<T> cls, InputStream in) throws IOException {
        XStream xs = new XStream();
        xs.parse(in);
        // The objects are copied into a new list before clearObjects, so the returned list is not
        // emptied; cls plays no part in the result.
        T r = (T) (xs.getObjects().size() == 1 ? xs.getObjects().get(0) : new ArrayList<Object>(xs.getObjects()));
        xs.clearObjects();
        return r;
    }

    public <T> void write(T bean, OutputStream out) throws IOException {
        LangHelper.throwNotImplemented();
    }

}
