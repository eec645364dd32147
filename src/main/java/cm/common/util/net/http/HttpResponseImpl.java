/*
 * Holds mutable response state that the server fills in: status code, headers and protocol.
 * writer() delegates to writerCallback, which must be set before it is used.
 */
package cm.common.util.net.http;

import cm.common.util.Callable;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public final class HttpResponseImpl implements HttpResponse {
    int code = HTTP_OK;

    Map<String,String> headers = new HashMap<String, String>();

    String protocol;

    public Callable.CR<Writer> writerCallback;

    @Override
    public final Writer writer() {
        return writerCallback.call();
    }
}
