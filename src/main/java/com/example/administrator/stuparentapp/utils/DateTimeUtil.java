/*
 * Converts between date strings, epoch milliseconds and Chinese display text such as weekday
 * names, relative times ("刚刚", "N分钟前") and lists of repeat days. The class has no fields, so calls
 * share no state. Each method builds its own SimpleDateFormat and Calendar, in the device's
 * default time zone except in getSevenDateList. A few methods build on others: getDateStrAndWeek
 * appends getShortWeekStrFromDate, getSevenDateList pads with intToString, and getTimeStr parses
 * through getTimeStamp. Parse failures print a stack trace and fall back, returning 0 from the
 * millisecond methods. timeIs24HourModel reads the system 12/24-hour setting through
 * DemoApplication's content resolver, so that application instance must already exist.
 */
package com.example.administrator.stuparentapp.utils;

import android.provider.Settings;
import android.text.format.DateUtils;

import com.example.administrator.stuparentapp.chat.DemoApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateTimeUtil {

    /**
     * 时间转成星期几
     * @param date 日期  （2017-11-1）
     * @return
     */
    public static String getWeek(String date) {
        // SimpleDateFormat is lenient by default, so an unpadded date such as "2017-11-1" parses
        // the same as "2017-11-01".
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        // Calendar numbers the days from Sunday = 1. These seven checks remap them to a
        // Monday-first scheme with Sunday as "7". Exactly one check matches, and the rest keep the
        // previous value.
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
     * @param date 日期  （2017-11-1）
     * @return
     */
    public static String getWeekStr(String date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        // The result is the input string unchanged, then a tab, then the short weekday name.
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
     * 时间转成星期几
     * @param dateTime 日期  （2017-11-1 12:22）
     * @return
     */
    public static String getOnlyWeekStr(String dateTime) {
        // The pattern includes hours and minutes, so a date-only string fails to parse here.
        // parse(String) ignores text after the match, so a trailing ":ss" is still accepted.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "周日" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "周一" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? "周二" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? "周三" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? "周四" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? "周五" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? "周六" : week;
        return week;
    }

    /**
     * 按指定格式解析时间字符串，返回毫秒数，解析失败返回0
     *
     * @param value
     * @param pattern
     * @return
     */
    public static long getTimeStamp(String value, String pattern) {
        // Only ParseException is caught. For any pattern mismatch the method returns 0 rather than
        // throwing.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        try {
            return fmt.parse(value).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 按指定格式把毫秒数格式化为时间字符串
     *
     * @param timeStamp
     * @param pattern
     * @return
     */
    public static String getDateFromTimeStamp(long timeStamp, String pattern) {
        // The output is formatted in the device's default time zone, so the same timeStamp can
        // give different text on devices set to different zones.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        Date date = new Date(timeStamp);
        return fmt.format(date);
    }

    /**
     * 返回Date的星期几数
     *
     * @param date
     * @return
     */
    public static String getWeekStrFromDate(String date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        // This method uses the long names (星期一…星期日). getShortWeekStrFromDate uses the same logic
        // with the short names.
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "星期日" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "星期一" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? "星期二" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? "星期三" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? "星期四" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? "星期五" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? "星期六" : week;
        return week;
    }

    /**
     * 返回Date的星期几数
     *
     * @param date
     * @return
     */
    public static String getShortWeekStrFromDate(String date) {
        // getDateStrAndWeek appends this short name.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "周日" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "周一" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ? "周二" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY ? "周三" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY ? "周四" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? "周五" : week;
        week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? "周六" : week;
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
        // Each test isolates one bit of repeat: repeat % 2^(k+1) >= 2^k is true when bit k is set.
        // For example, repeat = 69 (64+4+1) sets bits 0, 2 and 6. That gives "周一,周三,周日", or
        // "1,3,7" in numeric form.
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
        // Bit 6 (Sunday) is tested by dividing rather than by a remainder. This matches only when
        // repeat is between 64 and 127, so any higher bits cause Sunday to be left out.
        if (repeat / 64 == 1) {
            if ("".equals(ret)) {
                ret = "周日";
                weekNum = "7";
            } else {
                ret += ",周日";
                weekNum += ",7";
            }
        }
        // Both strings are built in parallel, and type picks one: 0 gives the names, any other
        // value gives the comma-separated numbers.
        if (type == 0) {
            return ret;
        }
        return weekNum;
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
        // Calendar months are zero-based, so the 1-based month argument is shifted down by one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // roll changes DATE without carrying into the month. Rolling day 1 back by one therefore
        // wraps to the last day of the same month. For February in a leap year this gives 29.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 重复模式转成星期文字（先冒泡排序，小到大）
     *
     * @param input
     * @return
     */
    public static String repeatModeToText(String input) {
        int length = input.length();
        String ret = "每天";

        String res = "周日";
        // Strings of up to three characters without a comma are read as one code. "0" means every
        // day, "8" means the first day, and any other value gives "". A two-item list such as
        // "1,2" goes on to the list handling below.
        if (length <= 3 && input.indexOf(',') < 0) {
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
        // Each comma-separated item must be an integer, or Integer.parseInt throws
        // NumberFormatException to the caller.
        String[] splitInput = input.split(",");
        int[] nums = new int[splitInput.length];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = Integer.parseInt(splitInput[i]);
        }
        // 排序
        if (nums.length > 1) {
            // An ascending bubble sort puts the days in week order whatever order the input used.
            // For example, "5,1,3" becomes 1,3,5 and yields "周一,周三,周五".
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
                // Monday needs no separator check because sorting places 1 first. Values outside
                // 1–7 (for example 0 or 8 in a list) add nothing.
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
     * 12小时还是24小时
     *
     * @return
     */
    public static boolean timeIs24HourModel() {
        // The setting is read from the system settings provider through the application's content
        // resolver.
        String timeFormat = Settings.System.getString(
                DemoApplication.getInstance().getContentResolver(),
                Settings.System.TIME_12_24);

        // Only the exact value "24" counts as 24-hour mode. A null (unset) value or "12" gives
        // false.
        if ("24".equals(timeFormat)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回date的毫秒数
     *
     * @param date
     * @return
     */
    public static long getTime(String date) {
        java.text.SimpleDateFormat myDateFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        // This stays 0 if parsing fails. The result is midnight of that day in the default time
        // zone.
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
     * 返回2009-08-30 11:07:01这种形式的字符串表示转化为long型时间
     */
    public static long getTimeLong(String timeStr) {
        // The full "yyyy-MM-dd HH:mm:ss" layout is expected. A string without seconds fails to
        // parse and returns 0.
        long time = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            time = formatter.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 返回当前系统日期字符串
     *
     * @return
     */
    public static String getCurrentDate() {
        java.text.SimpleDateFormat myDateTimeFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        Date nowTime = new Date(System.currentTimeMillis());
        return myDateTimeFormat.format(nowTime);
    }

    /**
     * 返回当前系统时间字符串
     *
     * @return
     */
    public static String getCurrentTime() {
        java.text.SimpleDateFormat myDateTimeFormat = new java.text.SimpleDateFormat(
                "HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());
        return myDateTimeFormat.format(nowTime);
    }

    /**
     * 返回当前系统日期时间字符串
     *
     * @return
     */
    public static String getCurrentDateTime() {
        java.text.SimpleDateFormat myDateTimeFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());
        return myDateTimeFormat.format(nowTime);
    }

    /**
     * 返回当前系统时间的后一天时间字符串
     *
     * @param pattern
     * @return
     */
    public static String getCurrentDateNextDay(String pattern) {
        SimpleDateFormat myDateTimeFormat = new SimpleDateFormat(pattern);
        // DAY_IN_MILLIS adds exactly 24 hours to the current instant before formatting it with the
        // caller's pattern.
        Date nowTime = new Date(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        return myDateTimeFormat.format(nowTime);
    }

    /**
     * 返回指定日期的年月日字符串和星期几
     *
     * @param date 日期 (1990-01-01)
     * @return
     */
    public static String getDateStrAndWeek(String date) {
        String ret = "";
        // Fixed positions assume zero-padded "yyyy-MM-dd": characters 0–3 are the year, 5–6 the
        // month and 8–9 the day. A shorter string throws StringIndexOutOfBoundsException.
        ret += date.substring(0, 4);
        ret += "年";
        ret += date.substring(5, 7);
        ret += "月";
        ret += date.substring(8, 10);
        ret += "日";
        ret += "\t";
        ret += getShortWeekStrFromDate(date);
        return ret;
    }

    /**
     * 返回不含秒的日期时间字符串，当前年份时省略年份
     */
    public static String getDateStrNoYearSecond(String time) {
        // A null or empty time returns "" before any substring call. Any other input needs at
        // least 16 characters.
        if (time == null || "".equals(time))
            return "";
        String ret = "";
        String year = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        // The string's first four characters are compared with the current year's text. When they
        // match, the year is left out of the result.
        if (time.substring(0, 4).equals(year)) {//当前年
            ret += time.substring(5, 7);
            ret += "月";
            ret += time.substring(8, 10);
            ret += "日";
            ret += "\t\t";
            // Characters 11–15 of "yyyy-MM-dd HH:mm:ss" are "HH:mm", so the seconds are dropped.
            ret += time.substring(11, 16);
        } else {
            ret += time.substring(0, 4);
            ret += "年";
            ret += time.substring(5, 7);
            ret += "月";
            ret += time.substring(8, 10);
            ret += "日";
            ret += "\t\t";
            ret += time.substring(11, 16);
        }
        return ret;
    }

    /**
     * 返回2016-09-10这种形式的2016年09月10日字符串
     *
     * @param time
     * @return
     */
    public static String getDateStr(String time) {
        // Strings shorter than ten characters return "" instead of failing in the substring calls
        // below.
        if (time == null || time.length() < 10) {
            return "";
        }
        String ret = "";
        ret += time.substring(0, 4);
        ret += "年";
        ret += time.substring(5, 7);
        ret += "月";
        ret += time.substring(8, 10);
        ret += "日";
        return ret;
    }

    /**
     * 获取指定日期的向后(或向前)七天的日期
     *
     * @param time       指定日期
     * @param isBackword true向后，false向前
     * @param isContain  true包含，false不包含
     * @return List<String>
     */
    public static List<String> getSevenDateList(String time, boolean isBackword, boolean isContain) {

        List<String> dateList = new ArrayList<String>();

        Calendar calendar = Calendar.getInstance();
        // The zone is fixed at GMT+8 here, unlike the default-zone Calendars elsewhere in this
        // class.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));//设置时区

        String[] times = time.split("-");

        int start = 0, end = 0;

        // isContain chooses the offsets: 0–6 includes the given day, and 1–7 starts one day away
        // from it. Either way seven dates are produced.
        if (isContain) {
            start = 0;
            end = 7;
        } else {
            start = 1;
            end = 8;
        }

        for (int i = start; i < end; i++) {
            // Clearing and re-setting the start date on every pass means each offset is applied to
            // the original day rather than added to the previous result.
            calendar.clear();
            calendar.set(Calendar.MONTH, Integer.parseInt(times[1]) - 1);//月份从0开始
            calendar.set(Calendar.DATE, Integer.parseInt(times[2]));//某一天
            calendar.set(Calendar.YEAR, Integer.parseInt(times[0]));//某一年
            if (isBackword) {
                // Calendar.add carries across month and year boundaries. For example, adding 1 to
                // the last day of a month gives the 1st of the next month.
                calendar.add(Calendar.DATE, i);//向后i天
            } else {
                calendar.add(Calendar.DATE, -i);//向前i天
            }
            // Month and day are zero-padded with intToString, so the output matches "yyyy-MM-dd"
            // even though the input may be unpadded.
            dateList.add(calendar.get(Calendar.YEAR) + "-" + intToString(calendar.get(Calendar.MONTH) + 1) + "-" + intToString(calendar.get(Calendar.DATE)));//格式化为yyyy-MM-dd
        }

        if (!isBackword) {
            // Going forward, the dates were collected nearest-first. Reversing them makes the list
            // run oldest to newest in both directions.
            Collections.reverse(dateList);
        }
        return dateList;
    }

    /**
     * 获取一月前时间
     */
    public static String getMonthAgo() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));// 设置当前日期
        // When the day of month does not exist in the earlier month, Calendar.add clamps it to
        // that month's last day.
        calendar.add(Calendar.MONTH, -1);// 月份减一
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取3月前时间
     */
    public static String getThreeMonthAgo() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));// 设置当前日期
        calendar.add(Calendar.MONTH, -3);// 月份减三
        return sdf.format(calendar.getTime());
    }

    /**
     * 补零
     * @param time
     * @return 01、02、10
     */
    public static String intToString(int time) {
        // Values below 10 get a leading "0": 5 becomes "05" and 12 stays "12".
        return time >= 10 ? "" + time : "0" + time;
    }

    /**
     * 返回几分钟前，几小时前，昨天，几月几号格式的时间
     * @param dateTime 日期 2017-11-01 12:22:00
     */
    public static String getTimeStr(String dateTime) {
        long TimeStamps = getTimeStamp(dateTime, "yyyy-MM-dd HH:mm:ss");
        int ZoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();//获取时区偏移
        long nowMillis = System.currentTimeMillis();//当前系统时间
        // Adding the raw offset (which ignores daylight saving) and then dividing by DAY_IN_MILLIS
        // gives a local day number. The difference is 0 for today and -1 for yesterday.
        long mIntervalDays = (TimeStamps + ZoneOffset) / DateUtils.DAY_IN_MILLIS - (nowMillis + ZoneOffset) / DateUtils.DAY_IN_MILLIS;
        String ret = "";
        // Only a time on today's date gets a relative minute or hour count. Yesterday and the day
        // before show a label with HH:mm, and older times show the date and time without seconds.
        if (mIntervalDays == 0) {
            //计算时间差
            Long intervalTime = ((System.currentTimeMillis() - TimeStamps) / 1000) / 60;
            if (intervalTime.longValue() < 1) {
                ret = "刚刚";
            } else if (intervalTime.longValue() < 60) {
                ret = intervalTime + "分钟前";
            } else {
                ret = (intervalTime.longValue() / 60) + "小时前";
            }
        } else if (mIntervalDays == -1) {
            // Dropping the first 11 characters and the last 3 turns "yyyy-MM-dd HH:mm:ss" into
            // "HH:mm".
            ret = "昨天" + "\t" + dateTime.substring(11, dateTime.length() - 3);
        } else if (mIntervalDays == -2) {
            ret = "前天" + "\t" + dateTime.substring(11, dateTime.length() - 3);
        } else {
            ret = dateTime.substring(0, dateTime.length() - 3);
        }
        return ret;
    }

    /**
     * 将时间转化为自然时间
     */
    public static String getFriendlyTime(int time) {
        // The hour branch is used only above 3600 seconds. For example, 3725 gives "1小时2分钟", while
        // exactly 3600 falls through to "60分钟".
        if (time > 3600) {
            return (time / 3600) + "小时" + ((time % 3600) / 60) + "分钟";
        } else if (time >= 60) {
            return (time / 60) + "分钟";
        } else {
            return time + "秒";
        }
    }

    /**
     * 获取星期
     * @param weekNum 星期值 1-7
     * @return 周一、周二、周三、周四、周五、周六、周日
     */
    public static String getWeekForWeekNum(int weekNum) {
        String weekStr = "";
        // A weekNum outside 1–7 matches no case and returns "".
        switch (weekNum) {
            case 1:
                weekStr = "周一";
                break;
            case 2:
                weekStr = "周二";
                break;
            case 3:
                weekStr = "周三";
                break;
            case 4:
                weekStr = "周四";
                break;
            case 5:
                weekStr = "周五";
                break;
            case 6:
                weekStr = "周六";
                break;
            case 7:
                weekStr = "周日";
                break;
        }
        return weekStr;
    }
}
