/*
 * Carries a response's protocol, status code and headers. The writer comes from a callback
 * installed by the server, which sends the status line and headers before any body text.
 */
package lorvario.util.net.http.impl;

import java.io.Writer;
import java.util.Map;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Callable;
import lorvario.util.net.http.HttpResponse;

public class HttpResponseImpl extends AbstractEntity implements HttpResponse {

    private static final long serialVersionUID = -35315753582908075L;
    String protocol;

    /**
     * Changes to this code or to the headers reach the client only before the first writer() call.
     */
    int code = 200;

    java.util.Map<String, String> headers = new java.util.HashMap<String, String>();
    public Callable.CR<Writer> writerCallback;

    @Override
    public Map<String, String> headers() {
        return headers;
    }

    @Override
    public Writer writer() {
        return writerCallback.call();
    }
}
