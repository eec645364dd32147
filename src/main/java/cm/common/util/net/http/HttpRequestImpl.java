package cm.common.util.net.http;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * One parsed request: the request line, the headers and, for GET, the query parameters (a String,
 * or a List of them for a repeated name).
 */
final class HttpRequestImpl {
    String method;
    URI uri;
    String protocol;
    Map<String, String> headers = new HashMap<>();
    Map<String, Object> parameters = new HashMap<>();
}
