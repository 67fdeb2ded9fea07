/*
 * Holds app-wide values and no logic. The string keys mostly spell their own names, and several
 * come in pairs, one of them with an _SP suffix. The int codes cover request results, push message
 * types, permission request codes and small enumerations for types and states. Most fields are
 * compile-time constants, but a few are plain static and can be reassigned. The two screen-size
 * fields are 0 until some code assigns them.
 */
package com.example.administrator.stuparentapp.utils;

public class Constants {
    public static final String YUCAI_WX_APPID = "YOUR_YUCAI_WX_APP_ID";
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * This is the same -1 as SD_STATUS_OVERDUE, so a field that can hold either value cannot tell
     * an error from an overdue status.
     */
    public static final int INT_ERROR = -1;
    /**
     * Not final and 0 by default, so any size calculation that reads it before it is assigned gets
     * 0.
     */
    public static int EXACT_SCREEN_WIDTH;
    public static int EXACT_SCREEN_HEIGHT;

    /**
     * Not final, unlike most keys, so code can reassign it at runtime.
     */
    public static String RESEARCH_STATUS = "RESEARCH_STATUS";
    public static String RESEARCH_ID = "RESEARCH_ID";

    /*请求*/
    public static final int REQUEST_FAIL = 0;
    public static final int REQUEST_SUCCESS = 1;

    public final static int REQUEST_SUCCESS_SENDCODE = 511;
    public final static int REQUEST_PARAMETER_ERROR = 1102;
    public final static int REQUEST_SYSTEM_ERROR = 1101;
    public final static int REQUEST_ACCESSKEK_OVERTIME = 1109;

    /**
     * Push type codes fall between 5003 and 5034 but are not in order: 5025 and 5009 come last in
     * this block, and 5022 is declared further down.
     */
    public static final int JPUSH_SD_REMIND= 5003;
    public static final int JPUSH_GROUP_NAME = 5005;//班级名称修改
    public static final int JPUSH_NEW_HOMEWORK = 5018;
    public static final int JPUSH_NEW_HOMEWORK_REMIND = 5027;
    public static final int JPUSH_STU_ERROR_MSG = 5028;//未收到
    public static final int JPUSH_NEW_NOTIFY = 5029;
    public static final int JPUSH_INTERAATION = 5032;//新增表扬
    public static final int JPUSH_ARRIVE_SCHOOL = 5033;//入校
    public static final int JPUSH_LEAVE_SCHOOL = 5034;//离校
    public static final int JPUSH_PUSH_BUS_ARRIVE = 5025;//快到站提醒
    public static final int JPUSH_READER_LEAVE = 5009;//请假审核



    public static final int SD_STATUS_OVERDUE = -1;//过期的
    public static final int SD_STATUS_NORMAL = 1;//没有过期的
    public static String CONTENT = "CONTENT";
    public static String TIME = "TIME";

    //==============KEY============
    public final static String SCHOOL_ID = "SCHOOL_ID";
    public final static String GRADE_ID = "GRADE_ID";
    public final static String USER_ID = "USER_ID";
    public final static String STATION_DETAIL = "STATION_DETAIL";
    public static String PICS = "PICS";
    public final static String RESEARCH_TYPE = "RESEARCH_TYPE";
    public final static String IS_AGREE_PRAVACY = "IS_AGREE_PRAVACY";
    public final static String IS_STU_TALK_PAGE_SHOW = "IS_STU_TALK_PAGE_SHOW";
    public final static String IS_EXAMINE_PAGE_SHOW = "IS_EXAMINE_PAGE_SHOW";
    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public final static String BUS_SHOW = "BUS_SHOW";
    /**
     * BUS_SHOW and BUS_SHOW_SP differ only by the _SP suffix, so using one in place of the other
     * gives a different key.
     */
    public final static String BUS_SHOW_SP = "BUS_SHOW_SP";
    public final static String PAY_SHOW = "PAY_SHOW";
    public final static String PAY_SHOW_SP = "PAY_SHOW_SP";
    public final static String ORDER_ID = "ORDER_ID";
    public final static String ORDER_ID_SP = "ORDER_ID_SP";

    public final static String TERM_ID = "TERM_ID";
    public final static String CURRENT_INTERACTION_ID  = "CURRENT_INTERACTION_ID";
    public final static String INTERACTION_SP  = "INTERACTION_SP";
    public final static String CONSULT_STATE  = "CONSULT_STATE";
    public final static String CONSULT_STATE_SP  = "CONSULT_STATE_SP";
    public final static String FACE_UNREAD  = "FACE_UNREAD";
    public final static String FACE_UNREAD_SP  = "FACE_UNREAD_SP";
    public final static String LEAVE_COUNT  = "LEAVE_COUNT";
    public final static String LEAVE_COUNT_SP  = "LEAVE_COUNT_SP";
    public final static String FACE_SIGN_IN  = "FACE_SIGN_IN";
    public final static String FACE_SIGN_IN_SP  = "FACE_SIGN_IN_SP";
    public final static String APP_PIC_URL  = "APP_PIC_URL";
    public final static String APP_PIC_SIZE  = "APP_PIC_SIZE";
    public final static String APP_PIC_NAME  = "APP_PIC_NAME";
    /**
     * The value is APP_PIC_SP, in a different word order from the identifier, so searching by name
     * will not find the value.
     */
    public final static String SP_APP_PIC  = "APP_PIC_SP";



