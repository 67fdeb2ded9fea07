/*
 * Shows one payment order for the current student and starts a WeChat Pay request for the chosen
 * items. Every server call first asks getPublicKey for a key and passes it an event object. The
 * matching @Subscribe method then makes the call with the key that event carries. With
 * PayItemPublicKeyEvent, getPayMsg loads the order: mList receives the displayable items, and
 * mCurrentList receives the unpaid mandatory items as a starting selection. With
 * WeChatPayPublicKeyEvent, a WeChatPay order is built from mCurrentList and sent. mCurrentList is
 * the shared selection that the total label, the pay-button check and the payment request all
 * read. The activity registers on EventBus in initView and unregisters in onDestroy.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.PayItemAdapter;
import com.example.administrator.stuparentapp.bean.ChargeType;
import com.example.administrator.stuparentapp.bean.PayItem;
import com.example.administrator.stuparentapp.bean.PublicKey;
import com.example.administrator.stuparentapp.bean.WeChatPay;
import com.example.administrator.stuparentapp.bean.eventbean.PayItemPublicKeyEvent;
import com.example.administrator.stuparentapp.bean.eventbean.WeChatPayPublicKeyEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 缴费界面
 */

public class PayActivity extends BaseActivity {

    /**
     * Boolean Intent extra that controls whether the link to ForAdviceActivity is shown. It is
     * true when absent.
     */
    public static final String IS_SHOW_CHANGE_ADIVE = "IS_SHOW_CHANGE_ADIVE";

