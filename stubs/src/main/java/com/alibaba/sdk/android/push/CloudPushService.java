// Stand-in for Aliyun push's service: it keeps the device's account and tags locally; pushes reach
// the app's MessageReceiver as broadcasts sent on this device.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class CloudPushService {

    private boolean registered;
    private String account;
    private final Set<String> tags = new LinkedHashSet<>();

    public void register(Context context, CommonCallback callback) {
        registered = true;
        callback.onSuccess("registered");
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (!registered) {
            callback.onFailed("-1", "not registered");
            return;
        }
        this.account = account;
        callback.onSuccess(account);
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (!registered) {
            callback.onFailed("-1", "not registered");
            return;
        }
        this.tags.addAll(Arrays.asList(tags));
        callback.onSuccess(String.valueOf(this.tags));
    }
}
