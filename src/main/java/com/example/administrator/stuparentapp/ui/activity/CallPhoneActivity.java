/*
 * Shows the class contact list fetched from the server and lets the user either call a number
 * after confirming in a dialog or long-press an entry to copy it. onCreate leads to getPhoneList,
 * whose callback fills the shared mList and hands it to setDatatoView; that method builds the
 * adapter and its listeners on the first load and only refreshes it after that. A tap goes through
 * showCallDialog to requestCallPhone, which either dials at once or asks for the CALL_PHONE
 * permission. onRequestPermissionsResult handles only that request; on denial it offers the app's
 * settings page.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.CallPhoneAdapter;
import com.example.administrator.stuparentapp.bean.CallPhone;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * @ClassName: CallPhoneActivity
 * @Function: 班级通讯录
 */
public class CallPhoneActivity extends BaseActivity{

    /**
     * Tags the runtime CALL_PHONE request so onRequestPermissionsResult handles only this result
     * and passes any other request code to super.
     */
    public static final int CALL_PHONE_REQUEST_CODE = 10000;

    @BindView(R.id.call_phone_recycler_view)
    RecyclerView mRecyclerView;
    CallPhoneAdapter mAdapter;
    /**
     * Created once and reused: getPhoneList clears and refills this same object rather than
     * replacing it, and setDatatoView gives this object to the adapter.
     */
    ArrayList<CallPhone> mList;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_call_phone, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // The layout manager is set before any data arrives, so the RecyclerView can lay out rows
        // once setDatatoView attaches the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getPhoneList();
    }

    @OnClick(R.id.common_back_txt)
    public void onBackClick() {
        finish();
    }

    /**
     * 请求电话权限
     */
    public void requestCallPhone(String phoneNum){
        String permissionName = Manifest.permission.CALL_PHONE;
        // When the permission is held, the call is dialed immediately with ACTION_CALL. Otherwise
        // only the permission request is made and no call is placed now.
        if(checkPermission(getBaseContext(),permissionName)){
            // 拥有权限：直接拨打电话
            Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            // 未开启电话权限
            requestPermission(permissionName, CALL_PHONE_REQUEST_CODE);
        }
    }

    /**
     * 获取通讯录列表数据
     */
    public void getPhoneList() {
        // Clearing before the request keeps a repeated load from appending a second copy of every
        // entry.
        if(mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
        }

        RequestUtils.getInstance().getPhoneList(getStudentClassNum(),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "getPhoneList=======result:" + result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            // getInt and getString throw JSONException when statusCode or
                            // statusHint is missing; the catch below only prints it, so the list
                            // stays unchanged. A statusCode of 1 means success, and any other
                            // value shows statusHint as a toast.
                            int statusCode = object.getInt("statusCode");
                            String statusHint = object.getString("statusHint");
                            if (statusCode == 1) {
                                // A null or absent "data" field adds nothing and leaves the view
                                // untouched.
                                if (!object.isNull("data")) {
                                    // The org.json array is turned back into text so fastjson can
                                    // map each element to a CallPhone.
                                    List<CallPhone> datas = JSONArray.parseArray(object.getJSONArray("data").toString(), CallPhone.class);
                                    mList.addAll(datas);
                                    setDatatoView();
                                }
                            } else {
                                ToastUtil.toShortToast(getBaseContext(), statusHint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "getPhoneList-onError===========" + ex.toString());
                        handleException(ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "getPhoneList-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "getPhoneList-onFinished===========");
                        if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 弹出拨打电话的dialog
     */
    public void showCallDialog(String phoneNum){
        HintDailog dialog = new HintDailog(this);
        dialog.setContent("确认拨打" +phoneNum+ "吗？");
        dialog.setNeedOutAnim(false);
        dialog.setOnNoBtnClickListener("我再想想", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnYesBtnClickListener("立即拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is closed first; requestCallPhone may then start the call or
                // bring up the system permission prompt.
                dialog.dismiss();
                requestCallPhone(phoneNum);
            }
        });
        // 显示dialog
        dialog.show();
    }

    /**
     * 设置数据到列表中
     */
    private void setDatatoView() {
        // The first successful load creates the adapter and binds both listeners once; later loads
        // only call notifyDataSetChanged on the existing adapter.
        if(mAdapter == null){
            mAdapter = new CallPhoneAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
            //条目点击事件
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    CallPhone phone = (CallPhone)item;
                    showCallDialog(phone.getPhone());
                }
            });
            //条目长按事件，复制
            mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, Object item) {
                    CallPhone phone = (CallPhone)item;
                    ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    // The number is used both as the clip label and as the copied text.
                    cmb.setPrimaryClip(ClipData.newPlainText(phone.getPhone(), phone.getPhone()));
                    ToastUtil.toShortToast(getBaseContext(),phone.getPhone()+"已复制");
                }
            });
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == CALL_PHONE_REQUEST_CODE){
            // An empty result array, for example when the permission dialog is interrupted, is
            // ignored.
            if(grantResults.length == 0){
                return;
            }
            // A grant does nothing more here, so the call is placed only when the user taps the
            // entry again.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //申请成功
            }else{
                //用户拒绝了授权
                new AlertDialog.Builder(this)
                        .setTitle("无法拨打电话")
                        .setMessage("原因：您未开启电话权限，请前往设置权限页面设置允许电话权限。")
                        .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The "package:" URI opens this app's details page in system settings.
                            // Any exception from startActivity is caught and printed.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).show();
            }
            // Returning here keeps super from also handling this request code.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
