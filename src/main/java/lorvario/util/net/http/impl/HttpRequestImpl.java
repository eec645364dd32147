/*
 * Holds one request parsed by the server and answers parameter lookups. Each name maps to a bare
 * String while it occurs once, and to a List once it repeats.
 */
package lorvario.util.net.http.impl;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.net.http.HttpRequest;

public class HttpRequestImpl extends AbstractEntity implements HttpRequest {

    private static final long serialVersionUID = 2067346262672742096L;

    Map<String, String> headers = new java.util.HashMap<String, String>();
    Map<String, Object> parameters = new java.util.HashMap<String, Object>();
    HttpRequest.Method method;
    String protocol;
    URI uri;

    /**
     * The first value is stored bare, and a second one turns the entry into a list holding both,
     * so a=1&a=2 ends as [1, 2].
     */
    protected void addParameter(String name, String value) {
        Object param = parameters.get(name);
        if (param == null) {
            parameters.put(name, value);
        } else {
            if (param instanceof List) {
                ((List) param).add(value);
            } else {
                List<String> values = new ArrayList<String>();
                parameters.put(name, values);

                values.add((String) param);
                values.add(value);
            }
        }
    }

    /**
     * For a repeated name this returns the first value, and it returns null when the name is
     * absent.
     */
    public String get(String name) {
        Object param = parameters.get(name);
        return param == null ? null
            : param instanceof List ? (String) ((List) param).get(0)
            : (String) param;
    }

    /**
     * Returns a list in every case: a fresh empty one when the name is absent, or a one-element
     * copy for a single value. For a repeated name it returns the stored list itself, so changes
     * to it show in later lookups.
     */
    public List<String> getList(String name) {
        Object param = parameters.get(name);

        List<String> res;
        if (param == null) {
            res = new ArrayList<String>();
        } else if (param instanceof List) {
            res = (List) param;
        } else {
            res = new ArrayList<String>(1);
            res.add((String) param);
        }

        return res;
    }

    public HttpRequest.Method getMethod() {
        return method;
    }
}
