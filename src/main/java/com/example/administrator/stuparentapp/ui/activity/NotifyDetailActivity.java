/*
 * Shows one notification that a caller passes in through the launching Intent: its title, content,
 * sender and date. If the Intent does not mark the notification as read, the screen also reports
 * it as checked on the server. onCreate sets the layout and then runs initData, which fills the
 * views, installs a scroll listener that hides the toolbar, and calls createCheckedNotify when
 * needed. That request shows a loading dialog. On a success status it posts NotifyReadEvent and
 * NotifyEvent on the default EventBus, and onFinished closes the dialog. Tapping the content area
 * switches between a full-screen view without the toolbar and the normal view with it.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.NotifyEvent;
import com.example.administrator.stuparentapp.bean.eventbean.NotifyReadEvent;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.listener.ScrollViewListener;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.LineTextView;
import com.example.administrator.stuparentapp.widget.ObservableScrollView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 通知详情页
 */

public class NotifyDetailActivity extends BaseActivity {

    /**
     * Intent extra keys under which a caller passes the notification to this screen.
     */
    public static final String NOTIFY_TITLE = "NOTIFY_TITLE";
    public static final String NOTIFY_CONTENT = "NOTIFY_CONTENT";
    public static final String NOTIFY_TIME = "NOTIFY_TIME";
    public static final String NOTIFY_FROM = "NOTIFY_FROM";
    public static final String NOTIFY_READ_STATE = "NOTIFY_READ_STATE";
    public static final String NOTIFY_CHECK = "NOTIFY_CHECK";
    public static final String NOTIFY_ID = "NOTIFY_ID";

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.from_and_time)
    TextView mFromAndTime;
    @BindView(R.id.actionBar_Group)
    RelativeLayout mRlToolbar;
    @BindView(R.id.red_title)
    LineTextView mRedTitle;
    @BindView(R.id.ll_school_name)
    LinearLayout mLlSchoolName;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;

    LoadingDialog mLoadingDialog;
    /**
     * Id read from NOTIFY_ID. It is -1 when the extra is missing, and it is sent as-is to
     * createCheckedNotify.
     */
    int notifyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes into views from this layout, so it runs only after the content view is
        // set.
        setContentViewAndStatusBar(NotifyDetailActivity.this, R.layout.activity_notify_detail, R.color.top_bar_bg);
        initData();
    }


    private void initData() {

        // The stored school name (INDEX_SCHOOL_NAME) is shown as the red title when it is
        // non-empty. When it is null or empty, the whole school-name row is hidden instead.
        String value = (String) LoginUserInfo.getData(this, LoginUserInfo.INDEX_SCHOOL_NAME);
        if (value != null && value.length() > 0) {
            mRedTitle.setText(value);
        } else {
            mLlSchoolName.setVisibility(View.GONE);
        }



        // Title and content are shown as given. A missing extra gives a null text.
        mTitle.setText(getIntent().getStringExtra(NOTIFY_TITLE));
        mContent.setText(getIntent().getStringExtra(NOTIFY_CONTENT));
        notifyId = getIntent().getIntExtra(NOTIFY_ID,-1);
        // Puts the sender and the time on separate lines. Only the first ten characters of the
        // NOTIFY_TIME text are kept, so that extra must be present and at least ten characters
        // long.
        String time = getIntent().getStringExtra(NOTIFY_FROM) + "\n" + getIntent().getStringExtra(NOTIFY_TIME).substring(0,10);
        mFromAndTime.setText(time);
        // Any scroll hides the toolbar and goes full screen. The visibility check keeps later
        // scroll events from adding the flag again. The listener never shows the toolbar; only a
        // tap on the content brings it back.
        mScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(Context context, int x, int y, int oldx, int oldy) {
                if (mRlToolbar.getVisibility() == View.VISIBLE) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mRlToolbar.setVisibility(View.GONE);
                }
            }
        });
        // Only a read state of exactly 1 skips the request. Any other value, including -1 when the
        // extra is missing, sends the checked report for notifyId.
        if (getIntent().getIntExtra(NOTIFY_READ_STATE, -1) != 1){
            createCheckedNotify(notifyId);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.all_content_ll)
    public void OnScrollViewClick(){
        // The full-screen flag and the toolbar visibility change together, so the status bar is
        // hidden exactly while the toolbar is hidden.
        if (mRlToolbar.getVisibility() == View.VISIBLE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mRlToolbar.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mRlToolbar.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Reports the notification as checked for the current student. A new loading dialog is created
     * on each call and stays up until the request finishes.
     */
    public void createCheckedNotify(int notifyId) {
        mLoadingDialog = new LoadingDialog(NotifyDetailActivity.this, "正在加载...");
        mLoadingDialog.show();
        RequestUtils.getInstance().createCheckedNotify(getStudentId(), notifyId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getTeacherId===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // A statusCode of 1 counts as success and posts both events for any
                    // subscribers. Any other code shows the server's statusHint as a toast. A
                    // malformed response is only printed.
                    if (statusCode == 1) {
                        EventBus.getDefault().post(new NotifyReadEvent());
                        EventBus.getDefault().post(new NotifyEvent());
                    }else {
                        ToastUtil.toShortToast(getBaseContext(),statusHint);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "createCheckedNotify-onError===========" + ex.toString());
                // Errors are passed to the shared handler from BaseActivity. The dialog is still
                // closed in onFinished.
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "createCheckedNotify-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "createCheckedNotify-onFinished===========");
                // onFinished follows success, error and cancel alike, so this is the single place
                // the dialog is dismissed.
                mLoadingDialog.dismiss();
            }
        });
    }


}
