/*
 * The response as handlers see it: a writer plus shared constants.
 */
package cm.common.util.net.http;

import java.io.Writer;

public interface HttpResponse {
    public static final int HTTP_OK = 200;
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public Writer writer();
}
