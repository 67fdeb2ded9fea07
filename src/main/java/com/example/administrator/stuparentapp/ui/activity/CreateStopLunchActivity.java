/*
 * Lets a parent file a meal-stop request for the current student. initView shows the student name,
 * sets the date to tomorrow and sets up the date picker, whose callback keeps mCurrentDate and the
 * date label in step. The type dialog sets stopType, and tv_confirm refuses to submit until a type
 * is chosen. createStopLunch then sends the user id, date, type and student id. On success a
 * dialog offers to add another request or to leave.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.CustomDatePicker;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 创建停餐 界面
 */
public class CreateStopLunchActivity extends BaseActivity {

    @BindView(R.id.tv_stop_type)
    TextView mTvType;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_stu)
    TextView mTvStuName;

    LoadingDialog loadingDailog;

    private CustomDatePicker mDatePicker;

    String mCurrentDate;

    /**
     * -1 until the user picks from the type dialog; after that, one of the TYPE_ constants below.
     */
    int stopType;

    /**
     * Values sent to the server as the stop type; their order matches the items in the type
     * dialog.
     */
    public final static int TYPE_BREAKFAST = 1;
    public final static int TYPE_LUNCH = 2;
    public final static int TYPE_BREAKFAST_AND_LUNCH = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_create_stop_lunch, R.color.top_bar_bg);

        initView();
    }

    private void initView() {
        mTvStuName.setText(getStudentName());
        // mCurrentDate is the value that gets submitted; the label only shows the same date in
        // display form.
        mCurrentDate = DateTimeUtil.getCurrentDateNextDay("yyyy-MM-dd");
        mTvDate.setText(DateTimeUtil.getWeekStr(DateTimeUtil.getCurrentDateNextDay("yyyy-MM-dd")));

        // The picker allows dates from tomorrow up to the fixed end given below, with hours and
        // minutes hidden.
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns yyyy-MM-dd HH:mm; the first 10 characters keep only the
                // yyyy-MM-dd part, which is the form sent to the server.
                mCurrentDate = time.substring(0, 10);
                mTvDate.setText(DateTimeUtil.getWeekStr(mCurrentDate));
            }
        }, DateTimeUtil.getCurrentDateNextDay("yyyy-MM-dd HH:mm"), "2040-12-31 23:59"); // 起止时间格式：yyyy-MM-dd HH:mm

        mDatePicker.showSpecificTime(false, false); // 不显示时和分
        mDatePicker.setIsLoop(false);

        // -1 marks that no type has been chosen yet, and tv_confirm checks for it.
        stopType = -1;
    }


    @OnClick({R.id.back, R.id.rl_stop_date, R.id.rl_stop_type_next, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_stop_date:
                // The picker opens at the first 10 characters of the label, so the text from
                // getWeekStr must begin with the yyyy-MM-dd date; a shorter label would make
                // substring throw.
                mDatePicker.show(mTvDate.getText().toString().substring(0, 10));
                break;
            case R.id.rl_stop_type_next:
                showListDialog();
                break;
            case R.id.tv_confirm:
                // Without a chosen type no request is sent; the date always has a value, set in
                // initView.
                if (stopType == -1) {
                    ToastUtil.toShortToast(this, "请选择停餐类型");
                } else {
                    createStopLunch();
                }
                break;
        }
    }

    /**
     * 显示列表对话框
     */
    private void showListDialog() {
        final String[] listItems = {"早餐", "午餐", "早午餐"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择停餐类型");
        //    指定下拉列表的显示数据
        builder.setItems(listItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item position maps to the type as which + 1, e.g. the third item, at index
                // 2, gives TYPE_BREAKFAST_AND_LUNCH (3). Closing the dialog without a choice leaves
                // stopType as it was.
                if (which == 0) {
                    //  set the 选择后的数据给TV控件
                    mTvType.setText(listItems[0]);
                    stopType = TYPE_BREAKFAST;
                } else if (which == 1) {
                    //  set the 选择后的数据给TV控件
                    mTvType.setText(listItems[1]);
                    stopType = TYPE_LUNCH;
                } else if (which == 2) {
                    //  set the 选择后的数据给TV控件
                    mTvType.setText(listItems[2]);
                    stopType = TYPE_BREAKFAST_AND_LUNCH;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 创建停餐
     */
    private void createStopLunch() {
        loadingDailog = new LoadingDialog(this, "正在提交...");
        loadingDailog.show();
        // The student id is sent as a string, made by appending an empty string to the int.
        RequestUtils.getInstance().createStopLunch(getLoginUserId(), mCurrentDate, stopType, getStudentId() + "",
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "createStopLunch_result==========" + result.toString());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            int statusCode = jsonObject.getInt("statusCode");
                            String statusHint = jsonObject.getString("statusHint");
                            if (statusCode == 1) {
                                // On success the dialog offers another entry, and the static
                                // isRefresh flag on StopLunchListActivity is raised.
                                showDialog();
                                StopLunchListActivity.isRefresh = true;
                            } else {
                                // When the server rejects the request, statusHint is shown and the
                                // form keeps what was entered.
                                ToastUtil.toShortToast(getBaseContext(), statusHint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "createStopLunch-onError===========" + ex.toString());
                        handleException(ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "createStopLunch-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        // onFinished runs after success, error or cancel, so the loading dialog is
                        // closed in every case.
                        loadingDailog.dismiss();
                        Log.d(TAG, "createStopLunch-onFinished===========");
                    }
                });
    }


    /**
     * 展示弹窗
     */
    public void showDialog() {
        final HintDailog dialog = new HintDailog(this);
        dialog.setContent("新增成功，是否继续新增停餐？");
        dialog.setNeedOutAnim(false);
        // Declining closes both the dialog and this screen.
        dialog.setOnNoBtnClickListener("不了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        // Continuing only closes the dialog. The date and stopType keep their last values, so the
        // same choices can be sent again or changed.
        dialog.setOnYesBtnClickListener("继续新增", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
