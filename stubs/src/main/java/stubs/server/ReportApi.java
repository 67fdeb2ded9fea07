// Part of the school server's stand-in: the report tab and the student's records (growth report,
// exam scores, evaluation handbook, honours, praises, works, album, civilised class, class motto).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.server.SchoolServer.Request;

/**
 * Serves fixed report-tab data from the server's in-memory store. register first walks the records
 * under each listed key, collecting every string starting with "/upload/" (recursing through
 * nested objects and arrays), and serves the same report.png bytes at each such path. It then
 * binds request handlers that filter stored lists by student, class, grade, term, subject or
 * target type. Each handler trims the matches to a few fields with pick and returns whole lists or
 * pages of 10 through SchoolServer.ok. Growth reports also count each subject's exams into four
 * score bands, with cut-offs at 95, 85 and 60.
 */
class ReportApi {

    /** The keys of the data this part serves; every "/upload/..." address in them gets a picture. */
    private static final String[] KEYS = {"studentProfiles", "classHonours", "studentHonours", "works", "albums",
            "civilizedCycles", "classMottos"};

    static void register(SchoolServer server) throws IOException {
        byte[] picture = AccountApi.resource("report.png");
        for (String key : KEYS) {
            for (String path : uploads(server.db.get(key), new ArrayList<>())) {
                server.putFile(path, picture);
            }
        }

        // 成长报告: the term, the student, each subject's scores and stage counts, honours, comment
        server.route("/mt/user/student/findGrowthReport", (Request r) -> {
            int studentId = r.getInt("loginStudentId");
            JSONObject report = server.find("growthReports", "studentId", studentId);
            JSONObject student = server.find("students", "studentId", studentId);
            if (report == null || student == null) {
                return SchoolServer.ok();
            }
            List<JSONObject> subjects = new ArrayList<>();
            for (JSONObject subject : server.list("examSubjects")) {
                List<JSONObject> scores = scores(server, studentId, subject.getIntValue("subjectId"));
                if (!scores.isEmpty()) {
                    JSONObject item = new JSONObject(true);
                    item.put("subjectName", subject.get("subjectName"));
                    item.put("scoreList", scores);
                    item.put("stageMap", stages(scores));
                    subjects.add(item);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("schoolTerm", report.get("schoolTerm"));
            answer.put("student", pick(student, "className", "studentName"));
            answer.put("subjectList", subjects);
            answer.put("honourList", report.get("honourList"));
            answer.put("appraisalComments", report.get("appraisalComments"));
            return SchoolServer.ok(answer);
        });

        // 考试科目, and one subject's exam scores of a student
        server.route("/mt/exam/subject/findByStudent", (Request r) -> SchoolServer.ok(server.list("examSubjects")));
        server.route("/mt/exam/examscore/findByStudent", (Request r) ->
                SchoolServer.ok(scores(server, r.getInt("loginStudentId"), r.getInt("subjectId"))));

        // 评价手册: the student's terms, one term's pages, a subject's exams in that term, an edit
        server.route("/mt/vade/content/findByRoot", (Request r) -> {
            List<JSONObject> terms = new ArrayList<>();
            for (JSONObject book : handbooks(server, r.getInt("studentId"), -1, -1)) {
                terms.add(pick(book, "gradeName", "termName", "gradeId", "termId"));
            }
            return SchoolServer.ok(terms);
        });
        server.route("/mt/vade/content/findByStudent", (Request r) -> {
            int studentId = r.getInt("studentId");
            List<JSONObject> books = handbooks(server, studentId, r.getInt("gradeId"), r.getInt("termId"));
            if (books.isEmpty()) {
                return SchoolServer.ok();
            }
            JSONObject student = pick(server.find("students", "studentId", studentId), "studentName", "className", "sexId");
            student.putAll(server.find("studentProfiles", "studentId", studentId));
            JSONObject answer = new JSONObject(true);
            answer.put("student", student);
            answer.put("content", books.get(0).get("content"));
            answer.put("scoreList", books.get(0).get("scoreList"));
            return SchoolServer.ok(answer);
        });
        server.route("/mt/vade/score/findBySubject", (Request r) -> {
            List<JSONObject> exams = new ArrayList<>();
            for (JSONObject exam : server.list("handbookExams")) {
                if (exam.getIntValue("studentId") == r.getInt("studentId") && exam.getIntValue("gradeId") == r.getInt("gradeId")
                        && exam.getIntValue("termId") == r.getInt("termId") && exam.getIntValue("subjectId") == r.getInt("subjectId")) {
                    exams.add(pick(exam, "examTitle", "examResult"));
                }
            }
            return SchoolServer.ok(exams);
        });
        server.route("/mt/vade/content/updateContent", (Request r) -> {
            int studentId = r.getInt("studentId");
            List<JSONObject> books = handbooks(server, studentId, r.getInt("gradeId"), r.getInt("termId"));
            String column = r.get("columnKey");
            if (books.isEmpty() || column == null) {
                return SchoolServer.fail(0, "评价手册不存在");
            }
            JSONObject content = books.get(0).getJSONObject("content");
            content.put(column, r.get("content"));
            if ("parentsOpinion".equals(column)) {
                content.put("patriarchSignature", server.find("studentProfiles", "studentId", studentId).get("guardianName"));
                content.put("patriarchSignatureDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return SchoolServer.ok(content);
        });

        // 班级荣誉, 学生荣誉, 班级相册: one class's items, a page of 10
        server.route("/mt/card/honour/collective/findByFolio", (Request r) -> classPage(server, "classHonours", r));
        server.route("/mt/card/honour/student/findByFolio", (Request r) -> classPage(server, "studentHonours", r));
        server.route("/mt/card/album/findByFolio", (Request r) -> classPage(server, "albums", r));
        // 优秀作品: the class's works (all of them with mark=ALL); with no class, every class's
        server.route("/mt/card/works/findByFolio", (Request r) -> {
            List<JSONObject> works = new ArrayList<>();
            for (JSONObject work : server.list("works")) {
                if (r.get("classNum") == null || work.getIntValue("classId") == r.getInt("classNum")) {
                    works.add(work);
                }
            }
            return SchoolServer.ok("ALL".equals(r.get("mark")) ? works : SchoolServer.page(works, r.getInt("pageCount"), 10));
        });

        // 表扬: the praises of one target type, newest first, a page of 10
        server.route("/mt/push/praises/findByType", (Request r) -> {
            List<JSONObject> praises = new ArrayList<>();
            for (JSONObject praise : server.list("praises")) {
                if (praise.getIntValue("targetType") == r.getInt("targetType")) {
                    praises.add(praise);
                }
            }
            List<JSONObject> page = SchoolServer.page(praises, r.getInt("pageCount"), 10);
            return page.isEmpty() ? SchoolServer.ok((List<?>) null) : SchoolServer.ok(page);
        });

        // 周文明班: the cycles, and the stages of one cycle (the newest when none is asked for)
        server.route("/mt/match/honour/findByCycle", (Request r) -> {
            List<JSONObject> cycles = server.list("civilizedCycles");
            List<JSONObject> cycleList = new ArrayList<>();
            JSONObject chosen = cycles.isEmpty() ? null : cycles.get(0);
            for (JSONObject cycle : cycles) {
                cycleList.add(pick(cycle, "cycleName", "cycleId"));
                if (cycle.getIntValue("cycleId") == r.getInt("cycleNum")) {
                    chosen = cycle;
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("cycleList", cycleList);
            answer.put("stageList", chosen == null ? null : chosen.get("stageList"));
            return SchoolServer.ok(answer);
        });

        // 班级风采
        server.route("/mt/card/motto/getClassMotto", (Request r) -> {
            JSONObject motto = server.find("classMottos", "classId", r.getInt("classNum"));
            return motto == null ? SchoolServer.ok((List<?>) null) : SchoolServer.ok(motto);
        });
    }

    /** One subject's exams of a student, in the order they were written. */
    private static List<JSONObject> scores(SchoolServer server, int studentId, int subjectId) {
        List<JSONObject> scores = new ArrayList<>();
        for (JSONObject score : server.list("examScores")) {
            if (score.getIntValue("studentId") == studentId && score.getIntValue("subjectId") == subjectId) {
                scores.add(pick(score, "examTitle", "examResult"));
            }
        }
        return scores;
    }

    /** How many exams fell in each stage: 特优 from 95, 优秀 from 85, 良好 from 60, else 不及格. */
    private static JSONObject stages(List<JSONObject> scores) {
        int[] counts = new int[4];
        for (JSONObject score : scores) {
            double result = score.getDoubleValue("examResult");
            counts[result >= 95 ? 0 : result >= 85 ? 1 : result >= 60 ? 2 : 3]++;
        }
        JSONObject stageMap = new JSONObject(true);
        stageMap.put("extrabestCount", counts[0]);
        stageMap.put("excellentCount", counts[1]);
        stageMap.put("passCount", counts[2]);
        stageMap.put("failCount", counts[3]);
        return stageMap;
    }

    /** A student's handbooks, of one grade and term when given (-1: any). */
    private static List<JSONObject> handbooks(SchoolServer server, int studentId, int gradeId, int termId) {
        List<JSONObject> books = new ArrayList<>();
        for (JSONObject book : server.list("handbooks")) {
            if (book.getIntValue("studentId") == studentId && (gradeId == -1 || book.getIntValue("gradeId") == gradeId)
                    && (termId == -1 || book.getIntValue("termId") == termId)) {
                books.add(book);
            }
        }
        return books;
    }

    private static Object classPage(SchoolServer server, String key, Request r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : server.list(key)) {
            if (item.getIntValue("classId") == r.getInt("classNum")) {
                items.add(item);
            }
        }
        return SchoolServer.ok(SchoolServer.page(items, r.getInt("pageCount"), 10));
    }

    private static JSONObject pick(JSONObject from, String... fields) {
        JSONObject result = new JSONObject(true);
        for (String field : fields) {
            result.put(field, from.get(field));
        }
        return result;
    }

    private static List<String> uploads(Object value, List<String> into) {
        if (value instanceof String && ((String) value).startsWith("/upload/")) {
            into.add((String) value);
        } else if (value instanceof JSONObject) {
            for (Object child : ((JSONObject) value).values()) {
                uploads(child, into);
            }
        } else if (value instanceof JSONArray) {
            for (Object child : (JSONArray) value) {
                uploads(child, into);
            }
        }
        return into;
    }
}
