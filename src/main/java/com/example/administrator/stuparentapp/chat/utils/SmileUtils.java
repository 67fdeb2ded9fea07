/*
 * Turns the bracketed expression keys [ee_1] through [ee_37] in a text into inline pictures. The
 * public constants name each key, and one pattern matches any key and captures its number.
 * getSmiledText looks up the drawable of the same name at run time and lays an ImageSpan over the
 * key's characters, so the text itself is left unchanged.
 */
package com.example.administrator.stuparentapp.chat.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：the expression keys ee_1 … ee_37 (read by name), each written in a text as "[ee_N]" and
 * shown as the picture drawable/ee_N.
 */
public class SmileUtils {

    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";
    public static final String ee_36 = "[ee_36]";
    public static final String ee_37 = "[ee_37]";

    /**
     * The alternatives accept 1–9, 10–29 and 30–37 with no leading zero, so [ee_38] and [ee_01]
     * stay plain text; the number is group 1.
     */
    private static final Pattern KEY = Pattern.compile("\\[ee_([1-9]|[12][0-9]|3[0-7])]");

    /** The text with each expression key in it shown as its picture. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A null text becomes an empty spannable, so the result is never null.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        Matcher matcher = KEY.matcher(spannable);
        while (matcher.find()) {
            // The resource is found by name, e.g. [ee_12] gives drawable ee_12 in this app's
            // package; getIdentifier returns 0 when there is no such drawable.
            int id = context.getResources().getIdentifier("ee_" + matcher.group(1), "drawable", context.getPackageName());
            // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge of the key outside the
            // picture span.
            spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Whether the text is exactly one expression key. */
    public static boolean containsKey(String key) {
        // matches() needs the whole string to be a key, so "[ee_3] hi" gives false.
        return KEY.matcher(key).matches();
    }
}