    /*界面类型*/
    public final static String INTENT_TO_CREATE_SCHEDULE = "INTENT_TO_CREATE_SCHEDULE_";
    /**
     * In decimal these are 18, 27 and 11, and they must stay distinct for results to be told
     * apart.
     */
    public static final int REQUEST_CODE_CAMERA = 0x0012;
    public static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 0x001b;
    public static final int RECORD_AUDIO_REQUEST_CODE = 0x000b;
    public static final int MANY_DAY = 2;
    public static final int ONE_DAY = 1;
    public static final int NO = 0;
    public static final int YES = 1;

    /**
     * Lowercase "data", unlike the uppercase keys around it.
     */
    public final static String REQUEST_DATA = "data";
    public static final int MAIN_EVENT_TYPE_CLASS_CIRCLE = 1;//班级动态
    public static final int MAIN_EVENT_TYPE_BIG_NOTIFY = 2;//大通知
    public static final int MAIN_EVENT_TYPE_REPORT = 3;//成绩报告
    public static final int MAIN_EVENT_TYPE_ME = 4;//我的
    public final static String STU_ERROR_MSG_COUNT = "STU_ERROR_MSG_COUNT";
    /**
     * The value is STU_ERROR_MSG_SP, not the identifier's own spelling.
     */
    public final static String STU_ERROR_MSG_COUNT_SP = "STU_ERROR_MSG_SP";
    public final static String NOTIFY_UNREAD_COUNT = "NOTIFY_UNREAD_COUNT";
    public final static String NOTIFY_UNREAD_COUNT_SP = "NOTIFY_UNREAD_COUNT_SP";
    public final static String STU_TALK_UNREAD_COUNT = "STU_TALK_UNREAD_COUNT";
    public final static String SIGN_IN_RECORD_UNREAD_COUNT = "SIGN_IN_RECORD_UNREAD_COUNT";
    public final static String SIGN_IN_RECORD_UNREAD_COUNT_SP = "SIGN_IN_RECORD_UNREAD_COUNT_SP";
    public final static String EXAMINE_UNREAD_COUNT = "EXAMINE_UNREAD_COUNT";
    public final static String TALK_TEAC_PIC = "TALK_TEAC_PIC";
    public final static String TALK_TEAC_NAME = "TALK_TEAC_NAME";
    public final static String FROM_CREATE = "FROM_CREATE";
    public final static String FROM_EDIT = "FROM_EDIT";
    public final static String STU_NAME = "STU_NAME";
    public final static String TALK_ID = "TALK_ID";
    /**
     * These type values run from 2 to 4, and nothing here defines 1.
     */
    public static final int TYPE_STU_TALK = 2;
    public static final int TYPE_AVTIVE = 3;
    public static final int TYPE_EXAMINE = 4;
    public final static String AT_MSG = "AT_MSG";//@个人消息
    public final static String USER_KEY = "userKey";
    public final static String SP_AT_MSG = "SP_AT_MSG";
    public static final String PRIVACY_URL = "PRIVACY_URL";
    /**
     * Holds the same string as PRIVACY_URL, so both constants name one key.
     */
    public static final String SP_PRIVACY = "PRIVACY_URL";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String HX_PASSWORD = "YOUR_HX_PASSWORD";
    public static final String TALK_TYPE = "TALK_TYPE";
    public static final int TALK_TYPE_TEAC = 1;//老师家长聊天
    public static final int TALK_TYPE_STU_PARENT = 2;//学生家长聊天
    public static final String ASK_FOR_LEAVE_JSON = "ASK_FOR_LEAVE_JSON";
    public static final String SD_REMIND_KEY = "SD_REMIND_KEY";
    public static String IS_MY_TALK = "IS_MY_TALK";
    public static final int USERTYPE_STU = 1;
    public static final int USERTYPE_TEACHER = 2;

    //=======申请请假==========
    public static final String END_TIME = "END_TIME";


    //题目类型
    public final static int QUESTION_TYPE_SINGLE_CHOOSE = 1;
    public final static int QUESTION_TYPE_SOME_CHOOSE = 2;
    public final static int QUESTION_TYPE_NO_CHOOSE = 3;

    public static final int JPUSH_PUSH_NO_CHECK = 5022;
    public static final int NO_REMIND = 0;
    public static final int REMIND = 1;
    /**
     * PROMO_PIC is 2 and SPLASH_PIC is 1, declared in descending order.
     */
    public static final int PROMO_PIC = 2;
    public static final int SPLASH_PIC = 1;
    public static final String BUS_PAY_OPEN = "BUS_PAY_OPEN";
    public static final String CREATE_SCHUDULE_CURRENT_DATE = "CREATE_SCHUDULE_CURRENT_DATE";


    /**
     * Interaction states jump from 1 to 5, and no constants here define 2 through 4.
     */
    public static final int INTERACTION_ING = 1;
    public static final int INTERACTION_FINISH = 5;
}
