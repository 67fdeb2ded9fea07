/*
 * Creates a new schedule or edits an existing one, syncing it with the server and then with the
 * local greenDAO schedule table. initView reads the mode from an intent extra and fills the form,
 * either from a date passed in or from a schedule stored in SharedPreferences, then builds the two
 * date pickers. Row clicks open the date pickers and the reminder time, repeat and advance
 * dialogs, with the isDateTrue and isRemind fields deciding which dialogs may open. Every date
 * change runs setSelectDateColor, which recomputes isDateTrue and mWeekContent, the weekday list
 * offered by the repeat dialog. On finish, setScheduleData packs the form into a Schedule,
 * createSchudule or updateSchudule sends it, and the record the server returns is written locally
 * before the screen closes.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.anye.greendao.gen.ScheduleDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.bean.eventbean.NewMeEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.dialog.BeforeRemindDialog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.dialog.SelectRemindCycleDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.fragment.NewMeFragment;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.DateUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.CustomDatePicker;
import com.example.liangmutian.mypicker.TimePickerDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**日程创建
 */
public class CreateScheduleActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.et_schedule_name)
    EditText mET_ScheduleName;
    @BindView(R.id.start_date)
    TextView mStartDate_tv;
    @BindView(R.id.end_date)
    TextView mEndDate_tv;
    @BindView(R.id.remind_time)
    TextView mRemindTime_tv;
    @BindView(R.id.repeat_type)
    TextView mRepeatType;
    /**
     * The repeat and advance titles turn color_3 while a reminder time is set and color_9 when it
     * is cleared, marking those rows as usable or not.
     */
    @BindView(R.id.repeat_title)
    TextView mRepeatTitle;
    @BindView(R.id.before_start_title)TextView mBeforeStartTitle;
    @BindView(R.id.before_start_type)TextView mBeforeStartType;

    /**
     * Both pickers are built in initDatePicker; their callbacks rewrite the date TextViews and
     * re-run the date check.
     */
    private CustomDatePicker mStartDatePicker,mEndDatePicker;

    /**
     * BTN_NO_REMIND and STR_NO_REMIND hold the same text. STR_NO_REMIND is both written to and
     * compared against the reminder TextView, so that comparison is how showTimeDialog detects
     * that no reminder is set.
     */
    private final String BTN_NO_REMIND = "不提醒";
    private final String BTN_REMIND = "确认";
    private final String STR_NO_REMIND = "不提醒";
    /**
     * Split on ":" and parsed to 9 and 0 to preselect the time picker when no reminder time exists
     * yet.
     */
    private final String DEFAULT_TIME = "09:00";

    private final String TAG = this.getClass().getName();
    /**
     * Comma-separated weekday numbers that fall in the chosen date range, e.g. "3,4,5,6" or
     * "1,2,3,4,5,6,7". The repeat dialog uses it to decide which weekdays to show, and its count
     * decides when a weekly pick means every day.
     */
    String mWeekContent; //默认修改了日期之后，重复的星期
    private ScheduleDao mScheduleDao;
    private String mFromType;
    /**
     * Holds "0" for every day, "8" for first day only, or the code from
     * DateTimeUtil.parseRepeat(position, 1) for a weekly pick.
     */
    String mCurrentRepeatType = "0"; //0代表每天
    /**
     * Recomputed by setSelectDateColor on every date change. While it is false, the reminder rows
     * and the finish button only show the date error toast.
     */
    private boolean isDateTrue = true; //开始或者结束日期不正确，不允许操作剩下的提醒框
    private boolean isRemind = false; //false表示提醒框未填写
    /**
     * Sent as the calendarId when an edit is submitted; it is only loaded in edit mode.
     */
    private int mCurrentCalendarId; //对应的日历主键ID
    /**
     * Local greenDAO key, copied onto the edited Schedule so the local update hits the same row.
     */
    private long mId; //系统主键ID
    /**
     * One of "0", "5", "10" or "30". In create mode it stays unset until a reminder time is
     * picked, which sets it to "0", and it is only read while isRemind is true.
     */
    private String mRemindAdvanceNum; //提醒的时候：提前多少分钟
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because initView writes to the bound views.
        setContentViewAndStatusBar(this,R.layout.activity_create_schedule);
        initView();
    }


    private void initView(){

        // Any value other than "FROM_CREATE", including a missing extra, puts the screen in edit
        // mode.
        mFromType = getIntent().getStringExtra("INTENT_TO_CREATE_SCHEDULE_");
        // Clears the app-wide update flag. It is raised again as soon as the finish button is
        // tapped, whether or not the request later succeeds.
        DemoApplication.getInstance().setUpdateSdList(false);
        mScheduleDao = DemoApplication.getInstance().getDaoSession().getScheduleDao();

        if("FROM_CREATE".equals(mFromType)){
             // The date TextViews must always start with a 10-character yyyy-MM-dd date, because
             // every later read takes substring(0, 10) of their text.
             String currentCreateDate = getIntent().getStringExtra("CREATE_SCHUDULE_CURRENT_DATE");
            mTitle.setText(getResources().getString(R.string.create_schedule_title));
            mStartDate_tv.setText(DateTimeUtil.getWeekStr(currentCreateDate));
            mEndDate_tv.setText(DateTimeUtil.getWeekStr(currentCreateDate));
            mRemindTime_tv.setText(STR_NO_REMIND);
            mWeekContent  = DateTimeUtil.getWeek(currentCreateDate); //默认修改了日期之后，重复的星期
            // Today at 00:00 is handed to initDatePicker, which passes it to both pickers along
            // with the fixed "2050-12-31 23:59" string.
            String defaultDataStr = DateUtil.getCurrentDate()+" "+"00:00";
            initDatePicker(defaultDataStr);
        }else{ //编辑
            mTitle.setText(getResources().getString(R.string.update_schedule_title));
            // Edit mode depends on the caller having stored the schedule in SharedPreferences
            // before starting this screen.
            Schedule schedule = SharedPreferencesUtil.getCurrentScheduleFromSp(CreateScheduleActivity.this);
            mId = schedule.get_Id();
            mCurrentCalendarId = schedule.getCalendarId();
            mET_ScheduleName.setText(schedule.getContent());
            // Places the cursor after the existing name.
            mET_ScheduleName.setSelection(schedule.getContent().length());
            mStartDate_tv.setText(DateTimeUtil.getWeekStr(schedule.getStartDate()));
            mEndDate_tv.setText(DateTimeUtil.getWeekStr(schedule.getEndDate()));
            isDateTrue = true;
            // In edit mode the pickers receive the schedule's start date instead of today.
            String defaultDataStr = schedule.getStartDate()+" "+"00:00";
            initDatePicker(defaultDataStr);

            if(schedule.getIsRemind() == Constants.REMIND){
                // The stored remind time carries seconds, because setScheduleData appends ":00".
                // Only hours and minutes are kept, e.g. "09:30:00" becomes "09:30".
                String[] split = schedule.getRemindTime().split(":");
                mRemindTime_tv.setText(split[0]+":"+split[1]);

                mRepeatType.setText(DateTimeUtil.repeatModeToText(schedule.getRepeatMode()));
                mCurrentRepeatType = schedule.getRepeatMode();
                //准备传入
                List<Integer> startDateList = DateUtil.getDateForString(mStartDate_tv.getText().toString().substring(0, 10));
                List<Integer> endDateList = DateUtil.getDateForString(mEndDate_tv.getText().toString().substring(0, 10));
                //判断结束时间小于开始时间，以后每一次时间改变都需要进行判断
                setSelectDateColor(mStartDate_tv,mEndDate_tv,startDateList,endDateList);
                mRemindAdvanceNum = schedule.getAdvanceNum();
                // "0" means remind at the start time; any other value is shown as minutes before
                // the start.
                if(mRemindAdvanceNum.equals("0")){
                    mBeforeStartType.setText("准时提醒");
                }else{
                    mBeforeStartType.setText("提前"+mRemindAdvanceNum+"分钟"+"提醒");
                }
                 isRemind =true;
                mRepeatTitle.setTextColor(getResources().getColor(R.color.color_3));
                mBeforeStartTitle.setTextColor(getResources().getColor(R.color.color_3));
            }else{
                mRemindTime_tv.setText(STR_NO_REMIND);
                isRemind =false;
                // The date check runs even without a reminder, so isDateTrue and mWeekContent
                // still match the loaded dates.
                List<Integer> startDateList = DateUtil.getDateForString(mStartDate_tv.getText().toString().substring(0, 10));
                List<Integer> endDateList = DateUtil.getDateForString(mEndDate_tv.getText().toString().substring(0, 10));
                setSelectDateColor(mStartDate_tv,mEndDate_tv,startDateList,endDateList);
            }
        }
    }

    @OnClick({R.id.back,R.id.start_date_rl, R.id.end_date_rl, R.id.remind_rl,R.id.repeat_rl,R.id.create_finish,R.id.before_start_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: finish(); break;
            // Each picker opens on the date currently shown in its row.
            case R.id.start_date_rl: mStartDatePicker.show(mStartDate_tv.getText().toString().substring(0,10)); break;
            case R.id.end_date_rl: mEndDatePicker.show(mEndDate_tv.getText().toString().substring(0,10)); break;
            case R.id.before_start_rl://提前时间提醒
                // When the dates are valid but no reminder time is set, the tap does nothing.
                if(isDateTrue){
                    if(isRemind){
                        showBeforeRemindDialog();}
                }else{
                    ToastUtil.toShortToast(CreateScheduleActivity.this,getResources().getString(R.string.date_error));
                }break;
            case R.id.repeat_rl:  //重复提醒
                //当data格式正确时候才弹出，否则提示信息：时间不正确
                if(isDateTrue){
                    if(isRemind){
                    showRepeatRemindDialog(mWeekContent);
                    }
                }else{
                    ToastUtil.toShortToast(CreateScheduleActivity.this,getResources().getString(R.string.date_error));
                }
                break;
            case R.id.remind_rl://提醒时间
                //当data格式正确时候才弹出，否则提示信息：时间不正确
                if(isDateTrue){
                    // The time row opens whenever the dates are valid; it is the only place
                    // isRemind can become true in create mode.
                    showTimeDialog();
                }else{
                    ToastUtil.toShortToast(CreateScheduleActivity.this,getResources().getString(R.string.date_error));
                }
                break;
            case R.id.create_finish: //完成
                // The flag is raised before the name and date checks, so it stays true even when
                // the submit is rejected.
                DemoApplication.getInstance().setUpdateSdList(true);
                if(mET_ScheduleName.getText().toString().trim().length() == 0){
                    ToastUtil.toShortToast(CreateScheduleActivity.this,getResources().getString(R.string.schedule_can_not_null));
                }else{  //判断日期是否正确
                    if(isDateTrue){
                        //调用接口增加数据，成功后再更新本地数据库
                        if("FROM_CREATE".equals(mFromType)){
                            // For a new schedule the id argument is the student id, which becomes
                            // userId; an edit passes the calendar id instead.
                            createSchudule(setScheduleData("FROM_CREATE",getStudentId()));
                        }else{ //编辑
                            updateSchudule(setScheduleData("FROM_EDIT",mCurrentCalendarId));
                        }
                    }else{
                        ToastUtil.toShortToast(CreateScheduleActivity.this,getResources().getString(R.string.date_error));
                    }
                }
                break;
                }
    }

    /**
     * Builds both pickers with the same callback logic. The start picker passes (start, end) as
     * (changed, other) and the end picker passes (end, start), so the row just edited is the one
     * painted red. The two date lists are always passed in start, end order.
     */
    private void initDatePicker(String data){
        mStartDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker's result begins with yyyy-MM-dd; the row is rewritten as that date, a
                // tab and the weekday, which keeps the substring(0, 10) reads valid.
                mStartDate_tv.setText(time.substring(0,10) +"\t"+ DateTimeUtil.getOnlyWeekStr(time));
                //根据时间重置重复选项
                //准备传入
                List<Integer> startDateList = DateUtil.getDateForString(mStartDate_tv.getText().toString().substring(0, 10));
                List<Integer> endDateList = DateUtil.getDateForString(mEndDate_tv.getText().toString().substring(0, 10));
                //判断结束时间小于开始时间，以后每一次时间改变都需要进行判断
                setSelectDateColor(mStartDate_tv,mEndDate_tv,startDateList,endDateList);
            }
        }, data, "2050-12-31 23:59");
        mStartDatePicker.showSpecificTime(false, false); // 不显示时和分
        mStartDatePicker.setIsLoop(false); // 不允许循环滚动


        mEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mEndDate_tv.setText(time.substring(0,10) +"\t"+ DateTimeUtil.getOnlyWeekStr(time));
                //根据时间重置重复选项
                //准备传入
                List<Integer> startDateList = DateUtil.getDateForString(mStartDate_tv.getText().toString().substring(0, 10));
                List<Integer> endDateList = DateUtil.getDateForString(mEndDate_tv.getText().toString().substring(0, 10));
                //判断结束时间小于开始时间，以后每一次时间改变都需要进行判断
                setSelectDateColor(mEndDate_tv,mStartDate_tv,startDateList,endDateList);
            }
        }, data, "2050-12-31 23:59");
        mEndDatePicker.showSpecificTime(false, false); // 不显示时和分
        mEndDatePicker.setIsLoop(false); // 不允许循环滚动
    }


    /**
     * The meaning of id depends on fromType: userId when creating; calendarId when editing, where
     * userId comes from getStudentId and the local _Id from mId.
     */
    private Schedule setScheduleData(String fromType,int id){
        Schedule currentCreateData = new Schedule();
        if("FROM_CREATE".equals(fromType)){
            currentCreateData.setUserId(id);
        }else{
            currentCreateData.setCalendarId(id);//新建时传入的是studentId，编辑时是calendarId
            currentCreateData.set_Id(mId);
            currentCreateData.setUserId(getStudentId());
        }
        currentCreateData.setContent(mET_ScheduleName.getText().toString());
        currentCreateData.setStartDate(mStartDate_tv.getText().toString().substring(0,10));
        currentCreateData.setEndDate(mEndDate_tv.getText().toString().substring(0,10));
        // Without a reminder only the NO_REMIND flag is set; remind time, repeat mode and advance
        // stay unset, even if stale values remain in the fields.
        if(isRemind){
        currentCreateData.setIsRemind(Constants.REMIND);
        // Adds seconds to the shown time, e.g. "07:05" is sent as "07:05:00".
        currentCreateData.setRemindTime(mRemindTime_tv.getText().toString()+":00");
        currentCreateData.setRepeatMode(mCurrentRepeatType);
        currentCreateData.setAdvanceNum(mRemindAdvanceNum);
        }else{
            currentCreateData.setIsRemind(Constants.NO_REMIND);
        }
        return  currentCreateData;
    }

    /**
     * Opens the time picker on the current reminder time, or on 09:00 when none is set. Picking a
     * time or cancelling switches the reminder state on or off.
     */
    private void showTimeDialog() {

        String[] time;
        //默认时间9点
        if(STR_NO_REMIND.equals(mRemindTime_tv.getText().toString())){
             time = (DEFAULT_TIME).split(":");
        }else{  //设置上一次选择的时间
             time = (mRemindTime_tv.getText().toString()).split(":");
        }

        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(CreateScheduleActivity.this);
        builder.setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] times) {
                // Pads single digits, e.g. times {7, 5} produce "07:05".
                mRemindTime_tv.setText((times[0]>9?times[0]:("0"+times[0]))+":"+(times[1]>9?times[1]:("0"+times[1])));
                isRemind = true;
                mRepeatTitle.setTextColor(getResources().getColor(R.color.color_3));
                mBeforeStartTitle.setTextColor(getResources().getColor(R.color.color_3));
                // Any new time resets repeat to every day ("0") and the advance to on time ("0"),
                // so earlier choices are dropped.
                mRepeatType.setText("每天");
                mCurrentRepeatType = "0";

                mBeforeStartType.setText("准时提醒");
                mRemindAdvanceNum = "0";

            }

            @Override
            public void onCancle() {
                // Clearing the reminder leaves mCurrentRepeatType and mRemindAdvanceNum as they
                // were; setScheduleData ignores them while isRemind is false.
                mRemindTime_tv.setText(STR_NO_REMIND);
                isRemind = false;

                mRepeatTitle.setTextColor(getResources().getColor(R.color.color_9));
                mBeforeStartTitle.setTextColor(getResources().getColor(R.color.color_9));
                mRepeatType.setText("无");

                mBeforeStartType.setText("无");
            }
        }).setChooseBtnStr(BTN_NO_REMIND, BTN_REMIND).setSelectTime(Integer.parseInt(time[0]),Integer.parseInt(time[1]));
        builder.create().show();
    }

    /**判断选择的日期是否错误，错误就把日期标签颜色变成红色
     */
    private void setSelectDateColor(TextView changedView,TextView otherView,List<Integer> startDateList,
                                    List<Integer> endDateList){
        // Compares year, then month, then day. A reversed range paints only changedView red and
        // sets isDateTrue to false; otherView keeps its color and mWeekContent is left unchanged.
        // Any valid range paints both views color_9 and recomputes mWeekContent.
        if(endDateList.get(0)<startDateList.get(0)){
            changedView.setTextColor(Color.RED);
            isDateTrue = false;
        }else if(endDateList.get(0).intValue()==startDateList.get(0).intValue()){ //年相等，比较月份
            //月份比较
            if(endDateList.get(1)<startDateList.get(1)){
                changedView.setTextColor(Color.RED);
                isDateTrue = false;
            }else if(endDateList.get(1).intValue()==startDateList.get(1).intValue()){ //月份相等,比较日

                //日
                if(endDateList.get(2)<startDateList.get(2)){
                    changedView.setTextColor(Color.RED);
                    isDateTrue = false;
                }else {
                    changedView.setTextColor(getResources().getColor(R.color.color_9));
                    otherView.setTextColor(getResources().getColor(R.color.color_9));
                    isDateTrue = true;
                    //当两个日期相等时，重复的应该是当天的星期
                    if(endDateList.get(2).intValue()==startDateList.get(2).intValue()){
                        // Pads month and day to two digits, e.g. month 3 becomes "03", before
                        // building the date string for the weekday lookup.
                        String month = (startDateList.get(1)+"").length()==1?("0"+startDateList.get(1)):(startDateList.get(1)+"");
                        String day = (startDateList.get(2)+"").length()==1?("0"+startDateList.get(2)):(startDateList.get(2)+"");
                        mWeekContent =  DateTimeUtil.getWeek(getDateStr(startDateList.get(0)+"",month,day));
                    }else{
                        //当两个日期小于7天时，星期需要遍历出来，否则可以隐藏“每天”
                        if(((endDateList.get(2)-startDateList.get(2))+1)<7){
                            int startWeek = Integer.parseInt(DateTimeUtil.getWeek(getDateStr(startDateList.get(0)+"",startDateList.get(1)+"",startDateList.get(2)+"")));
                            int endWeek =Integer.parseInt(DateTimeUtil.getWeek(getDateStr(endDateList.get(0)+"",endDateList.get(1)+"",endDateList.get(2)+"")));
                            String weelNum = startWeek+",";
                            int dayCount = (endDateList.get(2)-startDateList.get(2))+1; //间隔的天数
                            // For two days, only the start and end weekdays are listed.
                            if(dayCount==2){   //相隔两天，只有这两个星期
                                mWeekContent = startWeek+","+endWeek;
                            }else{
                                if(startWeek<endWeek){ // 3,6
                                    // Adds the weekdays strictly between start and end. For start
                                    // 3 and end 6, i runs 3 and 4, adding 4 and 5, so the result
                                    // is "3,4,5,6".
                                    for (int i = startWeek; i <endWeek-1 ; i++) {
                                        weelNum += (i+1)+",";
                                    }
                                }else{  //5,1
                                    // Wraps past the end of the week. For start 5 and end 1, i
                                    // runs 5 and 6, adding 6 and then 7 (kept as 7, not reduced to
                                    // 0), so the result is "5,6,7,1".
                                    for (int i = startWeek; i <endWeek+6 ; i++) {
                                        weelNum += ((i+1)==7)?((i+1)+","):(((i+1)%7)+",");
                                    }
                                }
                                mWeekContent = weelNum + endWeek;}
                        } else{
                            mWeekContent =  "1,2,3,4,5,6,7";
                        }
                    }
                }
            }else{
                // This branch means the end month is later in the same year, so the range is
                // valid.
                changedView.setTextColor(getResources().getColor(R.color.color_9));
                otherView.setTextColor(getResources().getColor(R.color.color_9));
                isDateTrue = true;

                //日不相同且月份只差一个月时，需要计算间隔的星期
                if(endDateList.get(2).intValue()!=startDateList.get(2).intValue() && (endDateList.get(1)-startDateList.get(1))<=1){
                    //判断间隔的天数是否超过7天
                    int daysByYearMonth = DateTimeUtil.getDaysByYearMonth(startDateList.get(0), startDateList.get(1));
                    //这个月的剩余天数+下个月的几天
                    if(((daysByYearMonth-startDateList.get(2))+1)+endDateList.get(2)>=7){
                        mWeekContent =  "1,2,3,4,5,6,7";
                    }else{
                        int startWeek = Integer.parseInt(DateTimeUtil.getWeek(getDateStr(startDateList.get(0)+"",startDateList.get(1)+"",startDateList.get(2)+"")));
                        int endWeek =Integer.parseInt(DateTimeUtil.getWeek(getDateStr(endDateList.get(0)+"",endDateList.get(1)+"",endDateList.get(2)+"")));
                        String weelNum = startWeek+",";

                        // Same enumeration as the same-month case: "3,6" gives "3,4,5,6", and
                        // "5,1" gives "5,6,7,1".
                        if(startWeek<endWeek){ //3,6
                            for (int i = startWeek; i <endWeek-1 ; i++) {
                                weelNum += (i+1)+",";
                            }
                        }else{  //5,1
                            for (int i = startWeek; i <endWeek+6 ; i++) {
                                weelNum += ((i+1)==7)?((i+1)+","):(((i+1)%7)+",");
                            }
                        }
                        mWeekContent = weelNum + endWeek;
                    }
                }else{
                    //当超过一个月，都设置为全都要的星期
                    mWeekContent =  "1,2,3,4,5,6,7";
                }
            }
        }else{
            //当超过一年的时候比较
            changedView.setTextColor(getResources().getColor(R.color.color_9));
            // A later end year always counts as a valid range covering every weekday.
            otherView.setTextColor(getResources().getColor(R.color.color_9));
            isDateTrue = true;
            mWeekContent =  "1,2,3,4,5,6,7";
        }
    }

    /**
     * 根据参数返回日期字符串
     * @param year
     * @param month
     * @param day
     * @return
     */
    public String getDateStr(String year,String month,String day){
        // Joins the parts with "-" and adds no padding; only the same-day branch pads month and
        // day before calling it.
        return (year+"-"+month+"-"+day);
    }


    /**
     * 当设置只有一天，每天,只有当前时间
     *
     * @param weekContent 星期范围
     */
    public void showRepeatRemindDialog(String weekContent) {
        // Only weekdays in weekContent are made visible. A listener type other than 7, 8 or 9
        // leaves the dialog open.
        final SelectRemindCycleDialog dialog = new SelectRemindCycleDialog(this, getWindowManager());
        dialog.setWeekVisibility(weekContent);
        dialog.setOnSelectRemindListener(new SelectRemindCycleDialog.SelectRemindOnClickListener() {
            @Override
            public void obtainMessage(int type, String value) {
                switch (type) {
                    case 7:  //按照星期重复
                        // Position 0 makes no change and just closes the dialog.
                        int checkRemindPostion =Integer.valueOf( value);
                        if(checkRemindPostion != 0){
                            //判断与星期数是否相同，相同表示“每天”
                            String weekNumber = DateTimeUtil.parseRepeat(checkRemindPostion,0);
                            String[] pickedWeekdays = weekNumber.split(",");
                            String[] rangeWeekdays = mWeekContent.split(",");
                            // Picking as many weekdays as the range contains means every day, so
                            // it is stored as "0". Fewer picks store the parseRepeat code, and
                            // more picks change nothing.
                            if(pickedWeekdays.length == rangeWeekdays.length){
                                mRepeatType.setText("每天");
                                mCurrentRepeatType = "0";
                            }else if(pickedWeekdays.length<rangeWeekdays.length){
                                //显示文字重复
                                mRepeatType.setText(DateTimeUtil.parseRepeat(checkRemindPostion,0));
                                mCurrentRepeatType = DateTimeUtil.parseRepeat(checkRemindPostion,1);
                            }
                        }
                        dialog.dismiss();
                        break;

                    case 8: //每天
                        mRepeatType.setText("每天");
                        mCurrentRepeatType ="0";
                        dialog.dismiss();
                        break;
                    case 9: //仅一天
                        // Type 9 stores repeat code "8", shown as first day only.
                        mRepeatType.setText("第一天");
                        mCurrentRepeatType = "8";
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }


    public void showBeforeRemindDialog() {
        // Maps the chosen position to an advance in minutes and its label; a position outside 0 to
        // 3 leaves both unchanged.
        BeforeRemindDialog dialog = new BeforeRemindDialog(this, getWindowManager());
        dialog.setDialogCallback(new BeforeRemindDialog.DialogCallback() {
            @Override
            public void onResult(int position) {
                switch (position){
                    case REMIND_ON_TIME:  //准时
                        mRemindAdvanceNum = "0";
                        mBeforeStartType.setText("准时提醒");
                        break;
                    case REMIND_FIVE:  //提前5分钟
                        mRemindAdvanceNum = "5";
                        mBeforeStartType.setText("提前5分钟提醒");
                        break;
                    case REMIND_TEN:  //提前10分钟

                        mRemindAdvanceNum = "10";
                        mBeforeStartType.setText("提前10分钟提醒");
                        break;
                    case REMIND_THIRTY:  //提前30分钟
                        mRemindAdvanceNum = "30";
                        mBeforeStartType.setText("提前30分钟提醒");
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 0 准时提醒；1 提前5分钟；2 提前10分钟；3 提前30分钟
     */
    public static final int REMIND_ON_TIME = 0;
    /**
     * These values must match the positions BeforeRemindDialog reports to onResult.
     */
    public static final int REMIND_FIVE= 1;
    public static final int REMIND_TEN = 2;
    public static final int REMIND_THIRTY = 3;

    /**
     * Shared by both requests; each submit replaces it with a new dialog.
     */
    private LoadingDialog loadingDailog;
    /**
     * Posts the new schedule. Only statusCode 1 with a non-null data array leads to a local
     * insert, a calendar refresh event and closing the screen.
     */
    private void createSchudule(Schedule schedule) {
        loadingDailog = new LoadingDialog(
                CreateScheduleActivity.this, "正在提交...");
        loadingDailog.show();
        RequestUtils.getInstance().createSchedule(schedule, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "createSchedule===========" + s.toString());
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    if (code == 1) {
                        if(!object.isNull("data")){
                            JSONArray scheduleArray = object.getJSONArray("data");
                            // Only the first element of the returned data array is used.
                            JSONObject scheduleObj = scheduleArray.getJSONObject(0);
                            Schedule currentCreateData =  JSON.parseObject(scheduleObj.toString(), Schedule.class);

                            // The local key comes from SharedPreferences rather than from the
                            // server response.
                            currentCreateData.set_Id(SharedPreferencesUtil.getScheduleId(getBaseContext()));
                            // Adds long values derived from the date strings next to the text
                            // dates.
                            currentCreateData.setStartDateLong(DateTimeUtil.getTime(currentCreateData.getStartDate()));
                            currentCreateData.setEndDateLong(DateTimeUtil.getTime(currentCreateData.getEndDate()));
                            mScheduleDao.insert(currentCreateData);
                            Log.d(TAG,"增加的Schedule："+(currentCreateData.toString()));

                            loadingDailog.dismiss();
                            ToastUtil.toShortToast(getBaseContext(), getResources().getString(R.string.create_schedule_success));
                            // Tells NewMeFragment to refresh its calendar tab.
                            EventBus.getDefault().post(new NewMeEvent(NewMeFragment.INDEX_CALENDAR));
                            finish();
                        }else{
                            loadingDailog.dismiss();
                        }
                    } else {
                        // A failed status only shows the server's hint; the screen stays open so
                        // the user can retry.
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the loading dialog is still closed in
                    // onFinished.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "createSchedule-onError===========" + throwable.toString());
                handleException(throwable);
                loadingDailog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "createSchedule-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "createSchedule-onFinished===========" );
                // xUtils calls onFinished after success, error or cancel, so this dismissal covers
                // every path.
                loadingDailog.dismiss();
            }
        });
    }

    /**
     * Sends the edited schedule; the flow matches createSchudule but updates the existing local
     * row and posts no refresh event.
     */
    private void updateSchudule(final Schedule sd) {
        loadingDailog = new LoadingDialog(
                CreateScheduleActivity.this, "正在提交...");
        loadingDailog.show();
        RequestUtils.getInstance().updateSchedule(sd, new Callback.CommonCallback<String>() {



            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "updateSchedule===========" + s.toString());
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    if (code == 1) {
                        if(!object.isNull("data")){
                            JSONArray scheduleArray = object.getJSONArray("data");
                            JSONObject scheduleObj = scheduleArray.getJSONObject(0);
                            Schedule currentCreateData =  JSON.parseObject(scheduleObj.toString(), Schedule.class);
                            // Reuses the local key sent with the request, so greenDAO's update,
                            // which matches on the primary key, replaces the edited row.
                            currentCreateData.set_Id(sd.get_Id());
                            currentCreateData.setStartDateLong(DateTimeUtil.getTime(currentCreateData.getStartDate()));
                            currentCreateData.setEndDateLong(DateTimeUtil.getTime(currentCreateData.getEndDate()));
                            mScheduleDao.update(currentCreateData);
                            loadingDailog.dismiss();
                            ToastUtil.toShortToast(getBaseContext(), "修改成功");
                            finish();
                        }else{
                            loadingDailog.dismiss();
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "updateSchedule-onError===========" + throwable.toString());
                // The loading dialog is closed in onFinished, which runs after this.
                handleException(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "updateSchedule-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                loadingDailog.dismiss();
                Log.d(TAG, "updateSchedule-onFinished===========" );
            }
        });
    }

}
