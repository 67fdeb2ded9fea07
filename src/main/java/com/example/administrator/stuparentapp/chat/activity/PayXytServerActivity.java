/*
 * Shows a service fee for one student and starts a WeChat payment for it. onCreate reads the
 * school and user ids from the intent; if both are present, it loads the fee item from the server,
 * fills the name and price labels, and keeps the price in totalPrice. Tapping pay sends the user
 * id and that stored price to the server, turns the returned order fields into a WeChat PayReq,
 * and hands it to the WeChat API. Both requests share mLoadingDialog: the load creates it, and
 * each request's onFinished dismisses it.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PayXytServerActivity extends BaseActivity {


    @BindView(R.id.tv_pay_name)
    TextView tv_pay_name;
    @BindView(R.id.tv_pay_total_price)
    TextView tv_pay_total_price;
    LoadingDialog mLoadingDialog;
    IWXAPI mWxApi;
    /**
     * Stays 0.0 until a successful load supplies a totalPrice, and weChatPay sends it as it
     * stands.
     */
    double totalPrice;
    int mSchoolId;
    int mUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this,R.layout.activity_pay_xyt_server);
        // Adds this screen to the app-wide activity list kept by DemoApplication.
        DemoApplication.mActivitys.add(this);
        // Sets the application's WeChat id type to 0 before any payment starts.
        DemoApplication.getInstance().setWechatIdType(0);
        // -1 marks a missing id for both extras; if either one is absent, the screen shows a toast
        // and closes without loading.
        mSchoolId = getIntent().getIntExtra("SCHOOL_ID", -1);
        mUserId = getIntent().getIntExtra("USER_ID", -1);
        if (mSchoolId!=-1&&mUserId!=-1){
            getXytPayItem(mSchoolId);
        }else {
            ToastDataException(this);
            finish();
        }
    }

    @OnClick({R.id.back, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.btn_pay://点击缴费
                weChatPay(mUserId);
                break;

        }
    }
    public void getXytPayItem(int school_id){
        // Created here and reused by weChatPay's onFinished, so the load must have run before pay
        // is tapped.
        mLoadingDialog = new LoadingDialog(this,"正在加载...");
        mLoadingDialog.show();
        RequestUtils.getInstance().getXytPayItem(school_id,
                mUserId, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "getPayMsg_result===="+result);
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            int status_code = resultObj.getInt("statusCode");
                            String statushint = resultObj.getString("statusHint");
                            // Only statusCode 1 counts as success; any other code shows statusHint
                            // as a toast.
                            switch (status_code) {
                                case 1:
                                    if (!resultObj.isNull("data")) {
                                        JSONArray dataArray = resultObj.getJSONArray("data");
                                        // Only the first element of data is read. An empty array
                                        // throws JSONException, which is caught and printed, and
                                        // the labels stay unchanged.
                                        JSONObject dataObj = dataArray.getJSONObject(0);
                                        if (!dataObj.isNull("content")){
                                            // The label joins the STU_NAME extra and the item
                                            // content with an underscore, for example
                                            // NAME_content.
                                            tv_pay_name.setText(getIntent().getStringExtra("STU_NAME")+"_"
                                                    +stringIsNull(dataObj.getString("content")));
                                        }
                                        if (!dataObj.isNull("totalPrice")){
                                            // The price appears after "¥  " exactly as
                                            // Double.toString prints it; for example, 120.0 shows
                                            // as "¥  120.0".
                                            tv_pay_total_price.setText("¥  "+stringIsNull(""+dataObj.getDouble("totalPrice")));
                                            totalPrice = dataObj.getDouble("totalPrice");
                                        }
                                    }
                                    break;
                                default:
                                    ToastUtil.toShortToast(getBaseContext(), statushint);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean b) {
                        handleException(e);
                        Log.d(TAG, "getPayMsg_error========" + e.toString());
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error, so the loading dialog closes in every
                        // outcome.
                        mLoadingDialog.dismiss();
                    }
                });
    }
    public void weChatPay(int userId){
        // A new API object is created and registered on every pay tap.
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        RequestUtils.getInstance().payXyt(userId,totalPrice, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "payXyt_result===="+result);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    int statuscode = 0;
                    statuscode = resultObj.getInt("statusCode");
                    String statushint = resultObj.getString("statusHint");
                    switch (statuscode) {
                        case 1:
                            if (!resultObj.isNull("data")) {
                                JSONArray dataArray = resultObj.getJSONArray("data");
                                JSONObject dataObj = dataArray.getJSONObject(0);
                                // Copies the server's signed prepay fields one-to-one into PayReq;
                                // the server keys "pack" and "noncestr" map to packageValue and
                                // nonceStr.
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.partnerId = dataObj.getString("partnerId");
                                request.prepayId= dataObj.getString("prepayId");
                                request.packageValue = dataObj.getString("pack");
                                request.nonceStr= dataObj.getString("noncestr");
                                request.timeStamp= dataObj.getString("timestamp");
                                request.sign= dataObj.getString("sign");
                                // The payment result does not come back to this callback; sendReq
                                // only hands the request to WeChat.
                                mWxApi.sendReq(request);
                            }else {
                                ToastDataException(getBaseContext());
                            }
                            break;
                        default:
                            ToastUtil.toShortToast(getBaseContext(), statushint);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                handleException(e);
                Log.d(TAG, "payXyt_error========" + e.toString());

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Dismisses the dialog created by getXytPayItem; weChatPay does not show it
                // itself.
                mLoadingDialog.dismiss();
            }
        });
    }
}
