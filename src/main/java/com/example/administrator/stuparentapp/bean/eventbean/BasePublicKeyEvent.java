/*
 * Base holder for a PublicKey kept in a public field, which subclasses assign directly in their
 * constructors; the no-arg constructor leaves it null until setPublicKey runs.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

import com.example.administrator.stuparentapp.bean.PublicKey;

public class BasePublicKeyEvent {

    public PublicKey publicKey;

    public BasePublicKeyEvent(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public BasePublicKeyEvent() {

    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }
}
