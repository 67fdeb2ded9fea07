/*
 * Reads a key from a JSONObject and returns null when the key is absent, holds JSON null, or get
 * throws.
 */
package com.example.administrator.stuparentapp.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static Object getJsonObjectIsNull(JSONObject json, String key) {
        Object obj = null;
        if (!json.isNull(key)) {
            try {
                obj = json.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
