// Part of the school server's stand-in: the "me" tab's calendar (schedules and their remind
// dates), the class phone book and the students' leave requests.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubs.server.SchoolServer.Request;

class MeApi {

    static void register(SchoolServer server) {
        // 日程: a student's schedules (loginUserId is the student id)
        server.route("/mt/task/calendar/findCalendarByUser", (Request r) -> SchoolServer.ok(schedules(server, r.getInt("loginUserId"))));

        // the schedules covering one day
        server.route("/mt/task/calendar/findCalendarByDate", (Request r) -> {
            List<JSONObject> day = new ArrayList<>();
            for (JSONObject s : schedules(server, r.getInt("loginUserId"))) {
                if (s.getString("startDate").compareTo(r.get("remindDate")) <= 0 && s.getString("endDate").compareTo(r.get("remindDate")) >= 0) {
                    day.add(s);
                }
            }
            return SchoolServer.ok(day);
        });

        // the days a reminder rings: every day of the range ("0"), its first day ("8"), or the
        // listed weekdays ("1,3,7", Monday 1)
        server.route("/mt/task/calendar/findRemindByUser", (Request r) -> {
            TreeSet<String> days = new TreeSet<>();
            for (JSONObject s : schedules(server, r.getInt("loginUserId"))) {
                if (s.getIntValue("isRemind") != 1) {
                    continue;
                }
                String repeat = s.getString("repeatMode");
                LocalDate end = LocalDate.parse(s.getString("endDate"));
                for (LocalDate d = LocalDate.parse(s.getString("startDate")); !d.isAfter(end); d = d.plusDays(1)) {
                    if ("0".equals(repeat) || Arrays.asList(repeat.split(",")).contains(String.valueOf(d.getDayOfWeek().getValue()))) {
                        days.add(d.toString());
                    }
                    if ("8".equals(repeat)) {
                        days.add(d.toString());
                        break;
                    }
                }
            }
            List<JSONObject> data = new ArrayList<>();
            for (String day : days) {
                data.add(new JSONObject().fluentPut("remindDate", day));
            }
            return SchoolServer.ok(data);
        });

        server.route("/mt/task/calendar/insertCalendar", (Request r) -> {
            if (server.find("students", "studentId", r.getInt("loginUserId")) == null) {
                return SchoolServer.fail(0, "学生不存在");
            }
            JSONObject s = new JSONObject();
            s.put("calendarId", server.nextId("schedules", "calendarId"));
            s.put("userId", r.getInt("loginUserId"));
            fill(s, r);
            server.db.getJSONArray("schedules").add(s);
            return SchoolServer.ok(s);
        });

        server.route("/mt/task/calendar/updateCalendar", (Request r) -> {
            JSONObject s = schedule(server, r);
            if (s == null) {
                return SchoolServer.fail(0, "日程不存在");
            }
            fill(s, r);
            return SchoolServer.ok(s);
        });

        server.route("/mt/task/calendar/deleteCalendar", (Request r) -> {
            JSONObject s = schedule(server, r);
            if (s == null) {
                return SchoolServer.fail(0, "日程不存在");
            }
            server.db.getJSONArray("schedules").remove(s);
            return SchoolServer.ok();
        });

        // 班级通讯录
        server.route("/mt/base/telephone/findByUser", (Request r) -> {
            List<JSONObject> phones = new ArrayList<>();
            for (JSONObject p : server.list("phoneBook")) {
                if (p.getIntValue("classId") == r.getInt("classNum")) {
                    phones.add(new JSONObject().fluentPut("name", p.get("name")).fluentPut("phone", p.get("phone")));
                }
            }
            return SchoolServer.ok(phones);
        });

        // 请假: newest first, pages of 10; times are kept to the minute ("yyyy-MM-dd HH:mm")
        server.route("/mt/leave/student/record/findByStudent", (Request r) -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject l : server.list("leaves")) {
                if (l.getIntValue("userId") == r.getInt("userId")) {
                    mine.add(l);
                }
            }
            Collections.reverse(mine);
            return SchoolServer.ok(SchoolServer.page(mine, r.getInt("pageCount"), 10));
        });

        server.route("/mt/leave/student/record/insertLeave", (Request r) -> {
            if (server.find("students", "studentId", r.getInt("userId")) == null) {
                return SchoolServer.fail(0, "学生不存在");
            }
            JSONObject l = new JSONObject();
            l.put("leaveId", server.nextId("leaves", "leaveId"));
            l.put("userId", r.getInt("userId"));
            l.put("leaveState", 0);
            fillLeave(l, r);
            server.db.getJSONArray("leaves").add(l);
            return done("提交成功");
        });

        server.route("/mt/leave/student/record/updateLeave", (Request r) -> {
            JSONObject l = leave(server, r);
            if (l == null) {
                return SchoolServer.fail(0, "请假记录不存在");
            }
            fillLeave(l, r);
            return done("修改成功");
        });

        server.route("/mt/leave/student/record/deleteLeave", (Request r) -> {
            JSONObject l = leave(server, r);
            if (l == null) {
                return SchoolServer.fail(0, "请假记录不存在");
            }
            server.db.getJSONArray("leaves").remove(l);
            return done("已收回");
        });
    }

    /** Success with a hint for the user and no data. */
    private static Object done(String hint) {
        Map<String, Object> answer = SchoolServer.ok();
        answer.put("statusHint", hint);
        return answer;
    }

    private static List<JSONObject> schedules(SchoolServer server, int studentId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject s : server.list("schedules")) {
            if (s.getIntValue("userId") == studentId) {
                mine.add(s);
            }
        }
        return mine;
    }

    /** The student's schedule the request names, or null. */
    private static JSONObject schedule(SchoolServer server, Request r) {
        for (JSONObject s : schedules(server, r.getInt("loginUserId"))) {
            if (s.getIntValue("calendarId") == r.getInt("calendarId")) {
                return s;
            }
        }
        return null;
    }

    private static void fill(JSONObject s, Request r) {
        s.put("content", r.get("content"));
        s.put("startDate", r.get("startDate"));
        s.put("endDate", r.get("endDate"));
        s.put("isRemind", r.getInt("isRemind"));
        boolean remind = r.getInt("isRemind") == 1;
        s.put("remindTime", remind ? r.get("remindTime") : null);
        s.put("repeatMode", remind ? r.get("repeatMode") : null);
        s.put("advanceNum", remind ? r.get("advanceNum") : null);
    }

    private static JSONObject leave(SchoolServer server, Request r) {
        for (JSONObject l : server.list("leaves")) {
            if (l.getIntValue("leaveId") == r.getInt("leaveId") && l.getIntValue("userId") == r.getInt("userId")) {
                return l;
            }
        }
        return null;
    }

    private static void fillLeave(JSONObject l, Request r) {
        l.put("leaveReason", r.get("leaveReason"));
        l.put("leaveDayCount", r.get("leaveDayCount"));
        l.put("leaveStartDate", minutes(r.get("leaveStartDate")));
        l.put("leaveEndDate", minutes(r.get("leaveEndDate")));
    }

    private static String minutes(String time) {
        return time != null && time.length() > 16 ? time.substring(0, 16) : time;
    }
}
