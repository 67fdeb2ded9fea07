// Part of the school server's stand-in: the fee paths (the student's order and class seating, the
// pre-payment consultation with uniforms and bus stations, the pay items, the WeChat prepay order,
// receipts), the one-card service's paths (/hpt/v2/..., JSON bodies) and stop-lunch records.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.SchoolServer.Request;

class PayApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(SchoolServer server) {
        // 缴费座位: the student's open order, the consult state and the class's seating
        server.route("/mt/pay/order/findPaySeating", (Request r) -> {
            JSONObject in = RsaSessions.decrypt(r.get("sessionId"), r.get("ciphertext"));
            JSONObject student = in == null ? null : server.find("students", "studentId", in.getIntValue("studentId"));
            if (student == null) {
                return SchoolServer.fail(0, "数据异常");
            }
            JSONObject order = server.find("payOrders", "studentId", student.getIntValue("studentId"));
            Map<String, Object> stu = new LinkedHashMap<>();
            stu.put("className", student.getString("className"));
            stu.put("studentName", student.getString("studentName"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("student", stu);
            if (order != null) {
                stu.put("admissionDate", order.getString("admissionDate"));
                List<Map<String, Object>> seats = new ArrayList<>();
                for (JSONObject classmate : server.list("students")) {
                    if (classmate.getIntValue("classId") == student.getIntValue("classId")) {
                        JSONObject theirs = server.find("payOrders", "studentId", classmate.getIntValue("studentId"));
                        Map<String, Object> seat = new LinkedHashMap<>();
                        seat.put("studentId", classmate.getIntValue("studentId"));
                        seat.put("studentName", classmate.getString("studentName"));
                        seat.put("isPay", theirs != null && allPaid(server, theirs) ? 1 : 0);
                        seats.add(seat);
                    }
                }
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("orderId", order.getIntValue("orderId"));
                o.put("title", order.getString("title"));
                o.put("seatingList", seats);
                data.put("order", o);
                data.put("consultState", order.getIntValue("consultState"));
            }
            return SchoolServer.ok(data);
        });

        // 征求意见: the consultation as the parent last answered it
        server.route("/mt/pay/consutl/findConsult", (Request r) -> {
            JSONObject order = order(server, r.getInt("orderId"), r.getInt("studentId"));
            if (order == null) {
                return SchoolServer.fail(0, "暂无缴费单");
            }
            JSONObject student = server.find("students", "studentId", order.getIntValue("studentId"));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : objects(order.getJSONArray("consultItems"))) {
                JSONObject copy = (JSONObject) item.clone();
                copy.put("isPay", order.getJSONArray("paidTypeIds").contains(item.getIntValue("chargeTypeId")) ? 1 : 0);
                copy.put("stature", order.getString("stature"));
                items.add(copy);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", order.getString("title"));
            data.put("className", student.getString("className"));
            data.put("studentName", student.getString("studentName"));
            data.put("mobile", order.getString("mobile"));
            data.put("isNewStudent", order.getIntValue("isNewStudent"));
            data.put("prologue", order.getString("prologue"));
            data.put("uniformList", order.getJSONArray("uniformList"));
            data.put("itemList", items);
            return SchoolServer.ok(data);
        });

        // 更新征求意见: the answers, the uniforms and station chosen, and the signature
        server.route("/mt/pay/consutl/updateConsult", (Request r) -> {
            JSONObject order = order(server, r.getInt("orderId"), r.getInt("studentId"));
            if (order == null) {
                return SchoolServer.fail(0, "暂无缴费单");
            }
            if (r.files.get("filePath") == null) {
                return SchoolServer.fail(0, "请签名");
            }
            JSONObject site = null;
            if (r.getInt("isSchoolBus") == 1) {
                site = site(server, r.getInt("siteId"));
                if (site == null) {
                    return SchoolServer.fail(0, "站点不存在");
                }
            }
            JSONArray paid = order.getJSONArray("paidTypeIds");
            String[] answers = {null, null, "isSchoolBus", "isBreakfast", "isLunch", "isUniform", "isMessage"};
            for (JSONObject item : objects(order.getJSONArray("consultItems"))) {
                int type = item.getIntValue("chargeTypeId");
                if (!paid.contains(type)) {
                    item.put("isAgree", r.getInt(answers[type]) == 1 ? 1 : 0);
                }
                if (type == 2 && site != null) {
                    item.put("siteId", site.getIntValue("siteId"));
                    item.put("siteName", site.getString("siteName"));
                    item.put("sitePrice", site.getString("totalPrice"));
                }
            }
            if (site != null) {
                JSONObject def = new JSONObject();
                def.put("siteId", site.getIntValue("siteId"));
                def.put("siteName", site.getString("siteName"));
                def.put("sitePrice", site.getIntValue("totalPrice"));
                server.db.put("payDefSite", def);
            }
            if (r.getInt("isUniform") == 1) {
                order.put("uniformList", JSON.parseArray(r.get("uniformJson")));
                order.put("stature", r.get("stature"));
            }
            order.put("mobile", r.get("mobile"));
            order.put("consultState", 1);
            String sign = "/pay/sign/" + order.getIntValue("orderId") + ".png";
            server.putFile(sign, r.files.get("filePath").get(0));
            order.put("signPath", sign);
            return SchoolServer.ok();
        });

        // 校车站点: the bus lines with their stations, and the station chosen last
        server.route("/mt/locate/bus/findByPater", (Request r) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("defSite", server.db.getJSONObject("payDefSite"));
            data.put("busList", server.db.getJSONArray("payBusLines"));
            return SchoolServer.ok(data);
        });

        // 校服
        server.route("/mt/pay/uniform/findByAll", (Request r) -> SchoolServer.ok(server.list("payUniforms")));

        // 缴费项目: the order's fixed fees and the services agreed to, with what is paid
        server.route("/mt/pay/order/findPayItem", (Request r) -> {
            JSONObject in = RsaSessions.decrypt(r.get("sessionId"), r.get("ciphertext"));
            JSONObject order = in == null ? null : order(server, in.getIntValue("orderId"), in.getIntValue("studentId"));
            if (order == null) {
                return SchoolServer.fail(0, "暂无缴费单");
            }
            JSONObject student = server.find("students", "studentId", order.getIntValue("studentId"));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("orderId", order.getIntValue("orderId"));
            o.put("title", order.getString("title"));
            Map<String, Object> stu = new LinkedHashMap<>();
            stu.put("className", student.getString("className"));
            stu.put("studentName", student.getString("studentName"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", o);
            data.put("student", stu);
            data.put("itemList", payItems(server, order));
            return SchoolServer.ok(data);
        });

        // 微信支付: a prepay order for the chosen unpaid items at the server's own prices; it
        // stays unpaid, since no WeChat app is here to pay it
        server.route("/mt/pay/order/wechatPayment", (Request r) -> {
            JSONObject in = RsaSessions.decrypt(r.get("sessionId"), r.get("ciphertext"));
            JSONObject order = in == null ? null : order(server, in.getIntValue("orderId"), in.getIntValue("studentId"));
            if (order == null) {
                return SchoolServer.fail(0, "暂无缴费单");
            }
            List<JSONObject> chosen = objects(JSON.parseArray(in.getString("chargeTypeJson")));
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject c : chosen) {
                JSONObject item = null;
                for (JSONObject candidate : payItems(server, order)) {
                    if (candidate.getIntValue("chargeTypeId") == c.getIntValue("chargeTypeId") && candidate.getIntValue("isPay") == 0) {
                        item = candidate;
                    }
                }
                if (item == null || item.getBigDecimal("totalPrice").compareTo(c.getBigDecimal("totalPrice")) != 0) {
                    return SchoolServer.fail(0, "缴费项目有误");
                }
                sum = sum.add(item.getBigDecimal("totalPrice"));
            }
            if (chosen.isEmpty() || sum.compareTo(in.getBigDecimal("totalPrice")) != 0) {
                return SchoolServer.fail(0, "缴费金额有误");
            }
            JSONObject prepay = new JSONObject(new LinkedHashMap<>());
            prepay.put("prepayId", "wx" + System.currentTimeMillis());
            prepay.put("orderId", order.getIntValue("orderId"));
            prepay.put("studentId", order.getIntValue("studentId"));
            prepay.put("patriarchId", in.getIntValue("patriarchId"));
            prepay.put("chargeTypeJson", chosen);
            prepay.put("totalPrice", sum);
            prepay.put("state", "NOTPAY");
            server.db.getJSONArray("payPrepays").add(prepay);
            Map<String, Object> answer = new LinkedHashMap<>();
            // The app id and partner id here are fixed values, and the sign below is the MD5 of
            // this map's toString text (for example "{appId=..., partnerId=...}") with no merchant
            // key. WeChat Pay's app payment signs the sorted key=value pairs joined by & with the
            // merchant key appended, so this answer would not pass a real WeChat check.
            answer.put("appId", "wx0000000000000000");
            answer.put("partnerId", "1900000109");
            answer.put("prepayId", prepay.getString("prepayId"));
            answer.put("pack", "Sign=WXPay");
            answer.put("noncestr", Long.toHexString(System.nanoTime()));
            answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.put("sign", md5(answer.toString()));
            return SchoolServer.ok(answer);
        });

        // 收费详单: the student's paid bills
        server.route("/mt/pay/bill/findReceipt", (Request r) -> {
            List<Map<String, Object>> bills = new ArrayList<>();
            for (JSONObject bill : server.list("payBills")) {
                if (bill.getIntValue("studentId") == r.getInt("studentId")) {
                    List<String> names = new ArrayList<>();
                    BigDecimal total = BigDecimal.ZERO;
                    for (JSONObject line : objects(bill.getJSONArray("billList"))) {
                        names.add(line.getString("typeName"));
                        total = total.add(line.getBigDecimal("totalPrice"));
                    }
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("title", bill.getString("title"));
                    record.put("typeNames", String.join("、", names));
                    record.put("totalPrice", total);
                    record.put("payTime", bill.getString("payTime"));
                    record.put("studentName", server.find("students", "studentId", bill.getIntValue("studentId")).getString("studentName"));
                    record.put("billList", bill.getJSONArray("billList"));
                    bills.add(record);
                }
            }
            return SchoolServer.ok(bills);
        });

        // 一卡通充值 (JSON body; the one-card service answers cash or error)
        server.route("/hpt/v2/Accounts/Recharge", (Request r) -> {
            JSONObject in = r.json();
            JSONObject account = server.find("cardAccounts", "accountNo", in.getString("accountNo"));
            BigDecimal amount = new BigDecimal(in.getString("amount"));
            if (account == null || amount.signum() <= 0) {
                return error(account == null ? "账户不存在" : "充值金额有误");
            }
            String balance = account.getBigDecimal("balance").add(amount).setScale(2).toPlainString();
            JSONObject t = new JSONObject(new LinkedHashMap<>());
            t.put("transactionNumber", in.getString("transactionNumber"));
            t.put("transactionDescription", "充值");
            t.put("transactionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            t.put("transactionAmount", amount.setScale(2).toPlainString());
            t.put("increase", true);
            t.put("finalBalance", balance);
            account.getJSONArray("transactions").add(t);
            account.put("balance", balance);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cash", balance);
            return answer;
        });

        // 一卡通交易明细: newest first, pages from 0, within the time range when one is given
        server.route("/hpt/v2/TransactionDetails/List", (Request r) -> {
            JSONObject in = r.json();
            JSONObject search = in.getJSONObject("searchParameters");
            JSONObject account = server.find("cardAccounts", "accountNo", search.getString("accountNo"));
            if (account == null) {
                return error("账户不存在");
            }
            String start = search.getString("startTime");
            String end = search.getString("endTime");
            if (end != null && end.length() == 10) {
                end += " 23:59:59";
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject t : objects(account.getJSONArray("transactions"))) {
                String time = t.getString("transactionTime");
                if ((start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)) {
                    found.add(t);
                }
            }
            found.sort(Comparator.comparing((JSONObject t) -> t.getString("transactionTime")).reversed());
            List<JSONObject> page = SchoolServer.page(found, in.getIntValue("pageIndex") + 1, in.getIntValue("pageSize"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("transactions", page.isEmpty() ? null : page);
            return answer;
        });

        // 停餐记录, newest day first, by 10
        server.route("/mt/kitchen/stopeat/findByUser", (Request r) -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject record : server.list("stopLunch")) {
                if (record.getIntValue("studentId") == r.getInt("studentId")) {
                    JSONObject copy = (JSONObject) record.clone();
                    copy.put("weekName", WEEK[LocalDate.parse(record.getString("stopeatDate")).getDayOfWeek().getValue() - 1]);
                    records.add(copy);
                }
            }
            records.sort(Comparator.comparing((JSONObject t) -> t.getString("stopeatDate")).reversed());
            return SchoolServer.ok(SchoolServer.page(records, r.getInt("pageCount"), 10));
        });

        // 新增停餐 (stopeatType 1 breakfast, 2 lunch, 3 both): from tomorrow on; the meals wait
        // for the canteen (1)
        server.route("/mt/kitchen/stopeat/insertStopeat", (Request r) -> {
            String date = r.get("stopeatDate");
            int type = r.getInt("stopeatType");
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") || type < 1 || type > 3) {
                return SchoolServer.fail(0, "参数有误");
            }
            if (!LocalDate.parse(date).isAfter(LocalDate.now())) {
                return SchoolServer.fail(0, "停餐需提前一天申请");
            }
            for (String id : r.get("studentIds").split(",")) {
                JSONObject record = null;
                for (JSONObject candidate : server.list("stopLunch")) {
                    if (candidate.getString("studentId").equals(id.trim()) && candidate.getString("stopeatDate").equals(date)) {
                        record = candidate;
                    }
                }
                if (record == null) {
                    record = new JSONObject(new LinkedHashMap<>());
                    record.put("stopeatId", server.nextId("stopLunch", "stopeatId"));
                    record.put("studentId", Integer.parseInt(id.trim()));
                    record.put("stopeatDate", date);
                    record.put("isStopBreakfast", -1);
                    record.put("isStopLunch", -1);
                    server.db.getJSONArray("stopLunch").add(record);
                }
                if (type != 2) {
                    record.put("isStopBreakfast", 1);
                }
                if (type != 1) {
                    record.put("isStopLunch", 1);
                }
            }
            return SchoolServer.ok();
        });

        // 撤回停餐: only a parent's own student's record with a meal still waiting
        server.route("/mt/kitchen/stopeat/deleteStopeat", (Request r) -> {
            JSONObject record = server.find("stopLunch", "stopeatId", r.getInt("stopeatId"));
            JSONObject user = server.find("users", "userId", r.getInt("userId"));
            if (record == null || user == null || user.getIntValue("studentId") != record.getIntValue("studentId")) {
                return SchoolServer.fail(0, "停餐记录不存在");
            }
            if (record.getIntValue("isStopBreakfast") != 1 && record.getIntValue("isStopLunch") != 1) {
                return SchoolServer.fail(0, "已停餐，无法撤回");
            }
            server.db.getJSONArray("stopLunch").remove(record);
            return SchoolServer.ok();
        });
    }

    private static JSONObject order(SchoolServer server, int orderId, int studentId) {
        JSONObject order = server.find("payOrders", "orderId", orderId);
        return order != null && order.getIntValue("studentId") == studentId ? order : null;
    }

    private static JSONObject site(SchoolServer server, int siteId) {
        for (JSONObject line : server.list("payBusLines")) {
            for (JSONObject site : objects(line.getJSONArray("siteList"))) {
                if (site.getIntValue("siteId") == siteId) {
                    return site;
                }
            }
        }
        return null;
    }

    /** The order's items to pay: its fixed fees, then each service agreed to at its price. */
    private static List<JSONObject> payItems(SchoolServer server, JSONObject order) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject fee : objects(order.getJSONArray("payItems"))) {
            items.add((JSONObject) fee.clone());
        }
        for (JSONObject consult : objects(order.getJSONArray("consultItems"))) {
            if (consult.getIntValue("isAgree") == 1) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("chargeTypeId", consult.getIntValue("chargeTypeId"));
                item.put("typeName", consult.getString("typeNick"));
                item.put("totalPrice", price(order, consult));
                item.put("isMust", 0);
                items.add(item);
            }
        }
        for (JSONObject item : items) {
            item.put("isPay", order.getJSONArray("paidTypeIds").contains(item.getIntValue("chargeTypeId")) ? 1 : 0);
        }
        return items;
    }

    private static BigDecimal price(JSONObject order, JSONObject consult) {
        switch (consult.getIntValue("chargeTypeId")) {
            case 2:
                return consult.getBigDecimal("sitePrice");
            case 5:
                BigDecimal sum = BigDecimal.ZERO;
                for (JSONObject uniform : objects(order.getJSONArray("uniformList"))) {
                    sum = sum.add(uniform.getBigDecimal("unitPrice").multiply(BigDecimal.valueOf(uniform.getIntValue("payCount"))));
                }
                return sum;
            default:
                return consult.getBigDecimal("typePrice");
        }
    }

    private static boolean allPaid(SchoolServer server, JSONObject order) {
        for (JSONObject item : payItems(server, order)) {
            if (item.getIntValue("isPay") == 0) {
                return false;
            }
        }
        return true;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", message);
        return answer;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
