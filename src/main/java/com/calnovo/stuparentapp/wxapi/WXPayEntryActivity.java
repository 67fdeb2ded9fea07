/*
 * Handles WeChat Pay results: onCreate and onNewIntent hand the incoming intent to the WeChat API,
 * which calls back onResp with the outcome. On success, every activity in the application's shared
 * list is finished and the login screen opens. On error code -1 or -2, only this activity closes.
 * The API object is created in onCreate, so onNewIntent relies on that having run first.
 */
package com.calnovo.stuparentapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.activity.LoginActivity;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	private String TAG="WXPayEntryActivity";
		
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 根据配置的类型选择微信AppId
		if(DemoApplication.getInstance().getWechatIdTpye()==0) {
        	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		}else if(DemoApplication.getInstance().getWechatIdTpye()==1) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_TEST_APP_ID");
		}else {
			api = WXAPIFactory.createWXAPI(this, DemoApplication.getInstance().getWechatAppId());
		}
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest intent for any later read.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG,"微信回调："+resp.toString());
		// Codes other than 0, -1 and -2 match no case, so the activity stays open.
		switch (resp.errCode) {
			case 0:
				ToastUtil.toShortToast(this, "支付成功。");
				// Each activity held in the application's list is finished before the login screen
				// starts.
				for (Activity activity : DemoApplication.getInstance().mActivitys) {
					activity.finish();
				}
				startActivity(new Intent(WXPayEntryActivity.this, LoginActivity.class));
				WXPayEntryActivity.this.finish();
				break;
			case -1:    //-1代表签名或者参数错误
				ToastUtil.toLongToast(this, "微信支付调起失败。(请确保微信已实名认证并绑定了银行卡)");
				Log.d(TAG,"微信回调错误码-1:"+resp.errStr);
                finish();
				break;
			case -2:   //-2是用户取消
				Log.d(TAG,"微信回调错误码-2");
				finish();
				break;
		}
	}
}
