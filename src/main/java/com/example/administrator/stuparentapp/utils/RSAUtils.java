/*
 * Builds an RSA public key from hex strings and encrypts text with it, returning lowercase hex for
 * sending. getPublicKey returns null when the hex or the key cannot be read, so callers must check
 * the result before calling encryptByPublicKey.
 */
package com.example.administrator.stuparentapp.utils;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: the key comes as hex modulus and exponent; data is encrypted
 * (PKCS#1 padding) in blocks that fit the key and sent as hex.
 */
public class RSAUtils {

    public static RSAPublicKey getPublicKey(String modulus, String exponent) {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(modulus, 16), new BigInteger(exponent, 16));
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptByPublicKey(String data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding takes 11 bytes of each block: a 1024-bit key allows 117 plaintext
        // bytes per block, and each block becomes 128 ciphertext bytes.
        int block = publicKey.getModulus().bitLength() / 8 - 11;
        byte[] bytes = data.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The text's UTF-8 bytes are cut into blocks, the last one shorter: 300 bytes with a
        // 1024-bit key go as 117, 117 and 66. Empty text gives an empty string.
        for (int i = 0; i < bytes.length; i += block) {
            out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : out.toByteArray()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
