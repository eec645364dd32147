/*
 * Gives handlers only a writer for the response body.
 */
package cm.common.util.http;

import java.io.Writer;

public interface HttpResponse {
    public Writer writer();
}
