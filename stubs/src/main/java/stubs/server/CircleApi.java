// Part of the school server's stand-in: the class circle's paths (banner, discussions, activities and
// their entries, questionnaires and answers, mental-health and parenting articles with their pages).
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.server.SchoolServer.Request;

class CircleApi {

    static void register(SchoolServer server) throws IOException {
        servePictures(server);

        // 班级圈轮播图 of the app type (2: the parent app)
        server.route("/mt/push/advert/findByType", (Request r) -> {
            List<JSONObject> banners = new ArrayList<>();
            for (JSONObject banner : server.list("circleBanners")) {
                if (banner.getIntValue("appType") == r.getInt("appType")) {
                    banners.add(banner);
                }
            }
            banners.sort(Comparator.comparingInt(b -> b.getIntValue("promoSort")));
            return listAnswer(banners);
        });

        // 互动列表: the student's class's interactions of a type and status (0: any), newest first
        server.route("/mt/task/research/findByFolio", (Request r) -> {
            int classId = server.find("students", "studentId", r.get("userId")).getIntValue("classId");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject research : server.list("researches")) {
                if (research.getJSONArray("classIds").contains(classId)
                        && (r.getInt("researchType") == 0 || research.getIntValue("researchType") == r.getInt("researchType"))
                        && (r.getInt("researchStatus") == 0 || research.getIntValue("researchStatus") == r.getInt("researchStatus"))) {
                    JSONObject item = header(server, research);
                    item.put("lastUpdateTime", research.get("lastUpdateTime"));
                    item.put("discussCount", discussions(server, research.getIntValue("researchId")).size());
                    items.add(item);
                }
            }
            items.sort(Comparator.comparing((JSONObject i) -> i.getString("lastUpdateTime")).reversed());
            return listAnswer(SchoolServer.page(items, r.getInt("pageCount"), 10));
        });

        // 互动详情: the interaction with one page of its thread (2), entries (3) or questions (4)
        server.route("/mt/task/research/findById", (Request r) -> {
            JSONObject research = server.find("researches", "researchId", r.get("researchId"));
            if (research == null) {
                return SchoolServer.fail(0, "该互动不存在");
            }
            int userId = r.getInt("userId");
            JSONObject detail = header(server, research);
            int type = research.getIntValue("researchType");
            if (type == 4) {
                detail.put("examineList", questions(server, research, userId, r.getInt("pageCount"), r.getInt("pageSize")));
            } else {
                List<JSONObject> thread = new ArrayList<>();
                for (JSONObject d : discussions(server, research.getIntValue("researchId"))) {
                    if (type == 2 || d.getIntValue("replyId") == 0) {
                        thread.add(d);
                    }
                }
                // newest first; a discussion's page reads in time order (older pages come before it)
                Collections.reverse(thread);
                List<JSONObject> page = new ArrayList<>();
                for (JSONObject d : SchoolServer.page(thread, r.getInt("pageCount"), r.getInt("pageSize"))) {
                    page.add(discussion(d, userId));
                }
                if (type == 2) {
                    Collections.reverse(page);
                }
                detail.put("discussList", page.isEmpty() ? null : page);
            }
            return SchoolServer.ok(detail);
        });

