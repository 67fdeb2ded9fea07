package com.example.administrator.stuparentapp.bean;

/**
 * The server's RSA public key for one request: modulus and exponent in hex, and the session that holds the private key.
 */
public class PublicKey {

    private String modulus;
    private String publicExponent;
    private String sessionId;

    public String getModulus() {
        return modulus;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public String getPublicExponent() {
        return publicExponent;
    }

    public void setPublicExponent(String publicExponent) {
        this.publicExponent = publicExponent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
