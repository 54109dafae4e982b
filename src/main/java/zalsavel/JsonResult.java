/*
 * Mutable pair of an integer code and a JSON object body.
 */
package zalsavel;

import org.json.JSONObject;

public final class JsonResult {
    public int code;
    public JSONObject body;
}
