// Part of the school server's stand-in: start-up and account paths (splash picture, privacy page,
// app version, login, SMS codes).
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

        // the newest version of the app of one type (3: parent app) on one platform (applyId)
        server.route("/mt/base/version/findByType", (Request r) -> {
            for (JSONObject version : server.list("versions")) {
                if (version.getIntValue("typeId") == r.getInt("typeId") && version.getIntValue("applyId") == r.getInt("applyId")) {
                    return SchoolServer.ok(version);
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

        // 发送短信验证码 (smsType 1 register, 2 forgot password, 3 login)
        server.route("/mt/base/sms/sendSMSCode", (Request r) -> sendCode(server, r.get("account")));
        server.route("/mt/ligent/sms/sendCodeTempSMS", (Request r) -> sendCode(server, r.get("mobile")));

        // 校验短信验证码
        SchoolServer.Handler verify = (Request r) ->
                checkCode(r.get("account"), r.get("sendCode")) ? SchoolServer.ok() : SchoolServer.fail(0, "验证码错误");
        server.route("/mt/base/sms/verifySendCode", verify);
        server.route("/mt/ligent/sms/verifySendCode", verify);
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
