/*
 * Callback that HttpServer runs for a matched path, writing its output through the response.
 */
package cm.common.util.http;

import java.io.IOException;

/**
 * @see HttpServer
 *
 */
public interface HttpHandler {
    public void handle(HttpResponse httpResponse) throws IOException;
}