        // 发表评论 (a reply when replyId is set): text, pictures or a voice clip (multipart filePath)
        server.route("/mt/task/research/discuss/insertDiscuss", (Request r) -> {
            JSONObject research = server.find("researches", "researchId", r.get("researchId"));
            JSONObject student = server.find("students", "studentId", r.get("userId"));
            if (research == null || student == null) {
                return SchoolServer.fail(0, "该互动不存在");
            }
            int discussId = server.nextId("discussions", "discussId");
            JSONObject d = new JSONObject(true);
            d.put("discussId", discussId);
            d.put("researchId", research.get("researchId"));
            d.put("discussUserId", student.get("studentId"));
            d.put("discussUserName", student.getString("studentName") + "家长");
            d.put("discussUserHead", server.find("users", "studentId", student.get("studentId")).get("headPortrait"));
            d.put("content", r.get("content") == null ? "" : r.get("content"));
            d.put("discussTime", now());
            JSONObject replied = server.find("discussions", "discussId", r.get("replyId"));
            d.put("replyId", replied == null ? 0 : discussId(replied));
            d.put("replyUserName", replied == null ? null : replied.get("discussUserName"));
            d.put("rootId", replied == null ? 0 : replied.getIntValue("rootId") != 0 ? replied.getIntValue("rootId") : discussId(replied));
            d.put("praise", new JSONArray());
            JSONArray appendix = new JSONArray();
            List<byte[]> files = r.files.containsKey("filePath") ? r.files.get("filePath") : new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                String suffix = suffix(files.get(i));
                String path = "/circle/upload/" + discussId + "_" + i + "." + suffix;
                server.putFile(path, files.get(i));
                JSONObject file = new JSONObject(true);
                file.put("suffix", suffix);
                file.put("filePath", path);
                file.put("fileLength", "amr".equals(suffix) ? Math.max(0, r.getInt("fileLength")) : 0);
                appendix.add(file);
            }
            d.put("appendixList", appendix);
            server.db.getJSONArray("discussions").add(d);
            research.put("lastUpdateTime", d.get("discussTime"));
            return hint(SchoolServer.ok(), "发表成功");
        });

        // 点赞: once per user
        server.route("/mt/task/research/praise/insertPraise", (Request r) -> {
            JSONObject d = server.find("discussions", "discussId", r.get("discussId"));
            if (d == null) {
                return SchoolServer.fail(0, "该评论已删除");
            }
            if (d.getJSONArray("praise").contains(r.getInt("userId"))) {
                return SchoolServer.fail(0, "您已经点过赞了");
            }
            d.getJSONArray("praise").add(r.getInt("userId"));
            return SchoolServer.ok();
        });

        // 删除评论: only one's own, with the replies under it
        server.route("/mt/task/research/discuss/deleteDiscuss", (Request r) -> {
            JSONObject d = server.find("discussions", "discussId", r.get("discussId"));
            if (d == null) {
                return SchoolServer.fail(0, "该评论已删除");
            }
            if (d.getIntValue("discussUserId") != r.getInt("userId")) {
                return SchoolServer.fail(0, "只能删除自己的评论");
            }
            server.db.getJSONArray("discussions").removeIf(o -> {
                JSONObject item = (JSONObject) o;
                return item == d || item.getIntValue("rootId") == discussId(d);
            });
            return hint(SchoolServer.ok(), "删除成功");
        });

        // 活动成果的回复, in time order
        server.route("/mt/task/research/discuss/findByGroup", (Request r) -> {
            List<JSONObject> replies = new ArrayList<>();
            for (JSONObject d : discussions(server, r.getInt("researchId"))) {
                if (d.getIntValue("rootId") == r.getInt("discussId")) {
                    replies.add(discussion(d, r.getInt("userId")));
                }
            }
            return listAnswer(replies);
        });

        // 提交问卷: [{examineId, answer}], each replacing the user's earlier answer to the question
        server.route("/mt/task/research/examanswer/insertAnswer", (Request r) -> {
            JSONArray answers = JSON.parseArray(r.get("answerJson"));
            for (int i = 0; i < answers.size(); i++) {
                JSONObject questionnaire = questionnaireOf(server, answers.getJSONObject(i).getIntValue("examineId"));
                if (questionnaire == null) {
                    return SchoolServer.fail(0, "问卷题目不存在");
                }
                if (questionnaire.getIntValue("researchStatus") == 5) {
                    return SchoolServer.fail(0, "调查已结束");
                }
            }
            JSONArray stored = server.db.getJSONArray("examineAnswers");
            for (int i = 0; i < answers.size(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                stored.removeIf(o -> ((JSONObject) o).getIntValue("userId") == r.getInt("userId")
                        && ((JSONObject) o).getIntValue("examineId") == answer.getIntValue("examineId"));
                JSONObject row = new JSONObject(true);
                row.put("userId", r.getInt("userId"));
                row.put("examineId", answer.get("examineId"));
                row.put("answer", answer.get("answer"));
                stored.add(row);
            }
            return hint(SchoolServer.ok(), "提交成功");
        });

        // 每日健康调查: the list (newest first; the first is today's) and one questionnaire (today's without researchId)
        server.route("/mt/task/vaccin/findByFolio", (Request r) -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject questionnaire : ncpNewestFirst(server)) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"researchId", "researchStatus", "content", "createDate", "endTime"}) {
                    item.put(key, questionnaire.get(key));
                }
                items.add(item);
            }
            return listAnswer(SchoolServer.page(items, r.getInt("pageCount"), 10));
        });
        server.route("/mt/task/vaccin/findById", (Request r) -> {
            JSONObject questionnaire = r.get("researchId") == null ? ncpNewestFirst(server).get(0)
                    : server.find("ncpQuestionnaires", "researchId", r.get("researchId"));
            if (questionnaire == null) {
                return SchoolServer.fail(0, "该问卷不存在");
            }
            JSONObject detail = new JSONObject(true);
            for (String key : new String[]{"researchId", "researchStatus", "content", "classNames", "isAnonymous", "endTime"}) {
                detail.put(key, questionnaire.get(key));
            }
            detail.put("examineList", questions(server, questionnaire, r.getInt("userId"), r.getInt("pageCount"), r.getInt("pageSize")));
            return SchoolServer.ok(detail);
        });

        // 心理健康 and 家长学校 articles, ten a page, newest first; link is the article's page here
        server.route("/mt/push/news/findMentalHealth", (Request r) -> articles(server, "mentalArticles", r.getInt("pageCount")));
        server.route("/mt/push/news/findEducation", (Request r) -> articles(server, "parentingArticles", r.getInt("pageCount")));
    }

    /** The seeded pictures, voice clips and article pages, served at their paths. */
    private static void servePictures(SchoolServer server) throws IOException {
        byte[] picture = AccountApi.resource("circle.png");
        List<String> paths = new ArrayList<>();
        collectPaths(server.db, paths);
        for (String path : paths) {
            server.putFile(path, path.endsWith(".amr") ? "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1) : picture);
        }
        for (String name : new String[]{"mentalArticles", "parentingArticles"}) {
            for (JSONObject article : server.list(name)) {
                server.putFile(articlePath(article), article.getString("page").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void collectPaths(Object value, List<String> into) {
        if (value instanceof String && ((String) value).startsWith("/circle/")) {
            into.add((String) value);
        } else if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                collectPaths(child, into);
            }
        } else if (value instanceof List) {
            for (Object child : (List<?>) value) {
                collectPaths(child, into);
            }
        }
    }

    /** An interaction as lists and details show it (no thread, no questions). */
    private static JSONObject header(SchoolServer server, JSONObject research) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"researchId", "researchType", "researchStatus", "createUserName", "headPortrait",
                "content", "createDate", "endTime", "isAnonymous", "appendixList"}) {
            item.put(key, research.get(key));
        }
        List<String> names = new ArrayList<>();
        for (Object classId : research.getJSONArray("classIds")) {
            for (JSONObject student : server.list("students")) {
                if (student.get("classId").equals(classId) && !names.contains(student.getString("className"))) {
                    names.add(student.getString("className"));
                }
            }
        }
        item.put("classNames", String.join("、", names));
        return item;
    }

    /** The comments of an interaction, oldest first. */
    private static List<JSONObject> discussions(SchoolServer server, int researchId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject d : server.list("discussions")) {
            if (d.getIntValue("researchId") == researchId) {
                result.add(d);
            }
        }
        result.sort(Comparator.comparing((JSONObject d) -> d.getString("discussTime")).thenComparingInt(CircleApi::discussId));
        return result;
    }

    /** A comment as the user sees it: its likes counted and whether the user liked it. */
    private static JSONObject discussion(JSONObject d, int userId) {
        JSONObject view = new JSONObject(true);
        view.putAll(d);
        JSONArray praise = (JSONArray) view.remove("praise");
        view.remove("rootId");
        view.put("discussCount", praise.size());
        view.put("discussLabel", praise.contains(userId) ? 1 : 0);
        return view;
    }

    private static int discussId(JSONObject d) {
        return d.getIntValue("discussId");
    }

    /** One page of a questionnaire's questions with the user's answers in them (null when none are left). */
    private static List<JSONObject> questions(SchoolServer server, JSONObject questionnaire, int userId, int pageCount, int pageSize) {
        List<JSONObject> all = new ArrayList<>();
        JSONArray list = questionnaire.getJSONArray("examineList");
        for (int i = 0; i < list.size(); i++) {
            JSONObject question = (JSONObject) list.getJSONObject(i).clone();
            String answer = null;
            for (JSONObject row : server.list("examineAnswers")) {
                if (row.getIntValue("userId") == userId && row.getIntValue("examineId") == question.getIntValue("examineId")) {
                    answer = row.getString("answer");
                }
            }
            if (question.getIntValue("typeId") == 3) {
                question.put("answer", answer);
            } else {
                JSONArray options = new JSONArray();
                for (int j = 0; j < question.getJSONArray("optionList").size(); j++) {
                    JSONObject option = (JSONObject) question.getJSONArray("optionList").getJSONObject(j).clone();
                    option.put("choose", answer != null && ("," + answer + ",").contains("," + option.getString("examineId") + ","));
                    options.add(option);
                }
                question.put("optionList", options);
            }
            all.add(question);
        }
        List<JSONObject> page = SchoolServer.page(all, pageCount, pageSize);
        return page.isEmpty() ? null : page;
    }

    /** The questionnaire (an interaction or a daily one) that holds the question, or null. */
    private static JSONObject questionnaireOf(SchoolServer server, int examineId) {
        List<JSONObject> all = new ArrayList<>(server.list("researches"));
        all.addAll(server.list("ncpQuestionnaires"));
        for (JSONObject questionnaire : all) {
            JSONArray list = questionnaire.getJSONArray("examineList");
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.getJSONObject(i).getIntValue("examineId") == examineId) {
                    return questionnaire;
                }
            }
        }
        return null;
    }

    private static List<JSONObject> ncpNewestFirst(SchoolServer server) {
        List<JSONObject> items = server.list("ncpQuestionnaires");
        items.sort(Comparator.comparing((JSONObject q) -> q.getString("createDate")).reversed());
        return items;
    }

    private static Object articles(SchoolServer server, String name, int pageCount) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject article : server.list(name)) {
            JSONObject item = new JSONObject(true);
            item.put("coverPic", article.get("coverPic"));
            item.put("title", article.get("title"));
            item.put("createTime", article.get("createTime"));
            item.put("link", server.address() + articlePath(article));
            items.add(item);
        }
        items.sort(Comparator.comparing((JSONObject a) -> a.getString("createTime")).reversed());
        return listAnswer(SchoolServer.page(items, pageCount, 10));
    }

    private static String articlePath(JSONObject article) {
        return "/circle/news/" + article.getIntValue("newsId") + ".html";
    }

    /** A list answer; an empty list answers with no data, as the app reads the end of a list. */
    private static Object listAnswer(List<JSONObject> items) {
        return items.isEmpty() ? SchoolServer.fail(1, "暂无数据") : SchoolServer.ok(items);
    }

    private static Map<String, Object> hint(Map<String, Object> answer, String statusHint) {
        answer.put("statusHint", statusHint);
        return answer;
    }

    /** An uploaded file's type by its first bytes: an amr voice clip, a png or (else) a jpg picture. */
    private static String suffix(byte[] file) {
        String head = new String(file, 0, Math.min(6, file.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("#!AMR") ? "amr" : head.startsWith("\u0089PNG") ? "png" : "jpg";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
