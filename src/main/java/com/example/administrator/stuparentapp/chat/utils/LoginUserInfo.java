/*
 * Stores and reads the logged-in account in SharedPreferences, spread over four private files: a
 * login-state flag, the last user name, the login record from PublicStuMsg, and the student
 * profile from StudentMsg. Each save opens an editor, puts its values and calls commit(), which
 * writes synchronously on the calling thread. Each read fills a fresh object with defaults for
 * missing keys, and getData() reads one login field selected by an INDEX_ constant. The stored
 * values stay as the last save left them; nothing here clears them.
 */
package com.example.administrator.stuparentapp.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.stuparentapp.bean.PublicStuMsg;
import com.example.administrator.stuparentapp.bean.StudentMsg;

public class LoginUserInfo {
    //登录状态判断
    public final static String SPE_IS_LOGIN = "SPE_IS_LOGIN";
    /**
     * Name of the preferences file that holds only the SPE_IS_LOGIN flag.
     */
    public final static String SP_LOGIN_STATE = "SP_LOGIN_STATE";



    //用户名ID
    public final static String SPE_USER_ID = "SPE_USER_ID";
    //学生ID
    public final static String SPE_STU_ID = "SPE_STU_ID";
    //学校ID
    public final static String SPE_SCHOOL_ID = "SPE_SCHOOL_ID";
    //是否支付
    public final static String SPE_IS_PAY = "SPE_IS_PAY";
    //学生班级数
    public final static String SPE_CLASS_NUM = "SPE_CLASS_NUM";
    //学生性别ID
    public final static String SPE_SEX_ID = "SPE_SEX_ID";
    //学生姓名
    public final static String SPE_STU_NAME = "SPE_STU_NAME";
    //班级名称
    public final static String SPE_CLASS_NAME = "SPE_CLASS_NAME";
    //系统Path
    public final static String SPE_SYSTEM_PATH = "SPE_SYSTEM_PATH";
    //UserKey
    public final static String SPE_USER_USERKEY = "SPE_USER_USERKEY";
    //登录账户
    public final static String SPE_ACCOUNT = "SPE_ACCOUNT";
    //头像地址
    public final static String SPE_HEAD_PIC = "SPE_HEAD_PIC";
    //userInfo的存储
    public final static String SP_USER_MSG = "SP_USER_MSG";
    //学校名称
    public final static String SPE_SCHOOL_NAME = "SPE_SCHOOL_NAME";

    /**
     * Selectors for getData(), numbered 1 to 13. Zero and any other value outside that range fall
     * through to the default and return null.
     */
    public static final int INDEX_USER_ID = 1;
    public static final int INDEX_STU_ID = 2;
    public static final int INDEX_SCHOOL_ID = 3;
    public static final int INDEX_STU_NAME = 4;
    public static final int INDEX_CLASS_NAME = 5;
    public static final int INDEX_SYSTEM_PATH = 6;
    public static final int INDEX_IS_PAY = 7;
    public static final int INDEX_USER_USERKEY = 8;
    public static final int INDEX_ACCOUNT = 9;
    public static final int INDEX_SEX_ID = 10;
    public static final int INDEX_CLASS_NUM = 11;
    public static final int INDEX_HEAD_PIC = 12;
    public static final int INDEX_SCHOOL_NAME = 13;

    //保存用户是否登录的状态
    public static void saveLoginState(Context context, boolean isLogin) {
        // getSharedPreferences returns the shared instance for this file name, so getLoginState()
        // in the same process sees the new value at once.
        SharedPreferences.Editor spe = context.getSharedPreferences(SP_LOGIN_STATE, Context.MODE_PRIVATE).edit();
        spe.putBoolean(SPE_IS_LOGIN, isLogin);
        spe.commit();
    }

    public static boolean getLoginState(Context context) {
        // With no saved value, this reports not logged in (false).
        return context.getSharedPreferences(SP_LOGIN_STATE, Context.MODE_PRIVATE).getBoolean(SPE_IS_LOGIN, false);
    }

    //用户名和密码
    public static final String SP_LOGIN_USERNAME_PASSWORD = "SP_LOGIN_USERNAME_PASSWORD";
    //用户名
    public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
    //登录密码
    public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";

    //保存当前登录用户的用户名
    public static void saveUserName(Context context, String UserName) {
        // The user name lives in its own file, apart from the login record, so saveLoginUserInfo()
        // never touches it.
        SharedPreferences.Editor spe = context.getSharedPreferences(SP_LOGIN_USERNAME_PASSWORD, Context.MODE_PRIVATE).edit();
        spe.putString(LOGIN_USERNAME, UserName);
        spe.commit();
    }