    @BindView(R.id.contractPrice)
    TextView mTvContractPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.go_to_advice)
    TextView mTvToAdvice;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.bottom_rl)
    RelativeLayout mBottomRL;

    PayItemAdapter mAdapter;

    IWXAPI mWxApi;
    private boolean isShowChangeAdvice;
    LoadingDialog mLoadingDialog;
    /**
     * Order id from the ORDER_ID extra. -1 means none was given, and initView stops before any
     * request.
     */
    int mCurrentOrderId;
    /**
     * Items to be paid: the unpaid mandatory items plus any optional ones the user ticks. Their
     * summed price is the total shown and the amount sent to WeChat Pay. It stays null if initView
     * returns early.
     */
    ArrayList<PayItem> mCurrentList ;
    /**
     * Every item with a type name from the last getPayMsg response, in server order. It backs the
     * adapter, so positions from clicks index into it.
     */
    ArrayList<PayItem> mList ;
    String mPayTitle;
    /**
     * Counted in getPayMsg for items with isPay == 1. When it equals mList.size(), the bottom pay
     * bar is hidden.
     */
    int finishPayCount = 0;//判断付费情况是否已经全部完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentViewAndStatusBar(PayActivity.this, R.layout.activity_pay);
       DemoApplication.getInstance().setWechatIdType(1);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // Visibility here is only the starting state; getPayMsg sets it again when the pay bar is
        // shown.
        isShowChangeAdvice = getIntent().getBooleanExtra(IS_SHOW_CHANGE_ADIVE, true);

        if (isShowChangeAdvice) {
            mTvToAdvice.setVisibility(View.VISIBLE);
        } else {
            mTvToAdvice.setVisibility(View.INVISIBLE);
        }

        // Without an order id, a toast is shown and setup stops. No key or order request is made,
        // and mCurrentList stays null.
        if (getIntent().getIntExtra("ORDER_ID", -1) == -1){
            ToastUtil.toShortToast(PayActivity.this,"暂时没有缴费单，无法进行缴费");
            return;
        }
        mCurrentOrderId = getIntent().getIntExtra("ORDER_ID", -1);
        mPayTitle = getIntent().getStringExtra("PAY_TITLE");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The key request is the first step of loading the order. onPayItemEvent continues with
        // getPayMsg once the key event arrives.
        getPublicKey(this, getLoginUserKey(), new PayItemPublicKeyEvent());
        mCurrentList = new ArrayList<>();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which getPayMsg needs because it
     * shows a dialog and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayItemEvent(PayItemPublicKeyEvent event) {
        getPayMsg(mCurrentOrderId, getStudentId(), event.getPublicKey());
    }

    /**
     * Builds the payment from the current selection. For example, selected items priced 100.5 and
     * 20 give a total of 120.5, and a type-id JSON array with two entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayEvent(WeChatPayPublicKeyEvent event) {
        WeChatPay weChat = new WeChatPay();
        weChat.setOrderId(mCurrentOrderId);
        weChat.setPatriarchId(getLoginUserId());
        weChat.setStudentId(getStudentId());
        weChat.setTotalPrice(getContractPrice(mCurrentList));
        weChat.setChargeTypeIds(getTypeIds(mCurrentList));
        Log.d(TAG,"pay========================="+weChat.toString());
        Log.d(TAG,"pay========================="+event.getPublicKey().toString());
        weChatPay(weChat, event.getPublicKey());
    }


    @OnClick({R.id.pay_seat, R.id.back, R.id.wx_pay, R.id.go_to_advice})
    public void onClick(View view) {
        // A single handler serves all four bound buttons, and the view id selects the action.
        switch (view.getId()) {
            case R.id.pay_seat:
                startActivity(new Intent(PayActivity.this,ChooseSeatPayActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.wx_pay:
                // Payment is refused with a toast when there is no selection. Otherwise a fresh
                // key is requested, and onWeChatPayEvent sends the order.
                if (null == mCurrentList || "".equals(getTypeIds(mCurrentList)) || mCurrentList.size() <= 0){
                    ToastUtil.toShortToast(PayActivity.this,"请选择缴费项。");
                    return;
                }else {
                    getPublicKey(this, getLoginUserKey(), new WeChatPayPublicKeyEvent());
                }

                break;
            // Opens ForAdviceActivity with the same order id and title, then closes this screen.
            case R.id.go_to_advice:
                Intent intent = new Intent(PayActivity.this,ForAdviceActivity.class);
                intent.putExtra("ORDER_ID",mCurrentOrderId);
                intent.putExtra("PAY_TITLE",mPayTitle);
                startActivity(intent);
                PayActivity.this.finish();
                break;
        }
    }


    /**
     * On returning to this screen, the selection is cleared and the whole order is reloaded with a
     * new key, so paid flags and the total come from the server again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != mCurrentList) {
            mCurrentList.clear();
        }
        getPublicKey(this,getLoginUserKey(),new PayItemPublicKeyEvent());
    }

    /**
     * Reloads the order: it clears the selection, replaces mList with a new list, resets
     * finishPayCount and shows a loading dialog that onFinished closes. The adapter is rebuilt
     * from scratch on each success.
     */
    public void getPayMsg(int orderId, int studentId, PublicKey publicKey) {
        if (null != mCurrentList) {
            mCurrentList.clear();
        }
        mLoadingDialog = new LoadingDialog(this, "正在加载...");
        mLoadingDialog.show();
        mList = new ArrayList<>();
        finishPayCount = 0;
        RequestUtils.getInstance().getPayMsg(orderId, studentId, publicKey, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getPayMsg_result====" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {

                        // Only the first element of data is read. Its order title, student row and
                        // itemList fill the screen, and each missing part shows the data-error
                        // toast.
                        if (!jsonObject.isNull("data")) {
                            PayItem payItem = null;
                            String orderName = "";
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject obj = jsonArray.getJSONObject(0);
                            //设置名字
                            if (!obj.isNull("order")) {
                                orderName = obj.getJSONObject("order").getString("title");
                                mPayTitle = orderName;
                            } else {
                                ToastDataException(getBaseContext());
                            }
                            if (!obj.isNull("student")) {
                                // The name view shows the order title on the first line, then the
                                // class name and student name separated by two tabs.
                                mTvName.setText(orderName + "\n" + obj.getJSONObject("student").getString("className") + "\t\t" + obj.getJSONObject("student").getString("studentName"));
                            } else {
                                ToastDataException(getBaseContext());
                            }

                            if (!obj.isNull("itemList")) {
                                jsonArray = obj.getJSONArray("itemList");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        payItem = JSON.parseObject(jsonArray.getJSONObject(i).toString(), PayItem.class);
                                        // Items without a type name are skipped entirely. For
                                        // example, with one paid item, one unpaid mandatory item
                                        // and one unpaid optional item: finishPayCount is 1,
                                        // mCurrentList holds the mandatory one, and mList holds
                                        // all three.
                                        if (payItem.getTypeName() != null) {
                                            payItem.setSelect(false);
                                            //判断是否已经缴费过，然后不加入缴费list
                                            //判断是否是必缴项目
                                            if (payItem.getIsPay() == 1) {
                                                finishPayCount++;
                                            } else if (payItem.getIsMust() != 0){
                                                mCurrentList.add(payItem);
                                            }
                                            mList.add(payItem);
                                        }
                                    }
                                // The bar hides when every kept item is paid, and also when no
                                // item was kept, since 0 equals 0.
                                if (finishPayCount == mList.size()) {
                                    mBottomRL.setVisibility(View.GONE);
                                } else {
                                    mBottomRL.setVisibility(View.VISIBLE);
                                    if (isShowChangeAdvice) {
                                        mTvToAdvice.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvToAdvice.setVisibility(View.GONE);
                                    }
                                }
                                    // The label starts with the total of the preselected mandatory
                                    // items.
                                    setContractPriceToView(mCurrentList);
                                    mAdapter = new PayItemAdapter(getBaseContext());
                                    mAdapter.addDatas(mList);
                                    mRecyclerView.setAdapter(mAdapter);
                                    // Only unpaid optional items can be toggled; paid and
                                    // mandatory ones ignore taps. Membership in mCurrentList is
                                    // decided from the flag before it is flipped. A selected item
                                    // is removed and an unselected one is added, and the contains
                                    // checks stop duplicates.
                                    mAdapter.setImaClickListenr(new PayItemAdapter.ImgClickListenr() {
                                        @Override
                                        public void onImgClick(int position) {
                                            PayItem payItem = mList.get(position);
                                            if (payItem.getIsPay() == 1) {
                                                //已缴费
                                                return;
                                            } else if (payItem.getIsMust() != 0){
                                                //必缴费
                                                return;
                                            }
                                            if (payItem.isSelect()) {
                                                if (mCurrentList.contains(payItem)) {
                                                    mCurrentList.remove(payItem);
                                                }
                                            } else {
                                                if (!mCurrentList.contains(payItem)) {
                                                    mCurrentList.add(payItem);
                                                }
                                            }
                                            // mList.get(position) is the same object as payItem,
                                            // so this flips its own flag after the list update.
                                            // The list and the total label are then refreshed.
                                            payItem.setSelect(!mList.get(position).isSelect());
                                            mAdapter.notifyDataSetChanged();
                                            setContractPriceToView(mCurrentList);
                                        }
                                    });

                                }
                            } else {
                                ToastDataException(getBaseContext());
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastDataException(getBaseContext());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "getPayMsg_error========" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after every outcome, so the dialog opened by this call is always dismissed.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * BigDecimal.valueOf uses the double's decimal text, so 0.1 plus 0.2 shows as "0.3元", not with
     * binary rounding noise. An empty selection shows "0.0元".
     */
    public void setContractPriceToView(ArrayList<PayItem> currentList) {
        BigDecimal contractPrice = BigDecimal.valueOf(0.0);
        for (PayItem payItem : currentList) {
            contractPrice = contractPrice.add(BigDecimal.valueOf(payItem.getTotalPrice()));
        }
        mTvContractPrice.setText(contractPrice.toPlainString() + "元");
    }

    /**
     * Same sum as setContractPriceToView, returned as a double for the payment request.
     */
    public double getContractPrice(ArrayList<PayItem> currentList) {
        BigDecimal contractPrice = BigDecimal.valueOf(0.0);
        for (PayItem payItem : currentList) {
            contractPrice = contractPrice.add(BigDecimal.valueOf(payItem.getTotalPrice()));
        }
        return contractPrice.doubleValue();
    }

    /**
     * Produces a fastjson array with one ChargeType per selected item, built from its charge type
     * id and price, in selection order. An empty selection gives "[]".
     */
    public String getTypeIds(ArrayList<PayItem> currentList){
        ArrayList<ChargeType> list = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) {
            list.add(new ChargeType(currentList.get(i).getChargeTypeId(),currentList.get(i).getTotalPrice()));
        }
        return com.alibaba.fastjson.JSONArray.toJSONString(list);
    }

    public void weChatPay(WeChatPay weChat, PublicKey publicKey) {
        // A new API object is created and registered on every payment attempt before the request
        // is sent.
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        RequestUtils.getInstance().weChatPay(weChat, publicKey, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "weChatPay_result====" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // On success, the first data element supplies the signed request fields. The
                    // server's "pack" and "noncestr" keys fill packageValue and nonceStr.
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject obj = jsonArray.getJSONObject(0);
                            PayReq payReq = new PayReq();
                            payReq.appId = obj.getString("appId");
                            payReq.partnerId = obj.getString("partnerId");
                            payReq.prepayId = obj.getString("prepayId");
                            payReq.packageValue = obj.getString("pack");
                            payReq.nonceStr = obj.getString("noncestr");
                            payReq.timeStamp = obj.getString("timestamp");
                            payReq.sign = obj.getString("sign");
                            // sendReq only hands the request to the WeChat app; nothing in this
                            // callback waits for the payment result.
                            mWxApi.sendReq(payReq);
                        } else {
                            ToastDataException(getBaseContext());
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "weChatPay_error========" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Dismisses the dialog last created by getPayMsg; this method does not open one of
                // its own.
                mLoadingDialog.dismiss();
            }
        });
    }


}
