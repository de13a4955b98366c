package app.integrity;

import org.json.JSONObject;

/**
 * One section of a JsonStore: the store it belongs to and the section's JSON object.
 */
public class JsonRecord2 {
    public final JsonStore store;
    public final JSONObject body;

    public JsonRecord2(JsonStore store, JSONObject body) {
        this.store = store;
        this.body = body;
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
