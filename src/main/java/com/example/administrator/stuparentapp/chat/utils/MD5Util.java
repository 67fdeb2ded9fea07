package com.example.administrator.stuparentapp.chat.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * The MD5 of origin in the given charset (the platform's when null), as 32 lower-case hex
     * digits; null if the digest can't be made.
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = charsetname == null ? origin.getBytes() : origin.getBytes(charsetname);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
