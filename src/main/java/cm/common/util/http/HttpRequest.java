/*
 * Carries the method, URI, protocol, headers and query parameters that HttpServer parses from one
 * request; a repeated parameter holds a List of strings.
 */
package cm.common.util.http;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    String method;
    URI uri;
    String protocol;
    Map<String, String> headers = new HashMap<>();
    Map<String, Object> params = new HashMap<>();
    static ArrayList<String> names = new ArrayList<String>();
}
