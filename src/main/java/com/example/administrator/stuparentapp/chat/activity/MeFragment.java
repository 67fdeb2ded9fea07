/*
 * Shows the logged-in student's profile page and routes taps on its menu rows to other screens.
 * onCreateView inflates and binds the layout, then shows or hides the payment rows based on a
 * stored flag. onResume reloads the name, class, avatar and sex icon each time the fragment
 * becomes visible. A single onClick handler dispatches on the tapped view's id; several branches
 * first read flags or ids from SharedPreferences and then either start an activity or show a
 * toast. The payment branch chains two stored values, an order id and a consult state, to pick the
 * target screen.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StudentMsg;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.XCYDialog;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.AllPowerfulCardActivity;
import com.example.administrator.stuparentapp.ui.activity.AskForLeaveListActivity;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.activity.CivilizationListWeekActivity;
import com.example.administrator.stuparentapp.ui.activity.ClassPhotosActivity;
import com.example.administrator.stuparentapp.ui.activity.ClassPrizeActivity;
import com.example.administrator.stuparentapp.ui.activity.ExamScoreLineChartActivity;
import com.example.administrator.stuparentapp.ui.activity.ForAdviceActivity;
import com.example.administrator.stuparentapp.ui.activity.GoodWorksActivity;
import com.example.administrator.stuparentapp.ui.activity.PayActivity;
import com.example.administrator.stuparentapp.ui.activity.PayRecordListActivity;
import com.example.administrator.stuparentapp.ui.activity.PraiseListActivity;
import com.example.administrator.stuparentapp.ui.activity.SchoolBusActivity;
import com.example.administrator.stuparentapp.ui.activity.StuGrowUpReportActivity;
import com.example.administrator.stuparentapp.ui.activity.StudentHandbookActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentSchoolListActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.ShapeImageView;

import java.util.List;

public class MeFragment extends BaseFragment {
    @BindView(R.id.avatarIv)
    ShapeImageView mAvatarIv;
    @BindView(R.id.sexIv)
    ImageView mSexIv;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    /**
     * Shared Glide options for the avatar: crop to fill, show the default avatar while loading and
     * on failure, and load at high priority.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .priority(Priority.HIGH);
    XCYDialog EWMDialog;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.rl_pay_voucher)
    RelativeLayout rl_pay_voucher;
    public static boolean isReloadHeadPortrait=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_me_layout, container, false);
        // Binding must happen before the pay rows are touched below, because the BindView fields
        // stay null until then.
        ButterKnife.bind(this,inflate);
        // Only a stored value of exactly 1 shows the pay and pay voucher rows; any other value
        // hides both, so the two rows always share visibility.
        int pay_show = SharedPreferencesUtil.getIntDataFromSP(getContext(), "PAY_SHOW_SP", "PAY_SHOW");
        if (pay_show == 1){
            rl_pay.setVisibility(View.VISIBLE);
            rl_pay_voucher.setVisibility(View.VISIBLE);
        }else {
            rl_pay.setVisibility(View.GONE);
            rl_pay_voucher.setVisibility(View.GONE);
        }

        return inflate;
    }
    //显示二维码界面
    private void showEWMDialog() {
        View view;
        // The dialog content is inflated with no parent, so the view has no layout params until
        // XCYDialog attaches it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ewm_dialog_layout, null);
        ImageView avatarIv = (ImageView)view.findViewById(R.id.avatarIv);
        TextView nameTv = (TextView)view.findViewById(R.id.nameTv);
        ImageView ewmIv = (ImageView)view.findViewById(R.id.EWMIv);
        ImageView sexIv = (ImageView)view.findViewById(R.id.sexIv);

        // Each tap builds a fresh dialog, and the new one replaces the previous reference in
        // EWMDialog.
        EWMDialog = new XCYDialog(getContext());
        EWMDialog.showWithView(view, true, true);
    }
    //初始化用户信息 头像，名字，班级
    private void userInfoInit() {
        // Values come from LoginUserInfo by index and are cast to the expected type; the casts
        // rely on each index storing a String or an int.
        mTvClassName.setText((String)LoginUserInfo.getData(getContext(),LoginUserInfo.INDEX_CLASS_NAME));
        mNameTv.setText((String) LoginUserInfo.getData(getContext(),LoginUserInfo.INDEX_STU_NAME));
        // The avatar URL is the application's system path with the stored head picture path
        // appended; a failed load falls back to the default avatar through options.
        Glide.with(getContext())
                .load(DemoApplication.getSystemPath()+(String) LoginUserInfo.getData(getContext(),LoginUserInfo.INDEX_HEAD_PIC))
                .apply(options)
                .into(mAvatarIv);
        // Sex id 1 selects the male icon; every other value, including 0 or an unknown id, shows
        // the female icon.
        if ((int)LoginUserInfo.getData(getContext(),LoginUserInfo.INDEX_SEX_ID)==1){
            mSexIv.setImageResource(R.drawable.icon_man);
        }else {
            mSexIv.setImageResource(R.drawable.icon_girl);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.rl_stu_report,R.id.rl_school_bus,R.id.rl_setting, R.id.rl_stu_handbook,
            R.id.ll_good_work,R.id.rl_leave, R.id.ll_honnors,R.id.rl_pay_voucher, R.id.ll_photos,
            R.id.avatarIv,R.id.my_QRCode,R.id.rl_recharge, R.id.rl_stu_exam,R.id.ll_civili,R.id.rl_pay,
            R.id.ll_praise,R.id.rl_stu_parent_school})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.avatarIv://点击头像
                // The stored student list and password decide whether account switching is
                // offered. With two saved students and a non-empty password the chooser opens. An
                // empty list, missing JSON or an empty password makes the tap do nothing.
                List<StudentMsg> list = JSONArray.parseArray(SharedPreferencesUtil.getStringDataFromSP(
                        getContext(),
                        "USER_JSON_MSG",
                        "STUDENT_MSG_LIST"),StudentMsg.class);
                String psw = SharedPreferencesUtil.getStringDataFromSP(getContext(),
                        "USER_JSON_MSG",
                        "PSW");
                if (list != null&&psw!=null&&list.size()>0&&psw.length()>0) {
                    startActivity(new Intent(getContext(), ChooseLoginUserActivity.class));
                }
                break;
            case R.id.my_QRCode://我的二维码
                showEWMDialog();//显示二维码界面
                break;
            case R.id.ll_photos://班级相册
                startActivity(new Intent(getActivity(), ClassPhotosActivity.class));//跳班级相册界面
                break;
            case R.id.ll_honnors://班级荣誉
                startActivity(new Intent(getActivity(), ClassPrizeActivity.class));//跳班级荣誉界面
                break;
            case R.id.ll_good_work://动态
                startActivity(new Intent(getActivity(), GoodWorksActivity.class));//跳动态作品界面
                break;
            case R.id.ll_civili://文明之星
                startActivity(new Intent(getActivity(), CivilizationListWeekActivity.class));//跳文明之星界面
                break;
            case R.id.rl_setting://设置界面
                startActivity(new Intent(getActivity(), SettingActivity.class));//点击设置
                break;
            case R.id.rl_school_bus:
                // The school bus screen opens only when both flags equal 1; if either is off, the
                // user sees a "not yet open" toast instead.
                int bus_show = SharedPreferencesUtil.getIntDataFromSP(getContext(),
                        "BUS_SHOW_SP", "BUS_SHOW");
                int bus_pay_open = SharedPreferencesUtil.getIntDataFromSP(getContext(),
                        "BUS_SHOW_SP", "BUS_PAY_OPEN");
                if (bus_show==1&&bus_pay_open==1){
                    startActivity(new Intent(getActivity(), SchoolBusActivity.class));//点击校车界面
                }else {
                    ToastUtil.toShortToast(getContext(),"该功能暂未开放。");
                }
                break;
            case R.id.rl_stu_parent_school://点击亲子学校
                startActivity(new Intent(getActivity(), StuParentSchoolListActivity.class));
                break;
            case R.id.rl_stu_handbook://点击学生手册
                startActivity(new Intent(getActivity(), StudentHandbookActivity.class));
                break;
            case R.id.rl_recharge://点击充值
                startActivity(new Intent(getActivity(), AllPowerfulCardActivity.class));
                break;
            case R.id.rl_stu_report://点击成长报告
                startActivity(new Intent(getActivity(), StuGrowUpReportActivity.class));
                break;
            case R.id.rl_stu_exam://成绩折线图
                startActivity(new Intent(getActivity(), ExamScoreLineChartActivity.class));
                break;
            case R.id.rl_leave:
                startActivity(new Intent(getActivity(), AskForLeaveListActivity.class));
                break;
            case R.id.ll_praise:
                startActivity(new Intent(getActivity(), PraiseListActivity.class));
                break;
            case R.id.rl_pay_voucher:
                //获取缴费记录列表
                startActivity(new Intent(getActivity(), PayRecordListActivity.class));
                break;
            case R.id.rl_pay:
                //跳去缴费流程页
                int orderId = SharedPreferencesUtil.getIntDataFromSP(getContext(), "ORDER_ID_SP", "ORDER_ID");
                if (orderId>0){
                    int state = SharedPreferencesUtil.getIntDataFromSP(getContext(), "CONSULT_STATE_SP", "CONSULT_STATE");
                    // The state picks the screen. -1 and 2 show toasts, 0 opens the advice screen,
                    // 1 opens payment, and 3 opens payment with IS_SHOW_CHANGE_ADIVE set to false.
                    // Any other value does nothing. Both screens receive the order id as ORDER_ID.
                    switch (state){
                        case -1://暂时没有缴费单
                            ToastUtil.toShortToast(getContext(), "暂时没有缴费单或入学日期异常，无法进行缴费");
                            break;
                        case 0:
                            Intent forAdviceIntent = new Intent(getActivity(), ForAdviceActivity.class);
                            forAdviceIntent.putExtra("ORDER_ID",orderId);
                            startActivity(forAdviceIntent);
                            break;
                        case 1:
                            Intent payIntent = new Intent(getActivity(), PayActivity.class);
                            payIntent.putExtra("ORDER_ID",orderId);
                            startActivity(payIntent);
                            break;
                        case 2:
                            ToastUtil.toLongToast(getContext(), "网络异常，请稍后重试。");
                            break;
                        case 3:
                            Intent payRecMsgIntent = new Intent(getActivity(), PayActivity.class);
                            payRecMsgIntent.putExtra("ORDER_ID",orderId);
                            payRecMsgIntent.putExtra("IS_SHOW_CHANGE_ADIVE",false);
                            startActivity(payRecMsgIntent);
                            break;
                    }

                }else {
                    ToastUtil.toLongToast(getContext(), "暂时没有缴费单或入学日期异常，无法进行缴费");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, rather than in onCreateView, picks up profile changes made on other
        // screens when the user comes back.
        userInfoInit();
    }
}
