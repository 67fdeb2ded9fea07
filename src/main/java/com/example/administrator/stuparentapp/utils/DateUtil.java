/*
 * Holds a smaller set of static date helpers: weekday lookup, decoding repeat days from a bitmask
 * or a comma list, parsing date strings to epoch milliseconds, splitting a date into numbers, and
 * counting the days in a month. Most of these follow the same logic as the methods of the same
 * name in DateTimeUtil. There are no fields. Each call creates its own SimpleDateFormat and
 * Calendar in the default time zone, so calls share no state. Parse failures print a stack trace
 * and return 0 from the millisecond methods.
 */
package com.example.administrator.stuparentapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * 时间转成星期几
     *
     * @param date 日期  （2017-11-1）
     * @return
     */
    public static String getWeek(String date) {
        // Lenient parsing accepts unpadded "2017-11-1". Calendar's Sunday = 1 numbering is
        // remapped so that Monday is "1" and Sunday is "7".
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "7" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "1" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? "2" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? "3" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? "4" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? "5" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? "6" : week;
        return week;
    }

    /**
     * 时间转成星期几
     *
     * @param date 日期  （2017-11-1）
     * @return
     */
    public static String getWeekStr(String date) {
        // The result is the input text, then a tab, then the short weekday name.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? date + "\t周日" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? date + "\t周一" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? date + "\t周二" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? date + "\t周三" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? date + "\t周四" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? date + "\t周五" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? date + "\t周六" : week;
        return week;
    }

    /**
     * 解析响铃方式
     *
     * @param repeat 按位表示的重复日，第0位到第6位依次为周一到周日
     * @param type   0返回星期名称，其他返回星期数字
     * @return
     */
    public static String parseRepeat(int repeat, int type) {
        String ret = "";
        String weekNum = "";
        // Each remainder test checks one bit, with bit 0 for Monday through bit 5 for Saturday.
        // For example, repeat = 3 sets bits 0 and 1 and gives "周一,周二", or "1,2" when type is not
        // 0.
        if (repeat % 2 == 1) {
            ret = "周一";
            weekNum = "1";
        }
        if (repeat % 4 >= 2) {
            if ("".equals(ret)) {
                ret = "周二";
                weekNum = "2";
            } else {
                ret += ",周二";
                weekNum += ",2";
            }
        }
        if (repeat % 8 >= 4) {
            if ("".equals(ret)) {
                ret = "周三";
                weekNum = "3";
            } else {
                ret += ",周三";
                weekNum += ",3";
            }
        }
        if (repeat % 16 >= 8) {
            if ("".equals(ret)) {
                ret = "周四";
                weekNum = "4";
            } else {
                ret += ",周四";
                weekNum += ",4";
            }
        }
        if (repeat % 32 >= 16) {
            if ("".equals(ret)) {
                ret = "周五";
                weekNum = "5";
            } else {
                ret += ",周五";
                weekNum += ",5";
            }
        }
        if (repeat % 64 >= 32) {
            if ("".equals(ret)) {
                ret = "周六";
                weekNum = "6";
            } else {
                ret += ",周六";
                weekNum += ",6";
            }
        }
        // Sunday counts only when repeat / 64 equals 1, that is when repeat is between 64 and 127.
        if (repeat / 64 == 1) {
            if ("".equals(ret)) {
                ret = "周日";
                weekNum = "7";
            } else {
                ret += ",周日";
                weekNum += ",7";
            }
        }
        if (type == 0) {
            return ret;
        }
        return weekNum;
    }

    /**
     * 返回date的毫秒数
     *
     * @param date
     * @return
     */
    public static long getTime(String date) {
        // The date parses to midnight of that day in the default time zone. The broad catch makes
        // any failure return 0.
        java.text.SimpleDateFormat myDateFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        long _time = 0;
        try {
            Date dateTemp = myDateFormat.parse(date);
            _time = dateTemp.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _time;
    }

    /**
     * 返回当前系统日期字符串
     *
     * @return
     */
    public static String getCurrentDate() {
        // This formats the current instant as zero-padded "yyyy-MM-dd" in the default time zone.
        java.text.SimpleDateFormat myDateTimeFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        Date nowTime = new Date(System.currentTimeMillis());
        return myDateTimeFormat.format(nowTime);
    }

    /**
     * 重复模式转成星期文字（先冒泡排序，小到大）
     *
     * @param input
     * @return
     */
    public static String repeatModeToText(String input) {
        // "每天" is the result whenever the list has exactly seven entries, since the rebuilding
        // loop below is skipped in that case.
        int length = input.length();
        String ret = "每天";

        String res = "周日";
        // Up to three characters is read as one code: "0" means every day, "8" the first day, and
        // anything else "". A list such as "1,2" contains a comma and is split below instead.
        if (length <= 3 && !input.contains(",")) {
            if (input.equals("0")) {
                res = "每天";
            } else if (input.equals("1")) {
                res = "周一";
            } else if (input.equals("2")) {
                res = "周二";
            } else if (input.equals("3")) {
                res = "周三";
            } else if (input.equals("4")) {
                res = "周四";
            } else if (input.equals("5")) {
                res = "周五";
            } else if (input.equals("6")) {
                res = "周六";
            } else if (input.equals("7")) {
                res = "周日";
            } else if (input.equals("8")) {
                res = "第一天";
            } else {
                res = "";
            }
            return res;
        }
        // Each item must be numeric or parseInt throws. After the ascending sort, "6,2" becomes
        // "周二,周六". Values outside 1–7 contribute nothing.
        String[] splitInput = input.split(",");
        int[] nums = new int[splitInput.length];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = Integer.parseInt(splitInput[i]);
        }
        // 排序
        if (nums.length > 1) {
            for (int i = 0; i < nums.length - 1; i++) {
                // 每一趟排序, 都要将未排序的数据进行两两比较
                for (int j = 0; j < nums.length - 1 - i; j++) {
                    if (nums[j] > nums[j + 1]) {
                        int temp = nums[j];
                        nums[j] = nums[j + 1];
                        nums[j + 1] = temp;
                    }
                }
            }
        }
        // 获取有序的数组
        if (nums.length != 7) {
            ret = "";
            for (int i = 0; i < nums.length; i++) {
                if (nums[i] == 1) {
                    ret += "周一";
                } else if (nums[i] == 2) {
                    if ("".equals(ret)) {
                        ret += "周二";
                    } else {
                        ret += ",周二";
                    }
                } else if (nums[i] == 3) {
                    if ("".equals(ret)) {
                        ret += "周三";
                    } else {
                        ret += ",周三";
                    }
                } else if (nums[i] == 4) {
                    if ("".equals(ret)) {
                        ret += "周四";
                    } else {
                        ret += ",周四";
                    }
                } else if (nums[i] == 5) {
                    if ("".equals(ret)) {
                        ret += "周五";
                    } else {
                        ret += ",周五";
                    }
                } else if (nums[i] == 6) {
                    if ("".equals(ret)) {
                        ret += "周六";
                    } else {
                        ret += ",周六";
                    }
                } else if (nums[i] == 7) {
                    if ("".equals(ret)) {
                        ret += "周日";
                    } else {
                        ret += ",周日";
                    }

                }
            }
        }

        return ret;
    }

    /**
     * 返回2009-08-30 11:07:01这种形式的字符串表示转化为long型时间
     */
    public static long getTimeLong(String TimeStr) {
        // This stays 0 unless the whole "yyyy-MM-dd HH:mm:ss" prefix parses.
        long Time = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = formatter.parse(TimeStr);
            Time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Time;
    }

    /**
     * 日期变换
     *
     * @param date
     * @return
     */
    public static List<Integer> getDateForString(String date) {
        // The string is split on "-" and returns year, month and day in that order, as written: no
        // zero-based month shift is applied. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] split = date.split("-");
        List<Integer> ret = new ArrayList<Integer>();
        ret.add(Integer.parseInt(split[0]));
        ret.add(Integer.parseInt(split[1]));
        ret.add(Integer.parseInt(split[2]));
        return ret;
    }


    /**
     * 获取某一月份的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based, and Calendar's months are zero-based.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // Rolling DATE back from day 1 wraps within the same month without changing it, which
        // leaves the month's last day. For example, this gives 30 for April.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }
}
