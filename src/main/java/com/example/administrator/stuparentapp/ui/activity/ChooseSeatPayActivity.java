/*
 * Shows a student's seat payment grid and sends the parent on to the next step of the payment
 * order. onCreate registers with EventBus and, if a student id and login key exist, asks
 * getPublicKey to post a SeatsPublicKeyEvent. onDataSynEvent receives that event on the main
 * thread and calls getStuPay with the key. getStuPay fills the name label, the order fields and
 * the seat grid from the first element of the response's data array. Those fields decide which
 * screen onGoToPayClick opens and which order id and title it passes along.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.StudentPayAdapter;
import com.example.administrator.stuparentapp.bean.PublicKey;
import com.example.administrator.stuparentapp.bean.StudentPay;
import com.example.administrator.stuparentapp.bean.eventbean.SeatsPublicKeyEvent;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ChooseSeatPayActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.name)
    TextView mTvName;

    @BindView(R.id.go_to_pay)
    TextView mTvGoToPay;
    /**
     * 缴费座位列表
     */
    ArrayList<StudentPay> mList;

    StudentPayAdapter mAdapter;

    LoadingDialog mLoadingDialog;

    int mCurrentPos = -1;

    /**
     * Read from order.orderId of the response and sent as the ORDER_ID extra.
     */
    int mCurrentOrderId;

    /**
     * Extra keys under which onGoToPayClick passes the order id and title to the next activity.
     */
    public static final String ORDER_ID = "ORDER_ID";

    public static final String PAY_TITLE = "PAY_TITLE";

    String mCurrentPayTitle;

    /**
     * Starts true, so the button opens ForAdviceActivity; getStuPay clears it when consultState is
     * 1 or -1, and nothing in this class sets it back to true.
     */
    boolean isGotoForAdvice = true;

    int mCurrentcConsultState;

    /**
     * Set by getStuPay only when a student object is present: true if its admissionDate is
     * non-null, false otherwise.
     */
    boolean isDateNormal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAndStatusBar(this, R.layout.activity_choose_seat_pay);

        // Registration happens before the public key request so that the SeatsPublicKeyEvent it
        // leads to can reach onDataSynEvent; the matching unregister in onDestroy also runs after
        // the early return below.
        EventBus.getDefault().register(this);

        initView();
        // Without a student id or login key no request is made and the grid stays empty.
        if (getStudentId() == -1 || getLoginUserKey() == null) {
            ToastDataException(this);
            return;
        }
        getPublicKey(this, getLoginUserKey(), new SeatsPublicKeyEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where getStuPay shows its loading
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SeatsPublicKeyEvent event) {
        /**根据公钥获取缴费信息*/
        getStuPay(getStudentId(), event.getPublicKey());
    }

    /**
     * 初始化各个控件
     */
    private void initView() {
        // Seven cells per row; the adapter gets a header view as well as the seats.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        //设置间距
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(2, false);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    /**
     * The order goes on to the consultation or, once it is answered, to the pay items.
     */
    @OnClick(R.id.go_to_pay)
    public void onGoToPayClick() {
        Intent intent = new Intent(this, isGotoForAdvice ? ForAdviceActivity.class : PayActivity.class);
        intent.putExtra(ORDER_ID, mCurrentOrderId);
        intent.putExtra(PAY_TITLE, mCurrentPayTitle);
        startActivity(intent);
    }


    /**
     * 获取缴费信息
     */
    public void getStuPay(int stuId, PublicKey publicKey) {
        // A new dialog is made for each call, and onFinished dismisses it whether the request
        // succeeded, failed or was cancelled.
        mLoadingDialog = new LoadingDialog(this, "正在加载...");

        mLoadingDialog.show();
        // A fresh list for each call, so a repeated load replaces the seats rather than adding to
        // them.
        mList = new ArrayList<>();
        RequestUtils.getInstance().getPaySeats(stuId, publicKey, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getPaySeats_result====" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if(statusCode == 1){
                        if(!jsonObject.isNull("data")){

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Only the first element of data is read; it carries consultState,
                            // student and order.
                            JSONObject object = jsonArray.getJSONObject(0);

                            // Example: consultState 1 or -1 sets isGotoForAdvice false, so
                            // go_to_pay opens PayActivity; a value of 0, any other value or a null
                            // field leaves it true, and ForAdviceActivity opens.
                            if(!object.isNull("consultState") && (object.getInt("consultState") == 1 || object.getInt("consultState") == -1)){
                                isGotoForAdvice = false;
                                mCurrentcConsultState = object.getInt("consultState");
                            }

                            if(!object.isNull("student")) {
                                Log.d(TAG, "getPaySeats_result——student===="+object.getJSONObject("student").toString());
                                // The label shows the class name and the student name separated by
                                // two tabs.
                                mTvName.setText(object.getJSONObject("student").getString("className") + "\t\t" + object.getJSONObject("student").getString("studentName"));

                                if(object.getJSONObject("student").isNull("admissionDate")){
                                    isDateNormal = false;
                                }else {
                                    isDateNormal = true;
                                }
                            }else {
                                ToastDataException(getBaseContext());
                            }
                            if(!object.isNull("order")){
                                mCurrentOrderId = object.getJSONObject("order").getInt("orderId");
                                mCurrentPayTitle = object.getJSONObject("order").getString("title");
                                // getJSONArray throws JSONException if seatingList is missing.
                                // Control then lands in the catch below after the name and order
                                // fields are already set, so the grid is not built.
                                JSONArray stuPaysList = object.getJSONObject("order").getJSONArray("seatingList");
                                if(stuPaysList != null){
                                    for(int i = 0; i < stuPaysList.length(); i++){
                                        // Each seat object is serialized back to text and mapped
                                        // to StudentPay by fastjson.
                                        StudentPay studentPay = JSON.parseObject(stuPaysList.getJSONObject(i).toString(), StudentPay.class);
                                        mList.add(studentPay);
                                    }

                                    // A new adapter is built for each response from the current
                                    // student id, with the header inflated before the seats are
                                    // added.
                                    mAdapter = new StudentPayAdapter(getBaseContext(),getStudentId());
                                    //添加header
                                    mAdapter.setHeaderView(LayoutInflater
                                            .from(getBaseContext())
                                            .inflate(R.layout.layout_student_pay_header, null));
                                    mAdapter.addDatas(mList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }

                            }else {
                                // No order: the toast explains, and hiding go_to_pay keeps
                                // onGoToPayClick from sending the order id left at 0.
                                ToastUtil.toLongToast(getBaseContext(),"暂无缴费单");
                                mTvGoToPay.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // A statusCode other than 1 shows the server's statusHint, and the button
                        // stays visible.
                        ToastUtil.toShortToast(getBaseContext(),statusHint);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "getPaySeats_error========" + ex.toString());
                // A failed request hides go_to_pay, so no click can open the next screen without
                // order data.
                mTvGoToPay.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mLoadingDialog.dismiss();
            }
        });

    }


}
