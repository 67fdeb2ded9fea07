// Stand-in for xmltojson's JsonToXml: writes a JSON object as XML, one element per key.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * {"a":{"b":1,"c":[2,3]}} becomes <a><b>1</b><c>2</c><c>3</c></a>, after an XML declaration:
 * nested objects nest, array items repeat the key, null gives an empty element, and text is
 * escaped. A null object gives an empty string.
 */
public class JsonToXml {
    private static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

    private final JSONObject json;

    private JsonToXml(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        if (json == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(DECLARATION);
        writeMembers(out, json);
        return out.toString();
    }

    private static void writeMembers(StringBuilder out, JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            writeValue(out, key, object.opt(key));
        }
    }

    private static void writeValue(StringBuilder out, String name, Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                writeValue(out, name, array.opt(i));
            }
            return;
        }
        out.append('<').append(name).append('>');
        if (value instanceof JSONObject) {
            writeMembers(out, (JSONObject) value);
        } else if (value != null && value != JSONObject.NULL) {
            out.append(escape(String.valueOf(value)));
        }
        out.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&apos;");
                    break;
                default:
                    out.append(c);
                    break;
            }
        }
        return out.toString();
    }

    public static class Builder {
        private final JSONObject json;

        public Builder(JSONObject json) {
            this.json = json;
        }

        public JsonToXml build() {
            return new JsonToXml(json);
        }
    }
}
