/*
 * Declares the callback that serves one parsed request by writing its response.
 */
package lorvario.util.net.http;

import java.io.IOException;

public interface HttpHandler {

    void handle(HttpRequest request, HttpResponse response) throws IOException;

}
