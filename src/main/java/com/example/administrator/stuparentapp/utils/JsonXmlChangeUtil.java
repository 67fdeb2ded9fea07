/*
 * Converts between JSON and XML text with the xmltojson library's builders; each method takes a
 * string and returns the converted string.
 */
package com.example.administrator.stuparentapp.utils;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;
import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonXmlChangeUtil {

    /**
     * @param json 要转换的json数据
     * @return 返回转换后的xml数据
     */
    public static String json2xml(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed JSON is only logged here, leaving jsonObject null, and that null is then
            // passed to the JSON-to-XML builder.
            e.printStackTrace();
        }
        return new JsonToXml.Builder(jsonObject)
                .build().toString();
    }

    /**
     * @param xml 要转换的xml数据
     * @return 返回转换后的json数据
     */
    public static String xml2json(String xml) {
        return new XmlToJson.Builder(xml)
                .build().toString();
    }
}
