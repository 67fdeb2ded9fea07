/*
 * Adds no state; its constructor writes the inherited publicKey field directly, so only the class
 * type differs.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

import com.example.administrator.stuparentapp.bean.PublicKey;

public class WeChatPayPublicKeyEvent extends BasePublicKeyEvent {

    public WeChatPayPublicKeyEvent(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public WeChatPayPublicKeyEvent() {

    }
}
