/*
 * Callback that writes a reply through the HttpResponse it is given.
 */
package cm.common.util.net.http;

import java.io.IOException;

public interface HttpHandler {

    void handle(HttpResponse response) throws IOException;
}
