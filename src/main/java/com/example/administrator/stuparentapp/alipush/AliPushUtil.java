/*
 * Wraps the Alibaba Cloud push service in a lazily created singleton. On its first call,
 * getInstance builds the one instance and stores the CloudPushService in a static field, which
 * both bind methods then use. Binding an account or a set of tags sends the request and only logs
 * whether the callback reports success or failure.
 */
package com.example.administrator.stuparentapp.alipush;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class AliPushUtil {

    private static AliPushUtil single;

    public static AliPushUtil getInstance() {
        if (single == null) {
            single = new AliPushUtil();
            // The service is assigned only here, so bindAccount and bindTag rely on getInstance
            // having run at least once before them.
            mPushService = PushServiceFactory.getCloudPushService();
        }
        return single;
    }

    static CloudPushService mPushService;

    /**
     * 绑定账号
     */
    public void bindAccount(String account) {
        mPushService.bindAccount(account,new CommonCallback(){
            @Override
            public void onSuccess(String response) {
                Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "绑定账号成功 "+response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "绑定账号失败 "+errorCode+errorMessage);
            }
        });
    }

    public void bindTag(String[] tags){
        mPushService.bindTag(2, tags, "", new CommonCallback(){
            @Override
            public void onSuccess(String response) {
                Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "设置标签成功 "+response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "设置标签失败 "+errorCode+errorMessage);
            }
        });

    }

}
