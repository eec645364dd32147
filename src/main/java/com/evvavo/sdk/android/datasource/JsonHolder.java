/*
 * Holds a JSON string and parses it into a JSONObject on the first request, returning the same
 * object on later calls.
 */
package com.evvavo.sdk.android.datasource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHolder {
    private String source = null;
    private JSONObject parsedJson = null;
    private JSONArray jsonArray = null;

    public JsonHolder(String jsonString) {
        source = jsonString;
    }

    public JSONObject getJsonObject() throws JSONException {
        if (parsedJson == null) {
            // A parse failure leaves parsedJson null, so the next call parses again and throws
            // again.
            parsedJson = new JSONObject(source);
        }
        return parsedJson;
    }
}
