/*
 * Exposes a request's method and its named query parameters, single or repeated.
 */
package lorvario.util.net.http;

import java.util.List;

public interface HttpRequest {

    enum Method {

        GET,
        POST
    }

    String get(String parameterName);

    List<String> getList(String parameterName);

    Method getMethod();

}
