package com.example.administrator.stuparentapp.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.ForAdviceActivity;
import com.example.administrator.stuparentapp.ui.activity.PayActivity;
import com.example.administrator.stuparentapp.ui.activity.PayRecordListActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

/**
 * Fee entry page. One row opens the current order and the other opens the payment records.
 */
public class PayFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_pay, R.id.ll_pay_voucher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay:

                // A positive stored order id is required before the consult state is even read.
                int orderId = SharedPreferencesUtil.getIntDataFromSP(getContext(),
                        "ORDER_ID_SP", "ORDER_ID");
                if (orderId > 0 ) {

                    int state = SharedPreferencesUtil.getIntDataFromSP(getContext(),
                            "CONSULT_STATE_SP", "CONSULT_STATE");
                    // A stored state of -1 gets the same message as a missing order. 0 opens
                    // ForAdviceActivity. 1 and 3 open PayActivity, and 3 hides the change-advice
                    // option. 2 only reports a network problem, and any other value does nothing.
                    if (state != -1) {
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
