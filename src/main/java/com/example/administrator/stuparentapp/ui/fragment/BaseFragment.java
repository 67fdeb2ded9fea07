/*
 * Supplies shared behaviour for the app's fragments. It puts back a fragment's hidden or shown
 * state after the system recreates it, and turns request failures into short toasts. It also reads
 * the logged-in user's and student's ids from LoginUserInfo, checks and requests runtime
 * permissions, and records the screen size in Constants. The hidden flag is written in
 * onSaveInstanceState and read back in onCreate under one shared key, so those two methods must
 * stay in step.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.xutils.ex.HttpException;

public class BaseFragment extends Fragment {
    public final String TAG = "BaseFragment";

    /**
     * Bundle key shared by onSaveInstanceState and onCreate; both must use this same string for
     * the hidden flag to come back after recreation.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so its visibility is reapplied
        // from the saved flag in a new transaction; on first creation nothing is done here.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    public void handleException(Throwable ex) {
        // HttpException, ConnectException and SocketTimeoutException count as network failures and
        // show a "network error, try again later" toast; any other throwable shows a "server busy"
        // toast, and every case is logged.
        if (ex instanceof HttpException || ex instanceof ConnectException || ex instanceof SocketTimeoutException) {
            ToastUtil.toShortToast(getContext(), "网络异常，请稍后重试！");
        } else {
            ToastUtil.toShortToast(getContext(), "服务器繁忙，请稍后重试。");
        }
        Log.d("handleException", "异常：" + ex.toString());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records whether the fragment is hidden at save time, for onCreate to reapply.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    public void logout() {

    }

    /**
     * 获取当前学生Id
     */
    public int getStudentId() {
        // The cast assumes LoginUserInfo holds an Integer at this index; another type throws
        // ClassCastException, and a null value throws NullPointerException when unboxed to int.
        return (Integer) LoginUserInfo.getData(getContext(), LoginUserInfo.INDEX_STU_ID);
    }

    /**
     * 获取当前登录用户Id
     */
    public int getLoginUserId() {
        return (Integer) LoginUserInfo.getData(getContext(), LoginUserInfo.INDEX_USER_ID);
    }

    /**
     * 获取当前登录用户Id（字符串）
     */
    public String getLoginUserIdStr() {
        // Uses String.valueOf rather than a cast, so any stored type works, and a null value gives
        // the text "null".
        return String.valueOf(LoginUserInfo.getData(getContext(), LoginUserInfo.INDEX_USER_ID));
    }

    /**
     * 获取当前学生的班级Id
     */
    public int getStudentClassNum() {
        return (Integer) LoginUserInfo.getData(getContext(), LoginUserInfo.INDEX_CLASS_NUM);
    }

    /**
     * 获取当前学生的UserKey
     */
    public String getCurrentUserKey() {
        return LoginUserInfo.getStudentMsg(getContext()).getUserKey();
    }

    public boolean isGranted(String permission) {
        // Below Android M this returns true without any check; from M on it defers to isGranted_.
        return !isMarshmallow() || isGranted_(permission);
    }

    /**
     * Reached only when isMarshmallow holds; it needs an attached activity because getActivity()
     * is passed to the check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isGranted_(String permission) {
        return ActivityCompat.checkSelfPermission(getActivity(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void requestPermission(String permission, int requestCode) {
        if (!isGranted(permission)) {
            // Asks only for a permission that is missing; the answer comes back through the
            // activity's permission-result callback, tagged with requestCode.
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    /**
     * 检查权限
     *
     * @param context    上下文
     * @param permission 权限
     * @return 是否有该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // Static, so it needs no fragment instance; it checks the given context directly at every
        // API level.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }


    /**
     * 获取设备屏幕尺寸
     */
    protected void saveScreenSize(){
        //获取设备屏幕信息：高度像素、宽度像素
        DisplayMetrics dm = new DisplayMetrics();
        // Needs an attached activity. It stores pixel sizes in the global Constants fields, which
        // later readers share.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Constants.EXACT_SCREEN_WIDTH  = dm.widthPixels;
    }
}
