/*
 * Lists phone contacts for the student's class, fetched by getPhoneList using the class number.
 * Results are appended to mList and shown through setDatatoView. Tapping a number opens a confirm
 * dialog, then requestCallPhone either places the call or asks for CALL_PHONE. A long press copies
 * the number to the clipboard. If the permission result is not a grant, a dialog offers to open
 * this app's settings page.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.CallPhoneAdapter;
import com.example.administrator.stuparentapp.bean.CallPhone;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PhoneFragment extends BaseFragment {

    /**
     * The request code that onRequestPermissionsResult matches. Results with any other code go to
     * the superclass.
     */
    public static final int CALL_PHONE_REQUEST_CODE = 10000;

    @BindView(R.id.call_phone_recycler_view)
    RecyclerView mRecyclerView;
    CallPhoneAdapter mAdapter;
    ArrayList<CallPhone> mList;
    LoadingDialog mLoadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_call_phone, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getPhoneList();
    }

    /**
     * 直接拨打电话，需要CALL_PHONE权限，未授权时先申请权限
     */
    public void requestCallPhone(String phoneNumber) {
        if (checkPermission(getContext(), Manifest.permission.CALL_PHONE)){
            // ACTION_CALL dials without showing the dialer first, which is why the permission
            // check comes before it.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Uses the same code that onRequestPermissionsResult checks. After a grant the user
            // has to tap the number again.
            requestPermission(Manifest.permission.CALL_PHONE, CALL_PHONE_REQUEST_CODE);
        }
    }

    public void getPhoneList() {
        // The list is reused across calls and emptied before the request, so each response fills
        // it from scratch.
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
        }
        // Keyed by the student's class number, not by the student id.
        RequestUtils.getInstance().getPhoneList(getStudentClassNum(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getPhoneList=======result:" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String hint = jsonObject.getString("statusHint");

                    if (statusCode == 1) {
                        // With a null data field nothing is added and setDatatoView is not called.
                        if (!jsonObject.isNull("data")) {
                            List<CallPhone> datas = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), CallPhone.class);
                            mList.addAll(datas);
                            setDatatoView();
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), hint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Besides the stack trace, the user sees a parse-failure toast.
                    ToastUtil.toShortToast(getContext(), "数据解析失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getPhoneList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getPhoneList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getPhoneList-onFinished===========");
                // Dismisses only a dialog that exists and is still showing.
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss()){
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    public void showCallDialog(final String phoneNum){
        final HintDailog dialog = new HintDailog(getActivity());
        dialog.setContent("确认拨打\t\t"+phoneNum +"\t\t吗？");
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
                dialog.dismiss();
                // The confirm dialog closes first, and then the permission check and the call
                // follow.
                requestCallPhone(phoneNum);
            }
        });
        dialog.show();
    }

    private void setDatatoView(){
        // The adapter is built once around mList with its listeners. Later reloads attach it to the
        // current view if needed and notify it.
        if (mAdapter == null){
            mAdapter = new CallPhoneAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    CallPhone callPhone = (CallPhone) item;
                    showCallDialog(callPhone.getPhone());
                }
            });
            mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, Object item) {
                    CallPhone callPhone = (CallPhone) item;
                    // The copied clip uses the number as both its label and its text.
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(callPhone.getPhone(), callPhone.getPhone());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.toShortToast(getContext(), callPhone.getPhone() + "已复制");
                }
            });
        }else {
            if (mRecyclerView.getAdapter() != mAdapter){
                mRecyclerView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            // The first clause holds whenever the second does, so only PERMISSION_GRANTED matters.
            // A grant places no call by itself, and the user has to tap the number again.
            // An empty result from an interrupted request is ignored.
            if (grantResults.length == 0 || ((grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[0] == PackageManager.PERMISSION_DENIED) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            } else {
                // Reached when the first result is anything other than a grant, and explains how
                // to turn the permission on.
                new AlertDialog
                        .Builder(getActivity())
                        .setTitle("无法拨打电话")
                        .setMessage("原因：您未开启电话权限，请前往设置权限页面设置允许电话权限。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    // A package: URI opens this app's own details page in
                                    // Settings. Any failure to start it is caught and only
                                    // printed.
                                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                // Returns after showing the dialog, and the call is not retried.
                return;
            }
        } else {
            // Results for other request codes are passed on unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
