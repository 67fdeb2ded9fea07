/*
 * Serves as the common base for the app's screens. A transparent status bar is set in onCreate.
 * The setContentViewAndStatusBar variants then inflate the layout, bind ButterKnife fields, set
 * the status bar colour and dark text, and adjust for a navigation bar; subclasses must call one
 * before using their bound views. Accessors read the logged-in user and student from
 * LoginUserInfo, and handleException maps request failures to toasts. The remaining helpers handle
 * runtime permissions, a public-key request whose result is posted on EventBus, a logout that
 * finishes tracked activities, and resource lookups under a default configuration.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PublicKey;
import com.example.administrator.stuparentapp.bean.eventbean.BasePublicKeyEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.activity.LoginActivity;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.utils.AndroidWorkaround;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public class BaseActivity extends AppCompatActivity {
    /**
     * Built from the runtime class, so each subclass logs under its own class name.
     */
    public final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass calls a setContentViewAndStatusBar variant, which then sets the
        // actual colour.
        StatusBarUtil.setTransparent(this);
    }

    /**
     * The order matters: the window flags and background are set first, binding can only follow
     * setContentView, and the navigation-bar adjustment needs the inflated content view.
     */
    public void setContentViewAndStatusBar(Activity mContext, int resId) {
        setStatusBarTextColorBlack(mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.black);
        }

        setContentView(resId);
        //设置控件注解
        ButterKnife.bind(mContext);
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);
        handleSystemBottom(mContext);
    }

    /**
     * Does nothing on devices without a navigation bar; otherwise it hands the root content view
     * to AndroidWorkaround.
     */
    public void handleSystemBottom(Context context) {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(context))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
    }

    public void handleSystemBottom(Context context, boolean isShowButtom) {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(context))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content), isShowButtom);
    }

    public void setContentViewAndStatusBar(Activity mContext, int resId, int statusBarColorRes, boolean isShowButtom) {
        setStatusBarTextColorBlack(mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.black);
        }

        setContentView(resId);
        //设置控件注解
        ButterKnife.bind(mContext);

        // Below API 23 setStatusBarTextColorBlack does nothing, so a fixed main_top_bg colour
        // replaces the requested one.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setColor(mContext, getResources().getColor(statusBarColorRes), 0);
        } else {
            StatusBarUtil.setColor(mContext, getResources().getColor(R.color.main_top_bg), 0);
        }
        handleSystemBottom(mContext, isShowButtom);
    }

    /**
     * Unlike the four-argument variant, this one applies statusBarColorRes on every API level.
     */
    public void setContentViewAndStatusBar(Activity mContext, int resId, int statusBarColorRes) {
        setStatusBarTextColorBlack(mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.black);
        }

        setContentView(resId);
        //设置控件注解
        ButterKnife.bind(mContext);

        StatusBarUtil.setColor(mContext, getResources().getColor(statusBarColorRes), 0);
        handleSystemBottom(mContext);
    }

    public void setStatusBarTextColorBlack(Activity mContext) {
        if (Build.VERSION.SDK_INT >= 23) {//6.0以上才支持状态栏深色文字
            View decorView = mContext.getWindow().getDecorView();

            // LIGHT_STATUS_BAR draws dark status icons and LAYOUT_FULLSCREEN lets content extend
            // under the status bar; assigning the value replaces any flags set earlier.
            decorView.setSystemUiVisibility(0x00000000 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static int trueHeight = 0;

    /**
     * This is an unboxing cast, so a null value throws NullPointerException. INDEX_USER_ID is cast
     * to int here and to String in getLoginUserIdStr, so only one of the two can succeed for the
     * stored type.
     */
    public int getLoginUserId() {
        return (int) LoginUserInfo.getData(this, LoginUserInfo.INDEX_USER_ID);
    }

    /**
     * String.valueOf turns a null stored value into the text "null" rather than throwing.
     */
    public String getLoginUserIdStr() {
        return String.valueOf(LoginUserInfo.getData(this, LoginUserInfo.INDEX_USER_ID));
    }

    public String getCurrentUserKey() {
        return "";
    }

    public String getLoginUserName() {
        // A missing name still yields a string, since concatenation renders null as "null" before
        // the suffix.
        return (String) LoginUserInfo.getData(this, LoginUserInfo.INDEX_STU_NAME) + "家长";
    }

    public String getLoginUserKey() {
        return LoginUserInfo.getStudentMsg(this).getUserKey();
    }

    /**
     * 当前登录学生的姓名
     */
    public String getStudentName() {


        return LoginUserInfo.getStudentMsg(this).getStudentName();
    }

    public String getLoginUserMobile() {
        return (String) LoginUserInfo.getData(this, LoginUserInfo.INDEX_ACCOUNT);
    }

    public int getStudentId() {
        // Unboxes like getLoginUserId, so a missing student id throws NullPointerException; it
        // reads through the base context.
        return (int) LoginUserInfo.getData(getBaseContext(), LoginUserInfo.INDEX_STU_ID);
    }

    /**
     * 当前登录学生班级
     */
    public int getStudentClassNum() {
        return (int) LoginUserInfo.getData(getBaseContext(), LoginUserInfo.INDEX_CLASS_NUM);
    }

    public String getResourcesStr(int resId) {
        return getResources().getString(resId);
    }

    public int getResourcesColor(int resId) {
        return getResources().getColor(resId);
    }

    public int dp2Px(Context ctx, int dp) {
        // Uses density, as px2dp does. Example: density 2.0 turns 10 dp into 20 px. With density
        // 3.0, px2dp turns 45 px into 15 dp.
        float density = ctx.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    /**
     * Connection, timeout and HTTP errors get the network toast and every other throwable gets the
     * server-busy toast; both are logged.
     */
    public void handleException(Throwable ex) {
        if (ex instanceof HttpException || ex instanceof ConnectException || ex instanceof SocketTimeoutException) {
            ToastUtil.toShortToast(this, "网络异常，请稍后重试！");
        } else {
            ToastUtil.toShortToast(this, "服务器繁忙，请稍后重试。");
        }

        Log.d("handleException", "异常：" + ex.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void back(View view) {
        finish();
    }

    public boolean isGranted(String permission) {
        // Before Android 6.0 permissions are granted at install, so there is nothing to check at
        // runtime.
        if (!isMarshmallow()) {
            return true;
        }

        return isGranted_(permission);
    }

    public boolean isGranted_(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void requestPermission(String permission, int requestCode) {
        // Requests only missing permissions. The answer arrives in onRequestPermissionsResult with
        // this requestCode.
        if (!isGranted(permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Static, so code without an activity instance can check a permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取设备的分辨率
     */
    protected void saveScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Written to global Constants fields, overwriting values from any earlier call.
        Constants.EXACT_SCREEN_HEIGHT = displayMetrics.heightPixels;
        Constants.EXACT_SCREEN_WIDTH = displayMetrics.widthPixels;
    }

    public void ToastDataException(Context context) {
        ToastUtil.toShortToast(context, "数据异常。");
    }

    /**
     * The caller chooses which event type carries the key, and its subscribers receive it on
     * EventBus. A non-1 status toasts the server hint, while missing or unparsable data toasts the
     * data-exception message.
     */
    public void getPublicKey(Context context, String keyContent, BasePublicKeyEvent event) {
        RequestUtils.getInstance().getPublicKey(keyContent, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getPaySeats_result====" + result);
                try {
                    JSONObject js = new JSONObject(result);
                    int state = js.getInt("statusCode");
                    String statusHint = js.getString("statusHint");
                    if (state == 1) {
                        if (!js.isNull("data")) {
                            JSONArray array = js.getJSONArray("data");
                            // Only the first array element is used; an empty array makes
                            // getJSONObject(0) throw JSONException, which ends in the
                            // data-exception toast.
                            PublicKey publicKey = JSON.parseObject(array.getJSONObject(0).toString(), PublicKey.class);
                            event.setPublicKey(publicKey);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastDataException(context);
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastDataException(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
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
     * The saved login state is cleared first, then every activity in mActivitys is finished, and
     * the login screen is started last.
     */
    public void logout() {
        LoginUserInfo.saveLoginState(getBaseContext(), false);
        //退出所有Activity
        for (Activity activity : DemoApplication.getInstance().mActivitys) {
            activity.finish();
        }

        startActivity(new Intent(getBaseContext(), LoginActivity.class));
    }

    /**
     * 请求多个权限
     */
    public void requestPermissionList(String[] permissions, int requestCode) {
        // Collects only the permissions not yet granted, so no request is made when all of them
        // are already held.
        List<String> mPermissionList = new ArrayList<>();
        for (int j = 0; j < permissions.length; j++) {
            if (!isGranted(permissions[j])) {
                mPermissionList.add(permissions[j]);
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), requestCode);
        }
    }

    /**
     * Every call resets the configuration to defaults and applies it, so font scale and similar
     * user settings are ignored by the lookups that go through here, such as getResourcesStr and
     * getResourcesColor.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public String stringIsNull(String jstr) {
        return jstr == null ? "" : jstr;
    }

    /**
     * Reads versionName from this app's package info and returns an empty string if the lookup
     * fails.
     */
    public String getVersion() {

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    protected void ToastInDevelopment(Context context) {
        ToastUtil.ToastInDevelopment(context);
    }
}
