/*
 * Parses a JSON array string into meta objects, choosing UserMetaObject or ObjectMetaObject for
 * each element by its objName and letting Gson fill in the fields.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetaObjectParser {

    public static List<MetaObject> parseJsonArray(String arrayJSON) {
        try {
            final Gson gson = new GsonBuilder().create();

            ArrayList<MetaObject> objects = new ArrayList<>();
            JSONArray metaObjectJSONs = new JSONArray(arrayJSON);
            for (int j = 0; j < metaObjectJSONs.length(); j++) {
                JSONObject json = metaObjectJSONs.getJSONObject(j);
                // An element without objName throws JSONException, which, like malformed input,
                // makes the whole call return null rather than a partial list; elements with any
                // other objName are left out.
                String objectName = json.getString("objName");
                if (objectName.equals(UserMetaObject.USER_OBJ_NAME)) {
                    objects.add(gson.fromJson(json.toString(), UserMetaObject.class));
                }

                if (objectName.equals("object")) {
                    objects.add(gson.fromJson(json.toString(), ObjectMetaObject.class));
                }
            }
            return objects;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


}
