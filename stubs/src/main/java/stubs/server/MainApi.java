// Part of the school server's stand-in: the main screen's notices (学校通知, read per student),
// the week's homework of a class and the in/out-of-school records of a student.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.SchoolServer.Request;

class MainApi {

    static void register(SchoolServer server) throws IOException {
        for (String picture : new String[]{"homework1.png", "homework2.png"}) {
            server.putFile("/homework/" + picture, AccountApi.resource(picture));
        }

        // 通知列表: userId is the student; readState 0 all, 1 read, 2 unread; newest first, 10 a page
        server.route("/mt/push/notify/findByFolio", (Request r) -> {
            JSONObject student = server.find("students", "studentId", r.getInt("userId"));
            if (student == null) {
                return SchoolServer.fail(0, "学生不存在");
            }
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject notice : server.list("notices")) {
                int classId = notice.getIntValue("classId");
                if (classId != 0 && classId != student.getIntValue("classId")) {
                    continue;
                }
                int readState = notice.getJSONArray("readBy").contains(r.getInt("userId")) ? 1 : 0;
                if (r.getInt("readState") == 1 && readState != 1 || r.getInt("readState") == 2 && readState == 1) {
                    continue;
                }
                JSONObject notify = new JSONObject(true);
                for (String field : new String[]{"notifyId", "notifyTitle", "notifyContent", "notifyInscribe", "createTime"}) {
                    notify.put(field, notice.get(field));
                }
                notify.put("readState", readState);
                result.add(notify);
            }
            result.sort(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed());
            return SchoolServer.ok(SchoolServer.page(result, r.getInt("pageCount"), 10));
        });

        // 通知已读: userId is the student
        server.route("/mt/push/notify/updateCheckCount", (Request r) -> {
            JSONObject notice = server.find("notices", "notifyId", r.getInt("notifyId"));
            if (notice == null) {
                return SchoolServer.fail(0, "通知不存在");
            }
            JSONArray readBy = notice.getJSONArray("readBy");
            if (!readBy.contains(r.getInt("userId"))) {
                readBy.add(r.getInt("userId"));
            }
            return SchoolServer.ok();
        });

        // 本周作业: the seed data names each homework's weekday (weekNum 1 Monday … 7 Sunday); it
        // is dated in the current week, so the week is never empty whatever day it is. One entry
        // per day that has homework, Monday first.
        server.route("/mt/card/homework/findByWeek", (Request r) -> {
            LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            List<JSONObject> week = new ArrayList<>();
            for (int weekNum = 1; weekNum <= 7; weekNum++) {
                String studyDate = monday.plusDays(weekNum - 1).toString();
                List<JSONObject> homeList = new ArrayList<>();
                for (JSONObject homework : server.list("homework")) {
                    if (homework.getIntValue("classNum") == r.getInt("classNum") && homework.getIntValue("weekNum") == weekNum) {
                        JSONObject item = (JSONObject) homework.clone();
                        item.remove("weekNum");
                        item.put("studyDate", studyDate);
                        homeList.add(item);
                    }
                }
                if (!homeList.isEmpty()) {
                    JSONObject day = new JSONObject(true);
                    day.put("studyDate", studyDate);
                    day.put("weekNum", weekNum);
                    day.put("homeList", homeList);
                    week.add(day);
                }
            }
            return SchoolServer.ok(week);
        });

        // 进出校记录 of a student, newest first, pageSize a page
        server.route("/mt/face/attend/findByStudent", (Request r) -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject record : server.list("faceRecords")) {
                if (record.getIntValue("studentId") == r.getInt("studentId")) {
                    result.add(record);
                }
            }
            result.sort(Comparator.comparing((JSONObject n) -> n.getString("attendTime")).reversed());
            return SchoolServer.ok(SchoolServer.page(result, r.getInt("pageCount"), r.getInt("pageSize")));
        });
    }
}
