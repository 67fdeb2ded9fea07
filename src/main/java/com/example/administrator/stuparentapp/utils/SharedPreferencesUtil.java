/*
 * Stores and reads typed values in named SharedPreferences files in private mode. setDataToSP
 * writes one value per call, chosen by an int type code, and commits it at once. The typed getters
 * read values back with fixed defaults of -1, false or an empty string for a missing key.
 * getNewMsgId and getScheduleId are counters built on these methods that hand out increasing ids,
 * each kept in its own file and key. A single Schedule is also saved field by field into one file
 * and rebuilt from it, and the key constants pair each field between the two methods.
 */
package com.example.administrator.stuparentapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.stuparentapp.bean.Schedule;

/*
保存数据或读取数据的工具类
 */
public class SharedPreferencesUtil {


    //数据类型
    public static final int SP_INT = 0;
    public static final int SP_LONG = 1;
    public static final int SP_BOOLEAN = 2;
    public static final int SP_STRING = 3;

    /**
     * File and key for the schedule id counter used by getScheduleId. The pair ending in 1 below
     * holds the separate message id counter.
     */
    public static String ID_SP_NAME = "ID_SP_NAME";
    public static String ID_SP_EDITOR_NAME = "ID_SP_EDITOR_NAME";
    public static String ID_SP_NAME1 = "ID_SP_NAME1";
    public static String ID_SP_EDITOR_NAME1 = "ID_SP_EDITOR_NAME1";

    /**
     * File that holds one Schedule. The constants that follow name its keys, as used by
     * setScheduleDataToSp and getCurrentScheduleFromSp.
     */
    public static String SCHEDULE_SP = "SCHEDULE_SP";
    public static String START_DATE = "START_DATE";
    public static String END_DATE = "END_DATE";
    public static String ID = "ID";
    public static String CALENDAR_ID = "CALENDAR_ID";
    public static String CALENDAR_TYPE = "CALENDAR_TYPE";
    public static String SCHEDULE_CONTENT = "SCHEDULE_CONTENT";
    public static String IS_REMIND = "IS_REMIND";
    public static String REMIND_TIME = "REMIND_TIME";
    public static String REMINE_DATE = "REMINE_DATE";
    public static String REPEAT = "REPEAT";
    public static String BEFORE_REMINDE = "BEFORE_REMINDE";

    public static String IS_DIALOG_SHOW = "IS_DIALOG_SHOW";
    public static String IS_DIALOG_SHOW_SP = "IS_DIALOG_SHOW_SP";

