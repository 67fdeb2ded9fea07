/*
 * Loads the school uniform items from the server, lets the user set quantities and enter the
 * student's height, and returns the chosen items as a JSON string. getSchoolClothesList fills
 * mList and binds it to ChooseClothesAdapter, which is told whether the student is new. On push,
 * each item in mList with a non-zero pay count gets its uniform name and unit price copied from
 * its type name and total price. Those items are serialized with fastjson and returned together
 * with the height. isDataRight then tells onStop to report a non-cancelled selection to
 * ForAdviceActivity.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ChooseClothesAdapter;
import com.example.administrator.stuparentapp.bean.SchoolClothes;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.KeyboardUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ChooseSchoolClothesTypeActivity extends BaseActivity {
    // ==================用来返回==================
    public static final int CHOOSE_SC_TYPE_RESULT_CODE = 102;
    /**
     * Extra keys for the result intent: the chosen items as a JSON array string, and the height
     * exactly as typed.
     */
    public static final String SCHOOL_CLOTHES_CHOOSE_JSON = "SCHOOL_CLOTHES_CHOOSE_JSON";
    public static final String STU_HIGH = "STU_HIGH";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.stu_hight_et)
    EditText mEDStuHigh;

    /**
     * Shared with the adapter; on push, the pay counts are read from these same objects.
     */
    ArrayList<SchoolClothes> mList;
    ChooseClothesAdapter mAdapter;
    LoadingDialog mDialog;
    /**
     * Set from the height field only when the user confirms with push.
     */
    String mCurrentStuHigh;
    String mCurrentTypeId;
    String mCurrentTypeName;
    /**
     * True only when the IS_NEW_STU extra equals 1; if the extra is absent it defaults to 0, which
     * means not new.
     */
    boolean isNewStu;
    /**
     * Set only after a successful push; onStop maps it to
     * ForAdviceActivity.isCancelSchoolClothesSelect.
     */
    boolean isDataRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_choose_school_clothes_type,
                R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        isNewStu = getIntent().getIntExtra("IS_NEW_STU", 0) == 1; //1为是新生
        getSchoolClothesList();
    }


    @OnClick({R.id.back, R.id.push})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ForAdviceActivity.isCancelSchoolClothesSelect = true;
                finish();
                break;
            case R.id.push:
                // Any non-empty text is accepted as the height; an empty field shows a toast and
                // returns nothing.
                if (mEDStuHigh.getText().toString().length() > 0) {
                    mCurrentStuHigh = mEDStuHigh.getText().toString();

                    Intent intent = new Intent();

                    List<SchoolClothes> list = new ArrayList<SchoolClothes>();
                    // mList is created in getSchoolClothesList, which initView calls before any
                    // click can happen.
                    for (int i = 0; i < mList.size(); i++) {
                        // Only items with a non-zero pay count are returned. For example, items
                        // with counts 0, 2 and 1 produce a two-element JSON array.
                        if (mList.get(i).getPayCount() != 0) {
                            SchoolClothes sc = mList.get(i);
                            // This changes the objects in mList themselves, setting the fields
                            // copied from typeName and totalPrice before serialization.
                            sc.setUniformName(sc.getTypeName());
                            sc.setUnitPrice(sc.getTotalPrice());
                            list.add(mList.get(i));
                        }
                    }
                    intent.putExtra(SCHOOL_CLOTHES_CHOOSE_JSON, JSON.toJSONString(list));
                    intent.putExtra(STU_HIGH, mCurrentStuHigh);
                    setResult(CHOOSE_SC_TYPE_RESULT_CODE, intent);
                    isDataRight = true;
                    // The keyboard is closed after finish() because the activity is still alive
                    // until the finish completes.
                    finish();

                    if (KeyboardUtil.isSoftInputShow(this)) {
                        KeyboardUtil.closeKeybord(mEDStuHigh, getBaseContext());
                    }
                } else {
                    ToastUtil.toShortToast(this, "请填写学生身高");
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including the one after finish(). Leaving by back, or any stop
        // without a push, marks the selection as cancelled.
        if (!isDataRight) {
            ForAdviceActivity.isCancelSchoolClothesSelect = true;
        } else {
            ForAdviceActivity.isCancelSchoolClothesSelect = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getSchoolClothesList() {
        // The adapter is created on the first successful load; any later load only notifies it.
        mList = new ArrayList<>();
        mDialog = new LoadingDialog(this, "加载中");
        mDialog.show();

        RequestUtils.getInstance().getSchoolClothesList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.d(TAG, "getSchoolClothesList===" + result);

                try {
                    JSONObject response = new JSONObject(result);
                    int statusCode = response.getInt("statusCode");
                    String statusHint = response.getString("statusHint");
                    if (statusCode == 1) {
                        if (!response.isNull("data")) {
                            // The data array is parsed with fastjson straight into SchoolClothes
                            // objects.
                            List<SchoolClothes> list = JSONArray.parseArray(response.getJSONArray("data").toString(), SchoolClothes.class);
                            mList.addAll(list);

                            if (mAdapter == null) {
                                mAdapter = new ChooseClothesAdapter();
                                mAdapter.setNewStu(isNewStu);
                                mAdapter.setDatas(mList);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A statusCode other than 1 shows the server's hint, and the list stays
                        // empty.
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; unlike the bus station screen, no toast is
                    // shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getSchoolClothesList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getSchoolClothesList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                // Dismisses the loading dialog whether the request succeeded, failed or was
                // cancelled.
                mDialog.dismiss();
                Log.d(TAG, "getSchoolClothesList-onFinished===========");
            }
        });
    }


}
