package app.integrity;

import org.json.JSONObject;

/**
 * One section of a {@link JsonStore}: the store it belongs to and the section's JSON body.
 */
public final class JsonRecord2 {

    public final JsonStore store;
    public final JSONObject body;

    public JsonRecord2(JsonStore store, JSONObject body) {
        this.store = store;
        this.body = body;
    }
}
