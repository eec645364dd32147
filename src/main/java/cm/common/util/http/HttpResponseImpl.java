/*
 * Holds the status, status line and headers that HttpServer writes out through writerProvider on
 * the first call to writer().
 */
package cm.common.util.http;

import cm.common.util.Supplier;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public final class HttpResponseImpl implements HttpResponse {
    int status = 200;
    String statusLine;
    Map<String, String> headers = new HashMap<>();
    public Supplier<Writer> writerProvider;

    @Override
    public final Writer writer() {
        return writerProvider.call();
    }
}
