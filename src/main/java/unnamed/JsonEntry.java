/*
 * Pairs a string tag with a JSONObject; both fields are public and mutable.
 */
package unnamed;

import org.json.JSONObject;

public class JsonEntry {
    public String tag;
    public JSONObject json;
    public JsonEntry(String tag, JSONObject json) {
        this.tag = tag;
        this.json = json;
    }
}
