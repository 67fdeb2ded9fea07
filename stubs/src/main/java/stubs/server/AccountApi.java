// Part of the school server's stand-in: start-up and account paths (splash picture, privacy page,
// app version, login, SMS codes, register, service fee, passwords, login phone, head portrait).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubs.server.SchoolServer.Request;

class AccountApi {

    /** The last SMS code sent to each phone. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    static void register(SchoolServer server) throws IOException {
        JSONObject db = server.db;
        JSONObject splash = db.getJSONObject("splash");
        server.putFile(splash.getString("promoUrl"), resource(splash.getString("promoName")));
        server.putFile("/comm/base/protocol/view", db.getString("privacyPolicy").getBytes(StandardCharsets.UTF_8));

        // 开屏画面: appType 2 is the parent app, promoType 1 the splash picture
        server.route("/mt/base/promo/findPromoByType", (Request r) ->
                r.getInt("appType") == 2 && r.getInt("promoType") == 1 ? SchoolServer.ok(splash) : SchoolServer.ok());

        // the newest version of the app of one type (3: parent app) on one platform (applyId); the
        // download link on this server
        server.route("/mt/base/version/findByType", (Request r) -> {
            for (JSONObject version : server.list("versions")) {
                if (version.getIntValue("typeId") == r.getInt("typeId") && version.getIntValue("applyId") == r.getInt("applyId")) {
                    JSONObject answer = (JSONObject) version.clone();
                    answer.put("versionPath", server.address() + version.getString("versionPath"));
                    return SchoolServer.ok(answer);
                }
            }
            return SchoolServer.ok();
        });

        // 登录: the account and its md5 password
        server.route("/mt/esse/user/loginMt", (Request r) -> {
            JSONObject account = server.find("accounts", "account", r.get("account"));
            if (account == null || !account.getString("password").equals(r.get("password"))) {
                return SchoolServer.fail(0, "账号或密码错误");
            }
            return SchoolServer.ok(students(server, r.get("account")));
        });

        // 验证码登录
        server.route("/mt/esse/user/loginCode", (Request r) -> {
            if (!checkCode(r.get("account"), r.get("sendCode"))) {
                return SchoolServer.fail(0, "验证码错误");
            }
            return SchoolServer.ok(students(server, r.get("account")));
        });

        // 发送短信验证码 (smsType 1 register, 2 forgot password, 3 login); a phone that is already
        // registered still gets a register code (its account takes the new student), with 511 and a hint
        server.route("/mt/base/sms/sendSMSCode", (Request r) -> {
            String phone = r.get("account");
            boolean known = server.find("accounts", "account", phone) != null;
            if (r.getInt("smsType") != 1 && !known) {
                return SchoolServer.fail(0, "该手机号未注册");
            }
            Object answer = sendCode(server, phone);
            return known && r.getInt("smsType") == 1
                    ? SchoolServer.fail(511, "该手机号已注册，注册后学生将加入该账号，请用原密码登录") : answer;
        });
        // the logged-in app's codes (smsType 2 change password: the account's phone; 4 a new login phone)
        server.route("/mt/ligent/sms/sendCodeTempSMS", (Request r) -> {
            boolean known = server.find("accounts", "account", r.get("mobile")) != null;
            if (r.getInt("smsType") == 4 && known) {
                return SchoolServer.fail(0, "该手机号已被绑定");
            }
            return r.getInt("smsType") == 2 && !known ? SchoolServer.fail(0, "该手机号未注册") : sendCode(server, r.get("mobile"));
        });

        // 校验短信验证码
        SchoolServer.Handler verify = (Request r) ->
                checkCode(r.get("account"), r.get("sendCode")) ? SchoolServer.ok() : SchoolServer.fail(0, "验证码错误");
        server.route("/mt/base/sms/verifySendCode", verify);
        server.route("/mt/ligent/sms/verifySendCode", verify);

        // 注册: the schools with grades and classes; a class's students with the phone that registered each
        server.route("/mt/esse/school/findByAll", (Request r) -> SchoolServer.ok(db.getJSONObject("school")));
        server.route("/mt/esse/user/findStudentByClass", (Request r) -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject student : server.list("students")) {
                if (student.getIntValue("classId") == r.getInt("classId") && r.getInt("schoolId") == db.getJSONObject("school").getIntValue("schoolId")) {
                    JSONObject user = server.find("users", "studentId", student.get("studentId"));
                    JSONObject msg = new JSONObject(true);
                    msg.put("studentId", student.get("studentId"));
                    msg.put("studentName", student.get("studentName"));
                    msg.put("account", user == null ? null : user.get("account"));
                    result.add(msg);
                }
            }
            return SchoolServer.ok(result);
        });
        server.route("/mt/esse/user/handleUser", (Request r) -> {
            String phone = r.get("account");
            JSONObject student = server.find("students", "studentId", r.get("studentId"));
            if (student == null || r.getInt("schoolId") != db.getJSONObject("school").getIntValue("schoolId")) {
                return SchoolServer.fail(0, "找不到该学生");
            }
            if (server.find("users", "studentId", r.get("studentId")) != null) {
                return SchoolServer.fail(0, "该学生已注册");
            }
            if (!checkCode(phone, r.get("sendCode"))) {
                return SchoolServer.fail(0, "验证码错误");
            }
            if (server.find("accounts", "account", phone) == null) {
                JSONObject account = new JSONObject(true);
                account.put("account", phone);
                account.put("password", r.get("password"));
                db.getJSONArray("accounts").add(account);
            }
            int userId = server.nextId("users", "userId");
            JSONObject user = new JSONObject(true);
            user.put("userId", userId);
            user.put("account", phone);
            user.put("studentId", student.get("studentId"));
            user.put("isPay", 0);
            user.put("userKey", "uk-" + userId);
            user.put("openId", "");
            user.put("headPortrait", "");
            db.getJSONArray("users").add(user);
            Map<String, Object> msg = new HashMap<>();
            msg.put("schoolId", db.getJSONObject("school").get("schoolId"));
            msg.put("userId", userId);
            msg.put("studentName", student.get("studentName"));
            return SchoolServer.ok(msg);
        });

        // 校云通服务费: the school's fee for a user; paying asks for a WeChat prepay order, which stays
        // unpaid here (no WeChat app completes it)
        server.route("/mt/pay/item/getServiceFee", (Request r) -> {
            if (server.find("users", "userId", r.get("userId")) == null || r.getInt("schoolId") != db.getJSONObject("school").getIntValue("schoolId")) {
                return SchoolServer.fail(0, "找不到该用户");
            }
            return SchoolServer.ok(db.getJSONObject("serviceFee"));
        });
        server.route("/mt/pay/record/wechatPay", (Request r) -> {
            if (server.find("users", "userId", r.get("userId")) == null) {
                return SchoolServer.fail(0, "找不到该用户");
            }
            if (Double.parseDouble(r.get("totalPrice")) != db.getJSONObject("serviceFee").getDoubleValue("totalPrice")) {
                return SchoolServer.fail(0, "金额有误");
            }
            JSONObject order = new JSONObject(true);
            order.put("partnerId", "1900000109");
            order.put("prepayId", "wx" + System.currentTimeMillis() + random.nextInt(1000));
            order.put("pack", "Sign=WXPay");
            order.put("noncestr", Integer.toHexString(random.nextInt()));
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("sign", md5(order.toJSONString()));
            JSONObject record = new JSONObject(true);
            record.put("userId", r.getInt("userId"));
            record.put("prepayId", order.get("prepayId"));
            record.put("totalPrice", r.get("totalPrice"));
            record.put("isPay", 0);
            db.getJSONArray("serviceOrders").add(record);
            return SchoolServer.ok(order);
        });

        // 密码: reset by account (forgot), or by the bound phone once the app has found it (change)
        SchoolServer.Handler setPassword = (Request r) -> {
            JSONObject account = server.find("accounts", "account", r.get(r.params.containsKey("mobile") ? "mobile" : "account"));
            if (account == null) {
                return SchoolServer.fail(0, "该手机号未注册");
            }
            account.put("password", r.get("password"));
            return SchoolServer.ok();
        };
        server.route("/mt/esse/user/updPwdByAccount", setPassword);
        server.route("/mt/user/updPwdByMobile", setPassword);
        server.route("/mt/user/getByMobile", (Request r) ->
                server.find("accounts", "account", r.get("mobile")) == null ? SchoolServer.fail(0, "该手机号未注册") : SchoolServer.ok());

        // 更换登录手机: the app names its user by the student's id; the account moves to the new phone
        server.route("/mt/user/bindingPhone", (Request r) -> {
            JSONObject user = server.find("users", "studentId", r.get("userId"));
            String phone = r.get("mobile");
            if (user == null) {
                return SchoolServer.fail(0, "找不到该用户");
            }
            if (server.find("accounts", "account", phone) != null) {
                return SchoolServer.fail(0, "该手机号已被绑定");
            }
            String old = user.getString("account");
            server.find("accounts", "account", old).put("account", phone);
            for (JSONObject each : server.list("users")) {
                if (old.equals(each.getString("account"))) {
                    each.put("account", phone);
                }
            }
            return SchoolServer.ok();
        });

        // 上传头像: the parent's picture, stored and served; later logins answer it as headPortrait
        server.route("/mt/user/patriarch/uploadHeadPortrait", (Request r) -> {
            JSONObject user = server.find("users", "userId", r.get("patriarchId"));
            List<byte[]> file = r.files.get("filePath");
            if (user == null || file == null) {
                return SchoolServer.fail(0, user == null ? "找不到该用户" : "请选择图片");
            }
            String path = "/upload/head/" + user.get("userId") + "-" + System.currentTimeMillis() + ".png";
            server.putFile(path, file.get(0));
            user.put("headPortrait", path);
            Map<String, Object> msg = new HashMap<>();
            msg.put("headPortrait", user.get("headPortrait"));
            return SchoolServer.ok(msg);
        });
    }

    static String md5(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Makes a six-digit code for the phone and "sends" it: no phone is here, so it goes to the log. */
    static Object sendCode(SchoolServer server, String phone) {
        if (phone == null || !phone.matches("1[1-9]\\d{9}")) {
            return SchoolServer.fail(0, "手机号有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        server.log("SMS to " + phone + ": 验证码 " + code);
        return SchoolServer.ok();
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    static boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The login answer: one entry per student of the account, as PublicStuMsg. */
    static List<JSONObject> students(SchoolServer server, String account) {
        List<JSONObject> result = new ArrayList<>();
        JSONObject school = server.db.getJSONObject("school");
        for (JSONObject user : server.list("users")) {
            if (!account.equals(user.getString("account"))) {
                continue;
            }
            JSONObject student = server.find("students", "studentId", user.get("studentId"));
            JSONObject msg = new JSONObject(true);
            msg.put("userId", user.get("userId"));
            msg.put("schoolId", school.get("schoolId"));
            msg.put("schoolName", school.get("schoolName"));
            msg.put("studentId", student.get("studentId"));
            msg.put("studentName", student.get("studentName"));
            msg.put("className", student.get("className"));
            msg.put("classNum", student.get("classId"));
            msg.put("sexId", student.get("sexId"));
            msg.put("account", account);
            msg.put("userKey", user.get("userKey"));
            msg.put("openId", user.get("openId"));
            msg.put("isPay", user.get("isPay"));
            msg.put("headPortrait", user.get("headPortrait"));
            msg.put("systemPath", server.address());
            result.add(msg);
        }
        return result;
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = AccountApi.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }
}