    /**
     * 保存基本数据
     *
     * @param context 上下文
     * @param spName  SharedPreferences文件名称
     * @param name    保存数据的元素属性名称
     * @param vale    保存的数据
     * @param type    数据的类型（使用该工具类定义的常量）
     */
    public static void setDataToSP(Context context, String spName, String name, Object vale, int type) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedEditor = sp.edit();
        // vale is cast to the boxed type that the code names, so the two must match. An Integer
        // passed with SP_LONG throws ClassCastException, and null throws on unboxing for the first
        // three types. An unknown code falls through, and an empty edit is still committed.
        switch (type) {
            case SP_INT:
                sharedEditor.putInt(name, (Integer) vale);
                break;
            case SP_LONG:
                sharedEditor.putLong(name, (Long) vale);
                break;
            case SP_BOOLEAN:
                sharedEditor.putBoolean(name, (Boolean) vale);
                break;
            case SP_STRING:
                sharedEditor.putString(name, (String) vale);
                break;
        }
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        sharedEditor.commit();
    }

    /**
     * 清除存储的数据
     *
     * @param context
     * @param spName
     */
    public static void clearSPData(Context context, String spName) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedEditor = sp.edit();
        sharedEditor.clear();
        sharedEditor.commit();
    }

    /**
     * 从SharedPreferences读取数据
     *
     * @param context 上下文
     * @param sp      SharedPreferences文件名称
     * @param key     数据的元素属性名称
     * @return 读取的数据
     */
    public static int getIntDataFromSP(Context context, String sp, String key) {
        SharedPreferences spPre = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        // -1 also marks a missing key, so a stored -1 reads the same as no value. The id counters
        // rely on this.
        return spPre.getInt(key, -1);
    }

    public static long getLongDataFromSP(Context context, String sp, String key) {
        SharedPreferences spPre = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        return spPre.getLong(key, -1);
    }

    public static boolean getBooleanDataFromSP(Context context, String sp, String key) {
        SharedPreferences spPre = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        return spPre.getBoolean(key, false);
    }

    public static String getStringDataFromSP(Context context, String sp, String key) {
        SharedPreferences spPre = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        return spPre.getString(key, "");
    }

    /**
     * 向SharedPreferences写消息的ID
     *
     * @param context
     * @return newID
     */
    public static long getNewMsgId(Context context) {
        // 从SP中读取ID
        long messageId = getLongDataFromSP(context, ID_SP_NAME1, ID_SP_EDITOR_NAME1);
        // The first call finds no key, stores 0 and returns 0. Each later call reads the value,
        // adds one, stores it and returns the new value; a stored 4 gives 5.
        if (messageId == -1) {
            // 第一次读取ID
            SharedPreferencesUtil.setDataToSP(context, ID_SP_NAME1, ID_SP_EDITOR_NAME1, 0L, SP_LONG);
            return 0;
        } else {
            // 不是第一次读取
            messageId = getLongDataFromSP(context, ID_SP_NAME1, ID_SP_EDITOR_NAME1);
            ++messageId;
            SharedPreferencesUtil.setDataToSP(context, ID_SP_NAME1, ID_SP_EDITOR_NAME1, messageId, SP_LONG);
        }
        return messageId;
    }

    public static void setScheduleDataToSp(Context context, Schedule schedule){
        // Each field is cast by the given type code, so get_Id must box to Long, getCalendarId and
        // getIsRemind to Integer, and the rest to String.
        setDataToSP(context,SCHEDULE_SP,ID,schedule.get_Id(),SP_LONG);
        setDataToSP(context,SCHEDULE_SP,CALENDAR_ID,schedule.getCalendarId(),SP_INT);
        setDataToSP(context,SCHEDULE_SP,SCHEDULE_CONTENT,schedule.getContent(),SP_STRING);
        setDataToSP(context,SCHEDULE_SP,START_DATE,schedule.getStartDate(),SP_STRING);
        setDataToSP(context,SCHEDULE_SP,END_DATE,schedule.getEndDate(),SP_STRING);
        setDataToSP(context,SCHEDULE_SP,IS_REMIND,schedule.getIsRemind(),SP_INT);
        setDataToSP(context,SCHEDULE_SP,REMIND_TIME,schedule.getRemindTime(),SP_STRING);
        setDataToSP(context,SCHEDULE_SP,REPEAT,schedule.getRepeatMode(),SP_STRING);
        setDataToSP(context,SCHEDULE_SP,BEFORE_REMINDE,schedule.getAdvanceNum(),SP_STRING);
    }

    public static Schedule getCurrentScheduleFromSp(Context context){
        Schedule schedule = new Schedule();
        // Keys that were never written read back as -1 for the id, calendar id and remind flag,
        // and as empty strings for the text fields.
        schedule.set_Id(getLongDataFromSP(context,SCHEDULE_SP,ID));
        schedule.setCalendarId(getIntDataFromSP(context,SCHEDULE_SP,CALENDAR_ID));
        schedule.setContent(getStringDataFromSP(context,SCHEDULE_SP,SCHEDULE_CONTENT));
        schedule.setStartDate(getStringDataFromSP(context,SCHEDULE_SP,START_DATE));
        schedule.setEndDate(getStringDataFromSP(context,SCHEDULE_SP,END_DATE));
        schedule.setIsRemind(getIntDataFromSP(context,SCHEDULE_SP,IS_REMIND));
        schedule.setRemindTime(getStringDataFromSP(context,SCHEDULE_SP,REMIND_TIME));
        schedule.setRepeatMode(getStringDataFromSP(context,SCHEDULE_SP,REPEAT));
        schedule.setAdvanceNum(getStringDataFromSP(context,SCHEDULE_SP,BEFORE_REMINDE));
        return schedule;
    }


    public static long getScheduleId(Context context) {
        // 从SP中读取ID
        long scheduleId = getLongDataFromSP(context, ID_SP_NAME, ID_SP_EDITOR_NAME);
        // Same counter scheme as getNewMsgId, but on a separate file and key: 0 on the first call,
        // then 1, 2 and so on.
        if (scheduleId == -1) {
            // 第一次读取ID
            SharedPreferencesUtil.setDataToSP(context, ID_SP_NAME, ID_SP_EDITOR_NAME, 0L, SP_LONG);
            return 0;
        } else {
            // 不是第一次读取
            scheduleId = getLongDataFromSP(context, ID_SP_NAME, ID_SP_EDITOR_NAME);
            ++scheduleId;
            SharedPreferencesUtil.setDataToSP(context, ID_SP_NAME, ID_SP_EDITOR_NAME, scheduleId, SP_LONG);
        }
        return scheduleId;
    }

}