    //获取
    public static String getUserName(Context context) {
        // Returns null when no user name was ever saved.
        return context.getSharedPreferences(SP_LOGIN_USERNAME_PASSWORD, Context.MODE_PRIVATE).getString(LOGIN_USERNAME, null);
    }

    //保存登录信息
    public static void saveLoginUserInfo(Context context, PublicStuMsg msg) {
        // All thirteen fields go into the SP_USER_MSG file in one commit. msg must not be null,
        // since its getters are called without a check.
        SharedPreferences.Editor spe = context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).edit();
        spe.putInt(SPE_USER_ID, msg.getUserId());
        // The keys are the SPE_ constants above, and getData() and getLoginUserInfo() must read
        // the same names; renaming a key here leaves values saved under the old name unread.
        spe.putInt(SPE_STU_ID, msg.getStudentId());
        spe.putInt(SPE_SCHOOL_ID, msg.getSchoolId());
        spe.putInt(SPE_IS_PAY, msg.getIsPay());
        spe.putInt(SPE_CLASS_NUM, msg.getClassNum());
        spe.putInt(SPE_SEX_ID, msg.getSexId());
        spe.putString(SPE_STU_NAME, msg.getStudentName());
        spe.putString(SPE_CLASS_NAME, msg.getClassName());
        spe.putString(SPE_SYSTEM_PATH, msg.getSystemPath());
        spe.putString(SPE_USER_USERKEY, msg.getUserKey());
        spe.putString(SPE_ACCOUNT, msg.getAccount());
        spe.putString(SPE_HEAD_PIC, msg.getHeadPortrait());
        spe.putString(SPE_SCHOOL_NAME, msg.getSchoolName());
        spe.commit();
    }

    //获取登录信息
    public static PublicStuMsg getLoginUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE);
        // Each missing int is set as -1 and each missing string as null. Before any
        // saveLoginUserInfo() call, for example, the user id passed to setUserId is -1, so callers
        // can test for -1 or null to tell that a field was never saved.
        PublicStuMsg msg = new PublicStuMsg();
        msg.setUserId(sp.getInt(SPE_USER_ID, -1));
        msg.setSchoolId(sp.getInt(SPE_SCHOOL_ID, -1));
        msg.setStudentId(sp.getInt(SPE_STU_ID, -1));
        msg.setIsPay(sp.getInt(SPE_IS_PAY, -1));
        msg.setSexId(sp.getInt(SPE_SEX_ID, -1));
        msg.setClassNum(sp.getInt(SPE_CLASS_NUM, -1));
        msg.setStudentName(sp.getString(SPE_STU_NAME, null));
        msg.setClassName(sp.getString(SPE_CLASS_NAME, null));
        msg.setSystemPath(sp.getString(SPE_SYSTEM_PATH, null));
        msg.setUserKey(sp.getString(SPE_USER_USERKEY, null));
        msg.setAccount(sp.getString(SPE_ACCOUNT, null));
        msg.setHeadPortrait(sp.getString(SPE_HEAD_PIC, null));
        msg.setSchoolName(sp.getString(SPE_SCHOOL_NAME, null));
        return msg;
    }

    //获取单条数据
    public static Object getData(Context context, int index) {
        // Each case reads the same SP_USER_MSG file as getLoginUserInfo(), with the same defaults
        // of -1 and null. Ints come back boxed as Integer and strings as String, so the caller
        // casts according to the index, e.g. INDEX_USER_ID to Integer and INDEX_ACCOUNT to String.
        switch (index) {
            case INDEX_USER_ID:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getInt(SPE_USER_ID, -1);
            case INDEX_STU_ID:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getInt(SPE_STU_ID, -1);
            case INDEX_CLASS_NUM:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getInt(SPE_CLASS_NUM, -1);
            case INDEX_SCHOOL_ID:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getInt(SPE_SCHOOL_ID, -1);
            case INDEX_SEX_ID:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getInt(SPE_SEX_ID, -1);
            case INDEX_IS_PAY:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getInt(SPE_IS_PAY, -1);
            case INDEX_STU_NAME:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_STU_NAME, null);
            case INDEX_CLASS_NAME:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_CLASS_NAME, null);
            case INDEX_SYSTEM_PATH:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_SYSTEM_PATH, null);
            case INDEX_USER_USERKEY:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_USER_USERKEY, null);
            case INDEX_ACCOUNT:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_ACCOUNT, null);
            case INDEX_HEAD_PIC:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_HEAD_PIC, null);
            case INDEX_SCHOOL_NAME:
                return context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_SCHOOL_NAME, null);
            // Reached for an unknown index such as 0 or 14. The null here looks the same as a
            // string field that was never saved, so callers cannot tell the two cases apart.
            default:
                return null;
        }
    }

    // 学生个人信息
    //学生个人信息sp的文件名
    public final static String SP_STU_MSG = "SP_STU_MSG";
    //StudentId
    public final static String SPE_STUDENT_ID = "SPE_STUDENT_ID";
    //学生性别id
    public final static String SPE_STUDENT_SEX_ID = "SPE_STUDENT_SEX_ID";
    //学生姓名
    public final static String SPE_STUDENT_NAME = "SPE_STUDENT_NAME";
    //学生身份证
    public final static String SPE_STUDENT_ID_CARD = "SPE_STUDENT_ID_CARD";
    //学生年级名称
    public final static String SPE_STUDENT_GRADE_NAME = "SPE_STUDENT_GRADE_NAME";
    //学生班级名称
    public final static String SPE_STUDENT_CLASS_NAME = "SPE_STUDENT_CLASS_NAME";
    //学生头像
    public final static String SPE_STUDENT_HEAD_PORTRAIT = "SPE_STUDENT_HEAD_PORTRAIT";
    //学生居住地址
    public final static String SPE_STUDENT_LIVE_ADDRESS = "SPE_STUDENT_LIVE_ADDRESS";
    //学生生日
    public final static String SPE_STUDENT_BIRTHDAY = "SPE_STUDENT_BIRTHDAY";
    //班级数
    public final static String SPE_STUDENT_CLASSNUM = "SPE_STUDENT_CLASSNUM";
    //userKey
    public final static String SPE_STUDENT_USERKEY = "SPE_STUDENT_USERKEY";

    //保存学生信息
    public static void saveStudentMsg(Context context, StudentMsg msg) {
        // A null msg is skipped, which leaves the previously saved profile in place.
        if (msg != null) {
            SharedPreferences.Editor spe = context.getSharedPreferences(SP_STU_MSG, Context.MODE_PRIVATE).edit();
            // Writes to SP_STU_MSG, a file separate from the login record. The class number and
            // sex id are stored here under their own keys as well.
            spe.putInt(SPE_STUDENT_ID,msg.getStudentId());
            spe.putInt(SPE_STUDENT_SEX_ID,msg.getSexId());
            spe.putString(SPE_STUDENT_NAME,msg.getStudentName());
            spe.putString(SPE_STUDENT_ID_CARD,msg.getIdCard());
            spe.putString(SPE_STUDENT_GRADE_NAME,msg.getGradeName());
            spe.putString(SPE_STUDENT_CLASS_NAME,msg.getClassName());
            spe.putString(SPE_STUDENT_HEAD_PORTRAIT,msg.getHeadPortrait());
            spe.putString(SPE_STUDENT_LIVE_ADDRESS,msg.getLiveAddress());
            spe.putString(SPE_STUDENT_BIRTHDAY,msg.getBirthday());
            spe.putInt(SPE_STUDENT_CLASSNUM,msg.getClassNum());
            spe.putString(SPE_STUDENT_USERKEY,msg.getUserKey());
            spe.commit();
        }
    }

    //获取学生信息
    public static StudentMsg getStudentMsg(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_STU_MSG, Context.MODE_PRIVATE);
        StudentMsg msg = new StudentMsg();
        msg.setStudentId(sp.getInt(SPE_STUDENT_ID, -1));
        msg.setSexId(sp.getInt(SPE_STUDENT_SEX_ID, -1));
        // Unlike the login record, missing strings here default to "" rather than null, while ints
        // still default to -1.
        msg.setStudentName(sp.getString(SPE_STUDENT_NAME, ""));
        msg.setIdCard(sp.getString(SPE_STUDENT_ID_CARD, ""));
        msg.setGradeName(sp.getString(SPE_STUDENT_GRADE_NAME, ""));
        msg.setClassName(sp.getString(SPE_STUDENT_CLASS_NAME, ""));
        msg.setLiveAddress(sp.getString(SPE_STUDENT_LIVE_ADDRESS, ""));
        msg.setBirthday(sp.getString(SPE_STUDENT_BIRTHDAY,""));
        msg.setHeadPortrait(sp.getString(SPE_STUDENT_HEAD_PORTRAIT, ""));
        msg.setClassNum(sp.getInt(SPE_STUDENT_CLASSNUM, -1));
        // The user key comes from the SP_USER_MSG login record under SPE_USER_USERKEY, not from
        // the SPE_STUDENT_USERKEY value that saveStudentMsg() writes, so it reflects the last
        // saveLoginUserInfo() call.
        msg.setUserKey(context.getSharedPreferences(SP_USER_MSG, Context.MODE_PRIVATE).getString(SPE_USER_USERKEY, ""));
        return msg;
    }

}
