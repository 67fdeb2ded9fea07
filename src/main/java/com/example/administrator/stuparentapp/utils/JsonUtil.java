package com.example.administrator.stuparentapp.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Returns null for a missing key, for a JSON null value, and when the lookup throws.
     */
    public static Object getJsonObjectIsNull(JSONObject json, String str) {
        Object obj = null;
        if (!json.isNull(str)) {
            try {
                obj = json.get(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
