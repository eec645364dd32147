package lorvario.util.net.http;

import java.io.Writer;
import java.util.Map;

/**
 * The response a HttpHandler writes: headers and the body writer.
 */
public interface HttpResponse {

    Map<String, String> headers();

    Writer writer();

}
