/*
 * Adds a query method that maps an HTTP method name onto the post and delete flags of the
 * inherited makeRequest.
 */
package lorvario.common.api.facebook.impl;

import com.restfb.f;
import com.restfb.t;

public class ExtendedFacebookClient extends f {

    public ExtendedFacebookClient(String accessToken) {
        super(accessToken);
    }

    public String query(final String path, final String method, final t... params) {
        // Case is ignored. Any other method, such as GET, leaves both flags false.
        final boolean isPost = "POST".equalsIgnoreCase(method);
        final boolean isDelete = "DELETE".equalsIgnoreCase(method);

        return this.makeRequest(path, isPost, isDelete, null, params);
    }

}
