/*
 * Shows a pay row and a payment-record row. When the view is built, the fragment asks the host
 * BaseActivity for a public key. That key arrives as a SeatsPublicKeyEvent, and onDataSynEvent
 * uses it to fetch the student's order and store the order id and consult state in shared
 * preferences. A tap on the pay row reads those two values back and picks a screen: advice,
 * payment, payment without the change-advice option, or a network toast. The values are only read
 * at click time, so a click before the response arrives sees whatever the store already held.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.SeatsPublicKeyEvent;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.activity.ForAdviceActivity;
import com.example.administrator.stuparentapp.ui.activity.PayActivity;
import com.example.administrator.stuparentapp.ui.activity.PayRecordListActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PayFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        ButterKnife.bind(this, view);
        // The student's order and its consult state, which the 缴费 row reads, come from
        // findPaySeating with a fresh key.
        EventBus.getDefault().register(this);
        ((BaseActivity) getActivity()).getPublicKey(getContext(), getCurrentUserKey(), new SeatsPublicKeyEvent());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so a rebuilt view can register again
        // without clashing.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the order id and its consult state: -1 with no order or no admission date, 2 when the
     * server can't be reached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SeatsPublicKeyEvent event) {
        // Captured once so both callbacks write preferences with the same context.
        final Context context = getContext();
        RequestUtils.getInstance().getPaySeats(getStudentId(), event.getPublicKey(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // These defaults are written back whenever parsing fails or the order or admission
                // date is missing. A JSON error therefore also overwrites older values with -1.
                int orderId = -1;
                int state = -1;
                try {
                    // Only the first element of the data array is read.
                    JSONObject object = new JSONObject(result).getJSONArray("data").getJSONObject(0);
                    if (!object.isNull("order") && !object.getJSONObject("student").isNull("admissionDate")) {
                        orderId = object.getJSONObject("order").getInt("orderId");
                        state = object.getInt("consultState");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SharedPreferencesUtil.setDataToSP(context, "ORDER_ID_SP", "ORDER_ID", orderId, 0);
                SharedPreferencesUtil.setDataToSP(context, "CONSULT_STATE_SP", "CONSULT_STATE", state, 0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure sets the state to 2 but leaves ORDER_ID as it was. A stored
                // positive id then leads to the network toast, and otherwise to the no-order
                // toast.
                SharedPreferencesUtil.setDataToSP(context, "CONSULT_STATE_SP", "CONSULT_STATE", 2, 0);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Both rows share one handler, and the view id picks the branch.
     */
    @OnClick({R.id.ll_pay, R.id.ll_pay_voucher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay:

                int orderId = SharedPreferencesUtil.getIntDataFromSP(getContext(),
                        "ORDER_ID_SP", "ORDER_ID");
                // Only a positive id counts as an order, so the -1 written for a missing order
                // lands in the outer else.
                if (orderId > 0 ) {

                    int state = SharedPreferencesUtil.getIntDataFromSP(getContext(),
                            "CONSULT_STATE_SP", "CONSULT_STATE");
                    if (state != -1) {
                        // State 0 opens ForAdviceActivity, 1 and 3 open PayActivity, and 2 shows a
                        // network toast. Any other value except -1 does nothing.
                        switch (state){
                            case 0:
                                Intent intent0 = new Intent(getActivity(), ForAdviceActivity.class);
                                intent0.putExtra("ORDER_ID", orderId);
                                startActivity(intent0);
                                break;
                            case 1:
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                intent.putExtra("ORDER_ID", orderId);
                                startActivity(intent);
                                break;
                            case 2:
                                ToastUtil.toLongToast(getContext(), "网络异常，请稍后重试。");
                                break;
                            case 3:
                                Intent intent2 = new Intent(getActivity(), PayActivity.class);
                                intent2.putExtra("ORDER_ID", orderId);
                                // State 3 opens the same screen as 1 but passes false for
                                // IS_SHOW_CHANGE_ADIVE.
                                intent2.putExtra("IS_SHOW_CHANGE_ADIVE", false);
                                startActivity(intent2);
                                break;
                        }
                    }else {
                        ToastUtil.toShortToast(getContext(), "暂时没有缴费单或入学日期异常，无法进行缴费");
                    }
                } else {
                    ToastUtil.toLongToast(getContext(), "暂时没有缴费单或入学日期异常，无法进行缴费");
                }
                break;
            case R.id.ll_pay_voucher:
                Intent intent = new Intent(getActivity(), PayRecordListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
