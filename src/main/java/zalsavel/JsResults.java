package zalsavel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the values WebView.evaluateJavascript hands back: each answer is the JSON text of the
 * script's result ("null" when it returned nothing).
 */
public final class JsResults {
    private JsResults() {
    }

    /**
     * The answer as a string: a JSON string is unquoted, any other value is given as its JSON
     * text; null, "null" and "undefined" give null.
     */
    public static String parseString(String value) {
        if (value == null || value.equals("null") || value.equals("undefined")) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(value);
            if (element.isJsonNull()) {
                return null;
            }
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            return element.toString();
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The answer as a list of strings: a JSON array (or the JSON text of one, as a string) gives
     * its items; anything else an empty list.
     */
    public static List<String> parseList(String value) {
        List<String> items = new ArrayList<>();
        if (value == null) {
            return items;
        }
        try {
            JsonElement element = new JsonParser().parse(value);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                element = new JsonParser().parse(element.getAsString());
            }
            if (element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    if (!item.isJsonNull()) {
                        items.add(item.getAsString());
                    }
                }
            }
        } catch (Exception e) {
            return items;
        }
        return items;
    }
}
