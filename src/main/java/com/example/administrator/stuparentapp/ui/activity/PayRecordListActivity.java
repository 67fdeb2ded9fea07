/*
 * Fetches the current student's payment records from the server and lists them in a RecyclerView.
 * Tapping a row opens PayRecordDetailActivity with that record and its bill list as extras.
 * onCreate marks the window secure, sets the layout and calls initView. initView sets a layout
 * manager, then starts getPayRecord. On a successful response the callback parses the records into
 * mPayRecordList and setRlAdapter builds a new adapter over them. A loading dialog is shown before
 * the request and dismissed when the callback finishes.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.PayRecordAdapter;
import com.example.administrator.stuparentapp.bean.PayRecord;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PayRecordListActivity extends BaseActivity {
    /**
     * These keys are shared with PayRecordDetailActivity, which reads the extras back under the
     * same names.
     */
    public static final String PAY_RECORD = "PAY_RECORD";
    public static final String BILL_LIST = "BILL_LIST";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    PayRecordAdapter mAdapter;
    ArrayList<PayRecord> mPayRecordList;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentViewAndStatusBar(this, R.layout.activity_pay_voucher, R.color.top_bar_bg);
        initView();
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getPayRecord();
    }

    public void getPayRecord() {
        // The list is recreated on each call, so a repeated request does not append to records
        // from an earlier one.
        mPayRecordList = new ArrayList<>();
        mLoadingDialog = new LoadingDialog(PayRecordListActivity.this, "正在加载中...");
        mLoadingDialog.show();
        // onFinished follows success, error and cancel alike, so the dialog is closed on every
        // path.
        RequestUtils.getInstance().getPayRecord(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "getPayRecord========result:" + s.toString());
                try {
                    JSONObject object = new JSONObject(s);
                    // A response missing statusCode or statusHint throws JSONException. The
                    // exception is only printed, so no toast appears and the list stays empty.
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    switch (statusCode) {
                        case 1://服务器返回正常
                            // isNull is true for both an absent key and a JSON null. In either
                            // case no adapter is set and the screen stays blank.
                            if (!object.isNull("data")) {
                                org.json.JSONArray jary = object.getJSONArray("data");
                                // The org.json array is turned back into text so fastjson can map
                                // it onto PayRecord beans.
                                List<PayRecord> list = JSONArray.parseArray(jary.toString(), PayRecord.class);
                                mPayRecordList.addAll(list);
                                setRlAdapter();
                            }
                            break;
                        default://服务器返回异常，提示原因
                            // Any statusCode other than 1 shows the server's statusHint as the
                            // reason.
                            ToastUtil.toShortToast(PayRecordListActivity.this.getBaseContext(), statusHint);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "getPayRecord-onError===========" + throwable.toString());
                handleException(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "getPayRecord-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getPayRecord-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });
    }

    public void setRlAdapter() {
        // A new adapter is built and attached each time records arrive.
        mAdapter = new PayRecordAdapter();
        //将数据和适配器关联起来
        mAdapter.addDatas(mPayRecordList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                PayRecord p = (PayRecord) data;
                Intent intent = new Intent(PayRecordListActivity.this, PayRecordDetailActivity.class);
                intent.putExtra(PAY_RECORD, p);
                // putParcelableArrayListExtra only accepts an ArrayList, so this cast requires
                // getBillList to return an ArrayList of Parcelable beans at runtime.
                intent.putParcelableArrayListExtra(BILL_LIST, (ArrayList<? extends Parcelable>) p.getBillList());
                startActivity(intent);
            }
        });
    }
}
