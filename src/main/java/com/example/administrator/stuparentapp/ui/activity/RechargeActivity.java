/*
 * Lets the user pick a top-up amount from a three-column grid of fixed amounts plus a custom cell
 * whose value comes from a seek bar, confirm it, and send it as a JSON recharge request. initView
 * fills the grid and tracks the chosen cell in mCurrentPosition. onClick turns that choice into a
 * Recharge and hands its JSON to showRechargeDialog. Only the dialog's confirm button calls
 * recharge, which shows a loading dialog for the length of the request. When the reply carries
 * "cash", recharge updates the balance text and posts an event for other screens.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.RechargeItemAdapter;
import com.example.administrator.stuparentapp.bean.Recharge;
import com.example.administrator.stuparentapp.bean.RechargeRecordItem;
import com.example.administrator.stuparentapp.bean.eventbean.NewMeEvent;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.ui.fragment.NewMeFragment;
import com.example.administrator.stuparentapp.utils.DialogHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * @title 充值
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    RechargeItemAdapter mAdapter;
    ArrayList<RechargeRecordItem> mList;
    /**
     * Index in mList of the selected cell, or -1 before any pick; the commit handler ignores taps
     * while it is -1.
     */
    int mCurrentPosition;
    @BindView(R.id.sign_seekbar)
    SignSeekBar mSignSeekBar;
    @BindView(R.id.btn_conmit)
    Button mBtnConmit;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;

    /**
     * Intent extra key for the balance string shown when the screen opens.
     */
    public static final String FINAL_BALANCE = "FINAL_BALANCE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this,R.layout.activity_recharge);
        initView();
    }

    private void initView() {
        // A missing extra shows 0.0; otherwise the string is shown as passed, without parsing, so
        // "12.5" becomes "当前余额：12.5元".
        mTvCash.setText("当前余额："+(getIntent().getStringExtra(FINAL_BALANCE)==null?0.0:getIntent().getStringExtra(FINAL_BALANCE))+"元");
        mCurrentPosition = -1;
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager
                (new GridLayoutManager(this,3));
        mAdapter = new RechargeItemAdapter();

        mList.add(new RechargeRecordItem("50"));
        mList.add(new RechargeRecordItem("100"));
        mList.add(new RechargeRecordItem("200"));
        mList.add(new RechargeRecordItem("300"));
        mList.add(new RechargeRecordItem("500"));
        // The custom entry must stay last, because the click listener and onClick both treat index
        // mList.size()-1 (here 5) as the custom choice.
        mList.add(new RechargeRecordItem("自定义(¥)",false));

        mAdapter.setDatas(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Tapping the selected cell again changes nothing, so a selection can be moved but
                // not cleared. Moving from index 1 to 3 sets item 3 true, clears item 1, then
                // redraws the whole grid.
                if(mCurrentPosition!=position){
                    mList.get(position).setSelect(true);
                    if(mCurrentPosition!=-1)
                        mList.get(mCurrentPosition).setSelect(false);
                    mAdapter.notifyDataSetChanged();
                    mCurrentPosition = position;

                }

                // The seek bar is visible only while the custom cell is the selection.
                if(position==mList.size()-1)
                    mSignSeekBar.setVisibility(View.VISIBLE);
                else
                    mSignSeekBar.setVisibility(View.GONE);
                mBtnConmit.setAlpha(1f);
            }
        });
        // The button starts dimmed and reaches full opacity after the first pick; the alpha only
        // signals this, and the -1 check in onClick is what blocks the request.
        mBtnConmit.setAlpha(0.4f);
    }

    @OnClick({R.id.back, R.id.btn_conmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.btn_conmit:
                if(mCurrentPosition==-1)
                    break;
                Recharge recharge = new Recharge();
                recharge.setAccountNo("000002");
                recharge.setIncrease(true);
                recharge.setWalletType(1);
                // The current time in milliseconds serves as the transaction number.
                recharge.setTransactionNumber(""+System.currentTimeMillis());
                // A fixed cell sends its own money string; the custom cell sends the seek bar
                // progress as text, so progress 80 sends "80".
                if(mCurrentPosition!=mList.size()-1)//自定义
                    recharge.setAmount(mList.get(mCurrentPosition).getMoney());
                else
                    recharge.setAmount(""+mSignSeekBar.getProgress());
                // The amount is passed separately for the prompt text, and the whole Recharge is
                // serialized with fastjson.
                showRechargeDialog(recharge.getAmount(),JSON.toJSONString(recharge));
                break;
        }
    }


    /**
     * "我再想想" only closes the dialog. "立即充值" closes it and then calls recharge with the prepared
     * JSON, so nothing is sent until the user confirms.
     */
    public void showRechargeDialog(String amount, final String jsondata){

            final HintDailog dialog = new HintDailog(this);
        dialog.setContent("确认充值"+amount+"元吗？");
            dialog.setNeedOutAnim(false);
            dialog.setOnNoBtnClickListener("我再想想", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnYesBtnClickListener("立即充值", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    recharge(jsondata);
                }
            });
            dialog.show();
    }

    void recharge(String jsonData ){
        DialogHelper.getInstance(this).showLoadingDialog("正在充值...");
        RequestUtils.getInstance().recharge(jsonData, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG,"getPermission==========="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Balance, event and toast happen only when the reply has a non-null "cash".
                    // Otherwise the screen stays as it was, and a parse failure is only printed.
                    if (!jsonObject.isNull("cash")) {
                        mTvCash.setText("当前余额：" +jsonObject.get("cash") + "元");
                        // The event carries NewMeFragment.INDEX_ALL_POWER_CARD so the listening
                        // screen can refresh that part.
                        EventBus.getDefault().post(new NewMeEvent(NewMeFragment.INDEX_ALL_POWER_CARD));
                        ToastUtil.toShortToast(getBaseContext(),"充值成功");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors go to BaseActivity's handleException.
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the loading dialog
                // opened in recharge is closed on every path.
                DialogHelper.getInstance(RechargeActivity.this).hideLoadingDialog();
            }
        });
    }
}
