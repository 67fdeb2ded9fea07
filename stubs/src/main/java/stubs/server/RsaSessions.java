// Part of the school server's stand-in: the RSA step of the payment paths. Each key request makes a
// key pair for a new session; the app encrypts with the public half (hex modulus and exponent) and
// sends the hex ciphertext with the session id; the server decrypts it with the private half.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class RsaSessions {

    private static final Map<String, RSAPrivateKey> keys = new HashMap<>();

    static void register(SchoolServer server) {
        // 获取公钥 for the user's key
        server.route("/mt/rsa/getPublicKey", (SchoolServer.Request r) -> {
            if (server.find("users", "userKey", r.get("userKey")) == null) {
                return SchoolServer.fail(0, "用户不存在");
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            String sessionId = UUID.randomUUID().toString();
            keys.put(sessionId, (RSAPrivateKey) pair.getPrivate());
            RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("modulus", publicKey.getModulus().toString(16));
            key.put("publicExponent", publicKey.getPublicExponent().toString(16));
            key.put("sessionId", sessionId);
            return SchoolServer.ok(key);
        });
    }

    /** The JSON the app encrypted for the session, or null when the session or text is not right. */
    public static JSONObject decrypt(String sessionId, String hex) {
        RSAPrivateKey key = keys.get(sessionId);
        if (key == null || hex == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = key.getModulus().bitLength() / 8;
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
