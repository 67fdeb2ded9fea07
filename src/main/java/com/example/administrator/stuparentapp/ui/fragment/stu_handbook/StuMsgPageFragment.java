/*
 * Shows a student's basic handbook record. setData parses a JSON string into a StuHandBookMsg and
 * copies name, sex, number, nation, class, places, dates, address, phone and guardian into bound
 * text views, then loads the head portrait. setHonourRecord fills the honour record separately, so
 * the two calls can come in either order. Both must run after onCreateView has bound the views.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StuHandBookMsg;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;

public class StuMsgPageFragment extends BaseFragment {



    @BindView(R.id.tv_stu_name)
    TextView mTvStuName;
    @BindView(R.id.tv_stu_sex)
    TextView mTvStuSex;
    @BindView(R.id.tv_stu_num)
    TextView mTvStuNum;
    @BindView(R.id.tv_stu_nation)
    TextView mTvStuNation;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_native_place)
    TextView mTvStuNativePlace;
    @BindView(R.id.tv_born_place)
    TextView mTvStuBornPlace;
    @BindView(R.id.tv_born_date)
    TextView mTvBornDate;
    @BindView(R.id.tv_home_address)
    TextView mTvHomeAddress;
    @BindView(R.id.tv_home_phone_num)
    TextView mTvHomePhoneNum;
    @BindView(R.id.tv_stu_parent_name)
    TextView mTvStuParentName;
    @BindView(R.id.tv_start_school_date)
    TextView mTvStartSchoolDate;
    @BindView(R.id.tv_honour_record)
    TextView mTvStuHonourRecord;
    @BindView(R.id.iv_headPortrait)
    ImageView mIvHeadPortrait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_stu_msg_page, container, false);
        // Binds the annotated fields to the inflated layout; setData and setHonourRecord write
        // straight into them afterward.
        ButterKnife.bind(this, mainView);
        saveScreenSize();//保存屏幕尺寸

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setData(String dataString) {
        // Parsed with fastjson; if parsing yields null, every view keeps its current text and no
        // image is requested.
        StuHandBookMsg stuBasicMsg = JSONObject.parseObject(dataString,StuHandBookMsg.class);
        if (stuBasicMsg!=null){
            mTvStuName.setText(DataUtil.stringIsNull(stuBasicMsg.getStudentName()));
            // A sexId of 1 shows the male character; any other value, including 0, shows the
            // female character.
            mTvStuSex.setText(stuBasicMsg.getSexId()==1?"男":"女");
            mTvStuNum.setText(DataUtil.stringIsNull(stuBasicMsg.getStudentNo()));
            mTvStuNation.setText(DataUtil.stringIsNull(stuBasicMsg.getNation()));
            mTvClassName.setText(DataUtil.stringIsNull(stuBasicMsg.getClassName()));
            mTvStuNativePlace.setText(DataUtil.stringIsNull(stuBasicMsg.getNativePlace()));
            mTvStuBornPlace.setText(DataUtil.stringIsNull(stuBasicMsg.getBornPlace()));
            // Dates pass through DataUtil.stringIsNull before formatting, so the formatter
            // receives whatever that helper returns for a missing date.
            mTvBornDate.setText(DateTimeUtil.getDateStr(DataUtil.stringIsNull(stuBasicMsg.getBirthday())));
            mTvHomeAddress.setText(DataUtil.stringIsNull(stuBasicMsg.getLiveAddress()));
            mTvHomePhoneNum.setText(DataUtil.stringIsNull(stuBasicMsg.getContactNumber()));
            mTvStuParentName.setText(DataUtil.stringIsNull(stuBasicMsg.getGuardianName()));
            mTvStartSchoolDate.setText(DateTimeUtil.getDateStr(DataUtil.stringIsNull(stuBasicMsg.getAdmissionDate())));
            // The image URL is the app's system path with the portrait path appended. The
            // placeholder is shown while loading and again if loading fails, and Glide ties the
            // request to this fragment's lifecycle.
            Glide.with(this).load(DemoApplication.getSystemPath() + stuBasicMsg.getHeadPortrait())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_place_holder)
                            .error(R.drawable.ic_place_holder))
                    .into(mIvHeadPortrait);
        }
    }

    /**
     * Independent of setData; it only touches the honour record view.
     */
    public void setHonourRecord(String honourRecord) {
        mTvStuHonourRecord.setText(DataUtil.stringIsNull(honourRecord));
    }
}
