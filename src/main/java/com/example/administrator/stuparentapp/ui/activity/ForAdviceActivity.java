/*
 * Walks a parent through a four-step consent form for one order: student details, a list of
 * chargeable items to agree to, a uniform order and a signature, and then submits the answers.
 * getForAdvice loads the order, fills read-only fields, keeps the uniform entry out of the item
 * list and calls setAdapteData, which seeds the per-item agree flags and wires the list. Agreeing
 * to a bus or uniform item opens a picker activity, and the signature screen also reports back.
 * Their results arrive in onActivityResult as result codes 101, 102 or 103, and the activity tells
 * them apart by these codes alone. onNextClick and onBackClick move mCurrentIndex and swap the
 * visible panel. onPushForAdviceClick gathers the flags, station id, uniform counts and signature
 * path into an UpdateForAdvice, and updateForAdvice posts it and moves on to payment.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ChooseClothesAdapter;
import com.example.administrator.stuparentapp.adapter.ForAdviceItemAdapter;
import com.example.administrator.stuparentapp.bean.ForAdvice;
import com.example.administrator.stuparentapp.bean.SchoolClothes;
import com.example.administrator.stuparentapp.bean.UpdateForAdvice;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

//征求意见界面
public class ForAdviceActivity extends BaseActivity {

    /**
     * Step numbers held in mCurrentIndex. onNextClick and onBackClick move between steps with ++
     * and --, so the values must stay consecutive from 0 to 3.
     */
    public static final int STEP_STU_MSG = 0;//设置学生信息
    public static final int STEP_PAY_ITEM = 1;//选择是否付款
    public static final int STEP_CLOTHES = 2;//选择衣服
    public static final int STEP_SIGN = 3;//签字

    //项目类型
    public static final int TYPE_SCHOOL_BUS = 2;//校车
    /**
     * Charge type ids compared with ForAdvice.getChargeTypeId() to decide which agree flag an item
     * drives and whether it opens a picker.
     */
    public static final int TYPE_BREAKFAST = 3;//早餐
    public static final int TYPE_LUNCH = 4;//午餐
    public static final int TYPE_SCHOOL_CLOTHES = 5;//校服
    public static final int TYPE_CHAT_MONEY = 6;//聊天费

    /**
     * Stored in the m*Agree flags and sent unchanged in UpdateForAdvice. They are also compared
     * directly with ForAdvice.getIsAgree().
     */
    public static final int AGREE = 1;
    public static final int NO_AGREE = 0;
    /**
     * Per-item agree flags. They stay NO_AGREE until setAdapteData copies the server values, and
     * after that they change only through the agree listener, the 102/103 results and onRestart.
     */
    private int mIsBreakfastAgree = NO_AGREE;
    private int mIsLunchAgree = NO_AGREE;
    private int mIsChatPayAgree = NO_AGREE;
    private int mIsSchoolClothesAgree = NO_AGREE;
    private int mIsSchoolBusAgree = NO_AGREE;
    /**
     * Index of the visible step, from STEP_STU_MSG to STEP_SIGN. onBackClick finishes the activity
     * once it drops below 0.
     */
    private int mCurrentIndex;//当前的步骤
    public static final int NO_PAY = 0;

    //校服类型
    public static final int WINTER_CLOTHES = 1;
    public static final int SUMMER_CLOTHES = 2;
    public static final int WINTER_SUMMER_CLOTHES = 3;

    @BindView(R.id.above_step)
    TextView mAboveStep;//上一步
    @BindView(R.id.stu_msg_title)
    TextView mStuMsgTitle;
    /**
     * Created on first use in getForAdvice and dismissed in that request's onFinished.
     */
    LoadingDialog mLoadingDialog;
    @BindView(R.id.class_name)
    EditText mEtClassName;
    @BindView(R.id.stu_name)
    EditText mEtStuName;
    //当前订单ID
    private int mCurrentOrderId;
    //当前是哪个订单支付
    private String mCurrentPayTitle;
    /**
     * Drives isBuyClothes. That flag decides whether onNextClick asks for a height and whether the
     * submission carries uniform JSON.
     */
    @BindView(R.id.rg_choose_clothes)
    RadioGroup mRgChooseClothes;

    //请求的征求意见项
    ForAdviceItemAdapter mAdapter;
    /**
     * Replaced with a new empty list at the start of getForAdvice and updateForAdvice.
     * getForAdvice fills it with every item except the uniform one.
     */
    ArrayList<ForAdvice> mAdviceItemList;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Root of the form. It stays hidden until getForAdvice receives non-null data, and it is
     * hidden again on parse or network failure.
     */
    @BindView(R.id.all_ll)
    LinearLayout mAllLinearLayout;
    @BindView(R.id.pay_title)
    TextView mPayTitle;

    //选择校服
    ChooseClothesAdapter mChooseClothesAdapter;
    @BindView(R.id.recyclerView_clothes)
    RecyclerView mRecyclerViewClothes;
    @BindView(R.id.scroll_school_clothes)
    ScrollView mScrollViewClothes;//校服选择框
    @BindView(R.id.ll_continue_choose_clothes)
    LinearLayout mLlContinue;
    //校服数据
    ArrayList<SchoolClothes> mList;
    /**
     * Taken from the uniform item's isPay field. When true, the clothes step also shows
     * mLlContinue.
     */
    private boolean isClothesPayed;//用来判断是否能继续选择校服


    //已经被支付了的校服数据
    List<SchoolClothes> mOldSchoolClothesList;

    //临时的征求意见项
    ForAdvice mCurrentForAdvice;
    /**
     * Row behind the uniform picker. The 102 branch of onActivityResult writes into it directly,
     * so it must be assigned by setAdapteData or the agree click before that result arrives.
     */
    ForAdvice mCurrentSchoolClothesForAdvice;
    /**
     * Row behind the station picker. The 103 branch writes into it, and onRestart checks it for
     * null before reverting it.
     */
    ForAdvice mCurrentSchoolBusForAdvice;
    //当前选择站点ID
    private String mCurrentStationId;
    //当前校服数据
    private String mCurrentSClosthesJson;

    @BindView(R.id.stu_hight_et)
    EditText mEDStuHigh;
    /**
     * Starts true in initView and is then switched only by the radio group.
     */
    boolean isBuyClothes;
    //获得学生身高
    private String mStuHigh;

    //签名
    @BindView(R.id.sign_img)
    ImageView mSignImg;
    @BindView(R.id.sign_ll)
    ScrollView mSignLL;
    @BindView(R.id.stu_msg_ll)
    LinearLayout mStuMsgLL;
    @BindView(R.id.pay_item_title)
    TextView mPayItemTitle;
    @BindView(R.id.sign_title)
    TextView mSignTitle;
    @BindView(R.id.next)
    TextView mNext;//下一步
    @BindView(R.id.tv_tips)
    TextView mTvTips; //温馨提示
    @BindView(R.id.stu_parent_phone_num)
    EditText mEtStuParentPhoneNum;
    @BindView(R.id.ll_input_clothes_detail)
    LinearLayout mLlInputClothesDetail;

    //   保存路径
    public static String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyt_stu_parent/SignFiles/sign.png";
    /**
     * Folder that holds path1. path1 is the signature image decoded when the signing screen
     * returns result 101.
     */
    public static String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyt_stu_parent/SignFiles";
    /**
     * Stays null until result 101 arrives. onPushForAdviceClick will not submit while it is null.
     */
    private String mSignPicPath;
    /**
     * Set only when leaving step 0 with a phone entry of at least 11 characters.
     */
    private String mCurrentPhoneNum;
    /**
     * These flags are public and static, so code outside this activity can set them. onRestart
     * acts on the bus flag when it is true and then clears it, and the 102 and 103 results clear
     * their own flag.
     */
    public static boolean isCancelSchoolClothesSelect = false;//取消校服选择
    public static boolean isCancelSchoolBusSelect = false;//取消校车选择
    /**
     * Intent extra keys sent to the uniform picker.
     */
    public static final String REMARKS = "REMARKS";
    public static final String IS_NEW_STU = "IS_NEW_STU";
    public static final String ORDER_ID = "ORDER_ID";
    /**
     * Copied from the server's isNewStudent field. It is passed to the uniform picker, and a value
     * of 1 switches the clothes adapter to new-student mode.
     */
    private int isNewStu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window, which shows the
        // student's details and signature.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentViewAndStatusBar(this, R.layout.activity_for_advice, R.color.top_bar_bg);
        // initView uses the bound views, so it runs only after the layout has been set.
        initView();
    }

    /**
     * Reads the order id and title from the intent, prepares both lists, highlights step 0 and
     * starts the asynchronous load. The form stays hidden until that load succeeds.
     */
    private void initView() {

        mAllLinearLayout.setVisibility(View.GONE);
        //接收
        mCurrentOrderId = getIntent().getIntExtra(ORDER_ID, -1);
        mCurrentPayTitle = getIntent().getStringExtra("PAY_TITLE");
        isClothesPayed = false;
        isBuyClothes = true;

        if (mCurrentOrderId == -1) {
            finish();
            ToastDataException(this);
        }

        //选择衣服的Recyclerview
        mRecyclerViewClothes.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(
                2, false);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //从第一步开始
        mCurrentIndex = STEP_STU_MSG;
        //高亮当前步骤
        mStuMsgTitle.setTextColor(getResourcesColor(R.color.main_top_bg));
        // Asynchronous call. The item adapter only exists after its success callback has called
        // setAdapteData.
        getForAdvice(mCurrentOrderId);

        mRgChooseClothes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group, which gives the same value as checkedId.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rbtn_buy:
                        isBuyClothes = true;
                        mLlInputClothesDetail.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rbtn_no_buy:
                        isBuyClothes = false;
                        mLlInputClothesDetail.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }


    /**
     * Tapping the image beside the phone field re-enables focus that setEdContent removed, so the
     * parent can correct the number.
     */
    @OnClick(R.id.stu_parent_phone_num_img)
    public void onStuParentPhoneNumClick() {
        setEdFocus(mEtStuParentPhoneNum);
    }

    /**
     * setFocusable(true) alone does not let a tap focus the field, so touch-mode focus is restored
     * too before the field asks for focus.
     */
    private void setEdFocus(EditText ed) {
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
    }

    /**
     * A filled field is made non-focusable so server data is read-only. The cursor is placed at
     * the end first. Only the phone field has an image whose click handler makes it editable again.
     */
    private void setEdContent(EditText ed, String content) {
        ed.setText(content);
        // A null content clears the text and skips placing the cursor, since there is no length to
        // use.
        if (content != null) {
            ed.setSelection(content.length());
        }
        ed.setFocusable(false);
    }

    /**
     * Moves back one step and restores that step's panel. For example, at STEP_SIGN (3) the index
     * becomes 2, the sign panel hides and the clothes panel and next button return. At step 0 the
     * index becomes -1 and the activity finishes.
     */
    @OnClick({R.id.left_ic, R.id.above_step})
    public void onBackClick() {
        mCurrentIndex--;

        // At -1 no case below matches, so finishing is the only effect.
        if (mCurrentIndex < 0) {
            finish();
        }

        switch (mCurrentIndex) {
            // Going back to the first step puts the back label in place of the previous-step label
            // and highlights the student title again.
            case STEP_STU_MSG:
                mRecyclerView.setVisibility(View.GONE);
                mStuMsgLL.setVisibility(View.VISIBLE);

                mPayItemTitle.setTextColor(getResourcesColor(R.color.color_3));
                mStuMsgTitle.setTextColor(getResourcesColor(R.color.main_top_bg));
                mAboveStep.setText("返回");
                break;
            // The pay-item and clothes steps share the pay-item title highlight, so only the
            // panels are swapped here.
            case STEP_PAY_ITEM:
                mRecyclerView.setVisibility(View.VISIBLE);
                mScrollViewClothes.setVisibility(View.GONE);
                break;
            // Returning from the signature step brings back the next button, which STEP_SIGN hid,
            // and moves the highlight from the sign title back to the pay-item title.
            case STEP_CLOTHES:
                mSignLL.setVisibility(View.GONE);
                mScrollViewClothes.setVisibility(View.VISIBLE);
                mNext.setVisibility(View.VISIBLE);

                mSignTitle.setTextColor(getResourcesColor(R.color.color_3));
                mPayItemTitle.setTextColor(getResourcesColor(R.color.main_top_bg));
                if (isClothesPayed) {
                    mLlContinue.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Checks the step being left and then advances. Step 0 needs a phone entry of at least 11
     * characters, so a 10-digit entry is refused and an 11-digit one is accepted. Step 2 needs a
     * height, but only when buying uniforms. Step 1 has no check. The next button is hidden on
     * STEP_SIGN, so the index cannot go past 3 from here.
     */
    @OnClick(R.id.next)
    public void onNextClick() {
        switch (mCurrentIndex) {
            case STEP_STU_MSG:
                // Only the length is checked, so any text of 11 or more characters passes.
                if (mEtStuParentPhoneNum.getText().toString().length() < 11) {
                    ToastUtil.toShortToast(this, "家长电话异常，请重新输入");
                    return;
                } else {
                    mCurrentPhoneNum = mEtStuParentPhoneNum.getText().toString();
                }

                break;
            case STEP_CLOTHES:
                if (isBuyClothes) {
                    // Any non-empty text is accepted and kept as a String.
                    if (mEDStuHigh.getText().toString().length() < 1) {
                        ToastUtil.toShortToast(this, "请正确填写学生身高。");
                        return;
                    } else {
                        mStuHigh = mEDStuHigh.getText().toString();

                    }
                }

                break;
        }

        // Reached only after the check for the step being left has passed.
        mCurrentIndex++;

        switch (mCurrentIndex) {
            case STEP_PAY_ITEM:

                mStuMsgLL.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                mStuMsgTitle.setTextColor(getResourcesColor(R.color.color_3));
                mPayItemTitle.setTextColor(getResourcesColor(R.color.main_top_bg));
                mAboveStep.setText("上一步");
                break;
            case STEP_CLOTHES:
                mRecyclerView.setVisibility(View.GONE);
                mScrollViewClothes.setVisibility(View.VISIBLE);

                // Shows mLlContinue when getForAdvice reported the uniform as already paid.
                if (isClothesPayed) {
                    mLlContinue.setVisibility(View.VISIBLE);
                }

                // No attached rows means the list has not been loaded yet. Once rows exist,
                // returning to this step keeps the earlier selections and does not fetch again.
                if (mRecyclerViewClothes.getChildCount() == 0) {
                    getSchoolClothesList();
                }
                break;

            case STEP_SIGN:
                mScrollViewClothes.setVisibility(View.GONE);
                mSignLL.setVisibility(View.VISIBLE);

                mPayItemTitle.setTextColor(getResourcesColor(R.color.color_3));
                mSignTitle.setTextColor(getResourcesColor(R.color.main_top_bg));
                // The signature step has no next button, and submission goes through the
                // push_for_advice button.
                mNext.setVisibility(View.GONE);

                // Hides the keyboard that may still be open from the height field.
                hideInput();
                break;
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet, and then there is no token
     * to hide the keyboard with.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Builds the submission from the agree flags, phone, signature path, uniform choice and
     * station, and stops with a toast at the first missing piece. The signature path is checked
     * first, then the uniform data when buying, then the station when the bus is agreed.
     */
    @OnClick(R.id.push_for_advice)
    public void onPushForAdviceClick() {
        UpdateForAdvice advice = new UpdateForAdvice();
        advice.setOrderId(mCurrentOrderId);
        advice.setMobile(mCurrentPhoneNum);
        advice.setStudentId(getStudentId());
        advice.setIsBreakfast(mIsBreakfastAgree);
        advice.setIsLunch(mIsLunchAgree);
        advice.setIsMessage(mIsChatPayAgree);
        advice.setIsSchoolBus(mIsSchoolBusAgree);
        advice.setFilePath(mSignPicPath);

        if (mSignPicPath == null) {
            ToastUtil.toShortToast(this, "请确认签名。");
            return;
        }

        // Buying needs the loaded clothes list and a height. Only rows with a nonzero pay count
        // are sent. For example, counts 0, 2 and 1 produce a JSON array of two uniforms.
        if (isBuyClothes) {
            advice.setIsUniform(1);

            List<SchoolClothes> sList;
            if (mList != null && mList.size() > 0 && mStuHigh != null) {
                sList = new ArrayList<>();
                for (int index = 0; index < mList.size(); index++) {
                    if (mList.get(index).getPayCount() != 0) {
                        SchoolClothes sC = mList.get(index);
                        // These edits are made on the objects held in mList itself. typeName is
                        // copied into uniformName and totalPrice into unitPrice before
                        // serialising.
                        sC.setUniformName(sC.getTypeName());
                        sC.setUnitPrice(sC.getTotalPrice());
                        sList.add(mList.get(index));
                    }
                }

                advice.setUniformJson(JSON.toJSONString(sList));
                advice.setStature(mStuHigh);
            } else {
                ToastUtil.toLongToast(this, "校服数据异常，请重试。");
                return;
            }


        } else {
            // When not buying, no uniform JSON or height is attached.
            advice.setIsUniform(0);
        }

        //校车数据
        if (mIsSchoolBusAgree == AGREE) {
            if (mCurrentStationId != null) {
                advice.setSiteId(mCurrentStationId);
            } else {
                ToastDataException(this);
                return;
            }

        }

        // Sent asynchronously. Navigation to payment happens in the success callback.
        updateForAdvice(advice);
    }

    /**
     * Every picker here uses request code 1, so onActivityResult relies on the result code alone.
     */
    @OnClick(R.id.sign_to_btn)
    public void onGoToSignClick() {
        Intent intent = new Intent(this, LandscapeActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Branches on the result code: 101 means a signature was saved to path1, 102 returns uniform
     * choices and a height, and 103 returns a bus station. Any other code, such as a plain cancel,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves the width and height. For example, a 1200x600 signature
            // decodes as 600x300, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path1, options);
            mSignImg.setImageBitmap(bitmap);
            mSignPicPath = path1;
        } else if (resultCode == 102) {
            isCancelSchoolClothesSelect = false;

            // The 102 and 103 branches read extras from data, so they need the picker to send a
            // result intent.
            String sClosthesJson = data.getStringExtra("SCHOOL_CLOTHES_CHOOSE_JSON");
            mStuHigh = data.getStringExtra("STU_HIGH");

            mCurrentSchoolClothesForAdvice.setAgree(AGREE);
            mCurrentSchoolClothesForAdvice.setDetailShow(true);
            mIsSchoolClothesAgree = AGREE;

            mCurrentSClosthesJson = sClosthesJson;

            // Builds the summary shown on the row: name, then (price元/套), then count 套, with a
            // comma between entries. For example, Winter at 120 with 1 set and Summer at 80 with 2
            // sets give "Winter(120元/套)1套,Summer(80元/套)2套".
            StringBuilder Name = new StringBuilder();
            //解析json
            if (sClosthesJson != null) {
                List<SchoolClothes> schoolClothes = JSONArray.parseArray(sClosthesJson, SchoolClothes.class);
                for (int i = 0; i < schoolClothes.size(); i++) {
                    if (i == schoolClothes.size() - 1) {
                        Name.append(schoolClothes.get(i).getUniformName() + "(" + schoolClothes.get(i).getUnitPrice() + "元/套)" + schoolClothes.get(i).getPayCount() + "套");
                    } else {
                        Name.append(schoolClothes.get(i).getUniformName() + "(" + schoolClothes.get(i).getUnitPrice() + "元/套)" + schoolClothes.get(i).getPayCount() + "套,");
                    }
                }
            }

            //通知数据变化
            if (mCurrentForAdvice != null) {
                mCurrentForAdvice.setUniformJson(sClosthesJson);
                mCurrentForAdvice.setUniformName(sClosthesJson != null ? Name.toString() : null);
                mCurrentForAdvice.setStature(mStuHigh);
            }

            mAdapter.notifyDataSetChanged();

        } else if (resultCode == 103) {
            //假如这边选择了校车又跳转到选择校服Activity再返回来需要用到这个判定
            isCancelSchoolBusSelect = false;

            // The station name goes on the row that opened the picker, the id is kept for
            // submission and the price goes on the bus row.
            String stationName = data.getStringExtra("BUS_STATION_NAME");
            mCurrentStationId = data.getStringExtra("BUS_STATION_ID");
            String siteprice = data.getStringExtra("BUS_STATION_PRICE");

            mCurrentSchoolBusForAdvice.setAgree(AGREE);
            mCurrentSchoolBusForAdvice.setDetailShow(true);
            mCurrentSchoolBusForAdvice.setSitePrice(siteprice);
            mIsSchoolBusAgree = AGREE;

            if (mCurrentForAdvice != null) {
                mCurrentForAdvice.setSiteName(stationName);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Portrait is requested before super.onResume, and only when another orientation is currently
     * requested.
     */
    @Override
    protected void onResume() {
        //强制竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    /**
     * Acts only while the item list is visible. When the bus-cancel flag is set, the bus row
     * returns to not agreed with its detail hidden and the station cleared. The flag is reset
     * whether or not a bus row existed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            if (isCancelSchoolBusSelect) {
                if (mCurrentSchoolBusForAdvice != null) {
                    mCurrentSchoolBusForAdvice.setAgree(NO_AGREE);
                    mCurrentSchoolBusForAdvice.setDetailShow(false);
                    mIsSchoolBusAgree = NO_AGREE;

                    mCurrentStationId = null;


                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                isCancelSchoolBusSelect = false;
            }
        }
    }

    //获取征求意见数据
    public void getForAdvice(int orderId) {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this, "正在加载...");

        mLoadingDialog.show();
        // A fresh list on each call, so reloading cannot duplicate items.
        mAdviceItemList = new ArrayList<>();

        RequestUtils.getInstance().getForAdvice(orderId, getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getForAdvice===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            mAllLinearLayout.setVisibility(View.VISIBLE);
                            //解析data
                            org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Only the first element of data is read. An empty array makes
                            // getJSONObject throw JSONException, which the catch below handles by
                            // hiding the form.
                            JSONObject object = jsonArray.getJSONObject(0);

                            //标题
                            if (!object.isNull("title")) {
                                mPayTitle.setText(object.getString("title"));
                            }

                            //班级
                            if (!object.isNull("className")) {
                                setEdContent(mEtClassName, object.getString("className"));
                            }

                            //姓名
                            if (!object.isNull("studentName")) {
                                setEdContent(mEtStuName, object.getString("studentName"));
                            }

                            //家长电话
                            if (!object.isNull("mobile")) {
                                setEdContent(mEtStuParentPhoneNum, object.getString("mobile"));
                            }

                            //是否新生
                            if (!object.isNull("isNewStudent")) {
                                isNewStu = object.getInt("isNewStudent");
                            }

                            //提示
                            if (!object.isNull("prologue") && !stringIsNull(object.getString("prologue")).equals("")) {
                                mTvTips.setText("温馨提示：" + "\n" + object.getString("prologue"));
                            }

                            //旧的校服
                            if (!object.isNull("uniformList")) {
                                if (object.getJSONArray("uniformList").length() != 0) {
                                    mOldSchoolClothesList = new ArrayList<>();
                                    mOldSchoolClothesList.addAll(JSONArray.parseArray(object.getJSONArray("uniformList").toString(), SchoolClothes.class));
                                }
                            }

                            //item选项
                            if (!object.isNull("itemList")) {
                                org.json.JSONArray itemArray = object.getJSONArray("itemList");
                                for (int index = 0; index < itemArray.length(); index++) {
                                    ForAdvice newAdviceItem = com.alibaba.fastjson.JSONObject.
                                            parseObject(itemArray.getJSONObject(index).toString(), ForAdvice.class);

                                    // The uniform item never enters the displayed list. Only its
                                    // stature and isPay are read, and if there are several uniform
                                    // items the last one wins.
                                    if (newAdviceItem.getChargeTypeId() != TYPE_SCHOOL_CLOTHES) {
                                        mAdviceItemList.add(newAdviceItem);
                                    } else {
                                        if (newAdviceItem.getStature() != null) {
                                            mStuHigh = newAdviceItem.getStature();
                                        }
                                        // Only an isPay of exactly 1 counts as paid.
                                        isClothesPayed = newAdviceItem.getIsPay() == 1 ? true : false;
                                    }
                                }
                                // Called only when itemList is present. Without it no item adapter
                                // is created.
                                setAdapteData();
                            }
                        }

                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAllLinearLayout.setVisibility(View.GONE);
                    mNext.setVisibility(View.GONE);
                    ToastDataException(ForAdviceActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getForAdvice-onError===========" + ex.toString());
                // The network failure is passed to handleException, and the form and next button
                // are hidden so nothing can be submitted.
                handleException(ex);
                mAllLinearLayout.setVisibility(View.GONE);
                mNext.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getForAdvice-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getForAdvice-onFinished===========");
                // onFinished runs after success, error or cancel, so the dialog is dismissed in
                // every case.
                mLoadingDialog.dismiss();
            }
        });
    }

    //设置数据
    private void setAdapteData() {
        // Copies each item's server isAgree value into its flag. The bus and uniform items also
        // keep their row, station or uniform JSON and height, but only when already agreed.
        for (ForAdvice itemList : mAdviceItemList) {
            switch (itemList.getChargeTypeId()) {
                //校车
                case TYPE_SCHOOL_BUS:
                    mIsSchoolBusAgree = itemList.getIsAgree();
                    if (itemList.getIsAgree() == AGREE) {
                        // Concatenating with "" gives the String form that setSiteId takes at
                        // submit time.
                        mCurrentStationId = itemList.getSiteId() + "";
                        mCurrentSchoolBusForAdvice = itemList;
                    }
                    break;
                case TYPE_BREAKFAST:
                    mIsBreakfastAgree = itemList.getIsAgree();
                    break;
                case TYPE_LUNCH:
                    mIsLunchAgree = itemList.getIsAgree();
                    break;
                case TYPE_SCHOOL_CLOTHES:
                    mIsSchoolClothesAgree = itemList.getIsAgree();
                    if (itemList.getIsAgree() == AGREE) {
                        mCurrentSClosthesJson = itemList.getUniformJson();
                        mStuHigh = itemList.getStature() + "";
                        mCurrentSchoolClothesForAdvice = itemList;
                    }
                    break;
                case TYPE_CHAT_MONEY:
                    mIsChatPayAgree = itemList.getIsAgree();
                    break;

            }
        }
        // A new adapter is built on every call and given the current list.
        mAdapter = new ForAdviceItemAdapter();
        mAdapter.addDatas(mAdviceItemList);
        mRecyclerView.setAdapter(mAdapter);

        // Tapping the agree control toggles an item. An agreed item becomes not agreed and hides
        // its detail, except the uniform, which stays agreed so that the tap can reopen its
        // picker. A not-agreed item becomes agreed. Bus and uniform items that end up agreed then
        // open their pickers.
        mAdapter.setAgreeClickListener(new ForAdviceItemAdapter.AgreeClickListener() {
            @Override
            public void onAgreeClick(ForAdvice adviceItem, int pos) {

                //处理没选择的状态去除详情
                if (adviceItem.getIsAgree() == AGREE) {
                    //取消同意（校服除外）
                    if (adviceItem.getChargeTypeId() != TYPE_SCHOOL_CLOTHES) {
                        adviceItem.setAgree(NO_AGREE);
                        //去除详情
                        adviceItem.setDetailShow(false);
                    }

                    // The bus flag is set by the 103 result; un-agreeing drops it and the station.
                    switch (adviceItem.getChargeTypeId()) {
                        case TYPE_SCHOOL_BUS:
                            mIsSchoolBusAgree = NO_AGREE;
                            mCurrentStationId = null;
                            break;
                        case TYPE_BREAKFAST:
                            mIsBreakfastAgree = NO_AGREE;
                            break;
                        case TYPE_LUNCH:
                            mIsLunchAgree = NO_AGREE;
                            break;
                        case TYPE_CHAT_MONEY:
                            mIsChatPayAgree = NO_AGREE;
                            break;
                    }
                } else {
                    //设为同意
                    adviceItem.setAgree(AGREE);
                    switch (adviceItem.getChargeTypeId()) {
                        // mIsSchoolBusAgree stays NO_AGREE here and becomes AGREE only when the
                        // station picker returns 103. A bus agreement is therefore never submitted
                        // without a station id.
                        case TYPE_SCHOOL_BUS:
                            break;
                        case TYPE_BREAKFAST:
                            mIsBreakfastAgree = AGREE;
                            break;
                        case TYPE_LUNCH:
                            mIsLunchAgree = AGREE;
                            break;
                        case TYPE_CHAT_MONEY:
                            mIsChatPayAgree = AGREE;
                            break;
                    }
                }

                //刷新当前校服选择数据的实体类
                if (adviceItem.getChargeTypeId() == TYPE_SCHOOL_CLOTHES) {
                    mCurrentSchoolClothesForAdvice = adviceItem;
                }

                //刷新当前校车选择实体类
                if (adviceItem.getChargeTypeId() == TYPE_SCHOOL_BUS) {
                    mCurrentSchoolBusForAdvice = adviceItem;
                }


                //选择校服
                if (adviceItem.getIsAgree() == AGREE && adviceItem.getChargeTypeId() == TYPE_SCHOOL_CLOTHES) {
                    Intent intent = new Intent(ForAdviceActivity.this, ChooseSchoolClothesTypeActivity.class);
                    intent.putExtra(REMARKS, adviceItem.getTypeDesc());
                    intent.putExtra(IS_NEW_STU, isNewStu);

                    startActivityForResult(intent, 1);
                    // Assigned right after launching the picker. The result is delivered later on
                    // the main thread, so the 102 branch still finds this row.
                    mCurrentForAdvice = adviceItem;
                }

                //选择校车
                if (adviceItem.getIsAgree() == AGREE && adviceItem.getChargeTypeId() == TYPE_SCHOOL_BUS) {
                    Intent intent = new Intent(ForAdviceActivity.this, ChooseSchoolBusStationActivity.class);
                    startActivityForResult(intent, 1);
                    mCurrentForAdvice = adviceItem;
                }

                mAdapter.notifyDataSetChanged();
            }

        });

        // A tap on the row itself only reopens the picker for a bus or uniform item that is
        // already agreed. Taps on other rows do nothing.
        mAdapter.setViewItemClickListener(new ViewItemClickListener() {
            @Override
            public void click(int pos, Object obj) {
                ForAdvice adviceItem = (ForAdvice) obj;
                //选择校服
                if (adviceItem.getIsAgree() == AGREE && adviceItem.getChargeTypeId() == TYPE_SCHOOL_CLOTHES) {
                    Intent intent = new Intent(ForAdviceActivity.this, ChooseSchoolClothesTypeActivity.class);
                    intent.putExtra(REMARKS, adviceItem.getTypeDesc());
                    intent.putExtra(IS_NEW_STU, isNewStu);

                    startActivityForResult(intent, 1);
                    mCurrentForAdvice = adviceItem;
                }
                //选择校车
                if (adviceItem.getIsAgree() == AGREE && adviceItem.getChargeTypeId() == TYPE_SCHOOL_BUS) {
                    Intent intent = new Intent(ForAdviceActivity.this, ChooseSchoolBusStationActivity.class);
                    startActivityForResult(intent, 1);
                    mCurrentForAdvice = adviceItem;
                }
            }
        });
    }

    //更新征求意见数据
    public void updateForAdvice(UpdateForAdvice updataForAdvice) {
        mAdviceItemList = new ArrayList<>();

        RequestUtils.getInstance().upDateForAdvice(updataForAdvice, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "upDateForAdvice===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {

                        //学生家长更新征求意见后
                        SharedPreferencesUtil.setDataToSP(ForAdviceActivity.this.getBaseContext(), "CONSULT_STATE_SP", "CONSULT_STATE", 1, 0);
                        Intent intent = new Intent(ForAdviceActivity.this, PayActivity.class);
                        intent.putExtra("ORDER_ID", mCurrentOrderId);
                        intent.putExtra("PAY_TITLE", mCurrentPayTitle);
                        startActivity(intent);
                        // Finishing here means going back from the payment screen does not reopen
                        // the submitted form.
                        finish();

                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "upDateForAdvice-onError===========" + ex.toString());
                handleException(ex);
                mAllLinearLayout.setVisibility(View.GONE);
                mNext.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "upDateForAdvice-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "upDateForAdvice-onFinished===========");
            }
        });
    }

    //获得校服选择信息
    public void getSchoolClothesList() {
        // The list is reset before the request, and the adapter is given this new instance after
        // each load.
        mList = new ArrayList<>();
        // Each row takes the pay count from the matching uniformId in mOldSchoolClothesList, if
        // there is one. For example, with server ids 7 and 9 and an old order of 2 sets of id 9,
        // row 9 starts at 2 and row 7 keeps its parsed count.
        RequestUtils.getInstance().getSchoolClothesList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getSchoolClothesList===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                SchoolClothes schoolClothes = com.alibaba.fastjson.JSONObject.
                                        parseObject(jsonArray.getJSONObject(index).toString(), SchoolClothes.class);

                                if (mOldSchoolClothesList != null) {
                                    for (int i = 0; i < mOldSchoolClothesList.size(); i++) {
                                        if (schoolClothes.getUniformId() == mOldSchoolClothesList.get(i).getUniformId()) {
                                            schoolClothes.setPayCount(mOldSchoolClothesList.get(i).getPayCount());
                                        }
                                    }
                                }

                                Log.d("TTTTTTTTTTTTTTTTTT", "========================="+schoolClothes.toString());
                                mList.add(schoolClothes);
                            }

                            //处理身高传递
                            if (mStuHigh != null) {
                                mEDStuHigh.setText(mStuHigh);
                            }

                            // The adapter is created once. Later loads pass the new mList to it
                            // and call notifyDataSetChanged, and new-student mode is fixed at that
                            // first creation.
                            if (mChooseClothesAdapter == null) {
                                mChooseClothesAdapter = new ChooseClothesAdapter();
                                // Only an isNewStudent value of 1 turns on new-student mode.
                                mChooseClothesAdapter.setNewStu(isNewStu == 1 ? true : false);
                                mChooseClothesAdapter.setDatas(mList);
                                mRecyclerViewClothes.setAdapter(mChooseClothesAdapter);
                            } else {
                                mChooseClothesAdapter.setDatas(mList);
                                mChooseClothesAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // On a non-success status the list stays empty, so a submission that buys
                        // uniforms stops with the uniform data toast.
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getSchoolClothesList-onError===========" + ex.toString());
                // After a network error mList stays empty and the clothes step shows no rows.
                // Visiting the step again triggers a new request, because getChildCount is still
                // 0.
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getSchoolClothesList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getSchoolClothesList-onFinished===========");
            }
        });
    }

}
