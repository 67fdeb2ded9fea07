/*
 * Shows the details of one payment record that PayRecordListActivity passes in as intent extras:
 * the record under PAY_RECORD and its bill items under BILL_LIST. onCreate marks the window secure
 * and sets the layout, then initView fills the title, student name, pay date, total price and a
 * breakdown of bill items. If either extra is missing, a toast appears and the views keep their
 * layout defaults. The back button finishes the activity.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PayRecord;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;

public class PayRecordDetailActivity extends BaseActivity {

    ArrayList<PayRecord.BillListBean> mBillListBeanList;
    @BindView(R.id.stu_name)
    TextView mTvStuName;
    @BindView(R.id.pay_title)
    TextView mTvTitle;
    @BindView(R.id.pay_detail)
    TextView mTvPayDetail;
    @BindView(R.id.total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.pay_time)
    TextView mTvPayTime;

    PayRecord mPayRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and out of the recent-apps preview.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentViewAndStatusBar(this, R.layout.activity_pay_record_detail, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        mPayRecord = getIntent().getParcelableExtra(PayRecordListActivity.PAY_RECORD);
        mBillListBeanList = getIntent().getParcelableArrayListExtra(PayRecordListActivity.BILL_LIST);

        // Both extras are needed, because every line below reads from them.
        if(mPayRecord==null||mBillListBeanList==null){
            ToastUtil.toShortToast(PayRecordDetailActivity.this, "数据异常");
            return;
        }
        mTvTitle.setText(mPayRecord.getTitle());
        mTvStuName.setText(mPayRecord.getStudentName());
        // Only the first ten characters are kept, so a "yyyy-MM-dd HH:mm:ss" value shows just its
        // "yyyy-MM-dd" part. A shorter string makes substring throw.
        mTvPayTime.setText(mPayRecord.getPayTime().substring(0, 10));
        mTvTotalPrice.setText("¥ " + mPayRecord.getTotalPrice());

        String str = "";
        // The first bill item alone decides the format. If the list is empty or that item's price
        // is 0, only type names are listed. Otherwise every line gets a price. An empty list gives
        // an empty text.
        if (mBillListBeanList.isEmpty() || mBillListBeanList.get(0).getTotalPrice() == 0) {
            for (int i = 0; i < mBillListBeanList.size(); i++) {
                PayRecord.BillListBean bean = mBillListBeanList.get(i);
                // Each entry except the last ends with a newline, so three entries give two line
                // breaks and no trailing blank line.
                if (i != mBillListBeanList.size() - 1) {
                    str += bean.getTypeName() +"\n";
                } else {
                    str += bean.getTypeName();
                }
            }
        } else {
            for (int i = 0; i < mBillListBeanList.size(); i++) {
                PayRecord.BillListBean bean = mBillListBeanList.get(i);
                if (i != mBillListBeanList.size() - 1) {
                    // A type "A" priced 5 renders as "A:\t\t¥\t5".
                    str += bean.getTypeName() + ":\t\t¥\t" + bean.getTotalPrice()+"\n";
                } else {
                    str += bean.getTypeName() + ":\t\t¥\t" + bean.getTotalPrice();
                }
            }
        }
        mTvPayDetail.setText(str);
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

}
