/*
 * Adds no state; its constructor writes the inherited publicKey field directly, so only the class
 * type differs.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

import com.example.administrator.stuparentapp.bean.PublicKey;

public class SeatsPublicKeyEvent extends BasePublicKeyEvent {
    public SeatsPublicKeyEvent(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public SeatsPublicKeyEvent() {

    }
}
