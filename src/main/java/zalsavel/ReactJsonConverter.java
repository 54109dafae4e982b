/*
 * Converts between React Native bridge collections, plain Java maps and arrays, Android Bundles
 * and JSON. Readable input recurses through toJavaMap and toObjectArray, which call each other for
 * nested values. toBundle keeps only flat booleans, numbers and strings. The Writable direction
 * serializes any object with the injected Gson, parses the text again with org.json, and walks it
 * through toWritableMapFromJson and toWritableArrayFromJson, which also recurse into each other.
 * That path returns null when the JSON text doesn't parse as the expected top-level shape.
 */
package zalsavel;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReactJsonConverter {
    /**
     * Copies every key by its ReadableType. Every Number is read with getDouble, so a JS value of
     * 3 arrives as the Double 3.0. Nested maps become Map values and nested arrays become Object[]
     * values, both built recursively.
     */
    public static Map<String, Object> toJavaMap(ReadableMap readableMap) {
        Map<String, Object> hashMap = new HashMap<>();
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String nextKey = keySetIterator.nextKey();
            ReadableType type = readableMap.getType(nextKey);
            if (type == ReadableType.Null) {
                // The key is stored with a null value, so containsKey returns true while get
                // returns null.
                hashMap.put(nextKey, null);
            } else if (type == ReadableType.Boolean) {
                hashMap.put(nextKey, readableMap.getBoolean(nextKey));
            } else if (type == ReadableType.Number) {
                hashMap.put(nextKey, readableMap.getDouble(nextKey));
            } else if (type == ReadableType.String) {
                hashMap.put(nextKey, readableMap.getString(nextKey));
            } else if (type == ReadableType.Map) {
                hashMap.put(nextKey, toJavaMap(readableMap.getMap(nextKey)));
            } else if (type == ReadableType.Array) {
                hashMap.put(nextKey, toObjectArray(readableMap.getArray(nextKey)));
            }
        }
        return hashMap;
    }

    /**
     * Builds an Object[] of the same length, filling each slot by its element type; an empty
     * ReadableArray gives an empty array.
     */
    private static Object[] toObjectArray(ReadableArray readableArray) {
        Object[] objArr = new Object[readableArray.size()];
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    // Slots of a new Object[] already start as null, so this case only makes the
                    // mapping explicit.
                    objArr[i] = null;
                    break;
                case Boolean:
                    objArr[i] = readableArray.getBoolean(i);
                    break;
                case Number:
                    objArr[i] = readableArray.getDouble(i);
                    break;
                case String:
                    objArr[i] = readableArray.getString(i);
                    break;
                case Map:
                    objArr[i] = toJavaMap(readableArray.getMap(i));
                    break;
                case Array:
                    objArr[i] = toObjectArray(readableArray.getArray(i));
                    break;
            }
        }
        return objArr;
    }

    /**
     * Copies only Boolean, Number and String entries. Null, Map and Array keys are dropped without
     * notice, so nested objects never reach the Bundle.
     */
    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String nextKey = keySetIterator.nextKey();
            ReadableType type = readableMap.getType(nextKey);
            switch (type) {
                case Boolean:
                    bundle.putBoolean(nextKey, readableMap.getBoolean(nextKey));
                    break;
                case Number:
                    // Non-integral numbers make getInt throw, so they fall back to a double
                    try {
                        bundle.putInt(nextKey, readableMap.getInt(nextKey));
                        break;
                    } catch (Exception unused) {
                        // Code that reads the Bundle must accept either an int or a double under
                        // the same key.
                        bundle.putDouble(nextKey, readableMap.getDouble(nextKey));
                        break;
                    }
                case String:
                    bundle.putString(nextKey, readableMap.getString(nextKey));
                    break;
            }
        }
        return bundle;
    }

    /**
     * Converts by round trip through JSON text: Gson serializes the array, JSONArray parses it,
     * and a JSONException gives null instead of an error.
     */
    public static WritableArray toWritableArray(Object[] objArr) {
        String json = Injector.instance.gson().toJson(objArr);
        try {
            return toWritableArrayFromJson(new JSONArray(json));
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Uses the same round trip for one object. If Gson writes the value as anything other than a
     * JSON object, such as a list or a string, JSONObject throws and the method returns null.
     */
    public static WritableMap toWritableMap(Object obj) {
        String json = Injector.instance.gson().toJson(obj);
        try {
            return toWritableMapFromJson(new JSONObject(json));
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Pushes each element in order, using its org.json runtime type to pick the push method.
     */
    private static WritableArray toWritableArrayFromJson(JSONArray jSONArray) throws JSONException {
        WritableArray createArray = Arguments.createArray();
        for (int i = 0; i < jSONArray.length(); i++) {
            Object obj = jSONArray.get(i);
            if ((obj instanceof Float) || (obj instanceof Double)) {
                createArray.pushDouble(jSONArray.getDouble(i));
            } else if (obj instanceof Number) {
                createArray.pushDouble(jSONArray.getDouble(i));
            } else if (obj instanceof String) {
                createArray.pushString(jSONArray.getString(i));
            } else if (obj instanceof JSONObject) {
                createArray.pushMap(toWritableMapFromJson(jSONArray.getJSONObject(i)));
            } else if (obj instanceof JSONArray) {
                createArray.pushArray(toWritableArrayFromJson(jSONArray.getJSONArray(i)));
            } else if (obj instanceof Boolean) {
                createArray.pushBoolean(jSONArray.getBoolean(i));
            } else if (obj == JSONObject.NULL) {
                createArray.pushNull();
            }
        }
        return createArray;
    }

    /**
     * Copies each key with the same type rules as the array walker, recursing into nested objects
     * and arrays. Callers that already hold a parsed JSONObject can call it directly and skip the
     * Gson step.
     */
    public static WritableMap toWritableMapFromJson(JSONObject jSONObject) throws JSONException {
        WritableMap makeNativeMap = Arguments.createMap();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jSONObject.get(next);
            if ((obj instanceof Float) || (obj instanceof Double)) {
                makeNativeMap.putDouble(next, jSONObject.getDouble(next));
            } else if (obj instanceof Number) {
                makeNativeMap.putDouble(next, jSONObject.getDouble(next));
            } else if (obj instanceof String) {
                makeNativeMap.putString(next, jSONObject.getString(next));
            } else if (obj instanceof JSONObject) {
                makeNativeMap.putMap(next, toWritableMapFromJson(jSONObject.getJSONObject(next)));
            } else if (obj instanceof JSONArray) {
                makeNativeMap.putArray(next, toWritableArrayFromJson(jSONObject.getJSONArray(next)));
            } else if (obj instanceof Boolean) {
                makeNativeMap.putBoolean(next, jSONObject.getBoolean(next));
            } else if (obj == JSONObject.NULL) {
                // putNull keeps the key present in the map with a null value.
                makeNativeMap.putNull(next);
            }
        }
        return makeNativeMap;
    }
}
