/*
 * Builds and sends the app's HTTP requests to its school services: each request method fills a
 * fresh xUtils RequestParams and then calls postHttp. A method sends its data in one of four ways:
 * plain form fields, a hand-built multipart body, an RSA-encrypted JSON payload with a sessionId,
 * or a raw JSON body supplied by the caller. postHttp forces a direct connection and posts the
 * request, and because the request methods return void, results and errors reach the caller only
 * through the CommonCallback it passes in. Base addresses come from three sources:
 * UrlManager.address with one fixed host for the calls from getAllSchoolMsg through
 * getUpdateApkInfo and for getAppSplashPic, DemoApplication.getSystemPath() for most other calls,
 * and UrlManager.address with a second host for recharge and queryCardRecord. The encrypted calls
 * need a PublicKey whose modulus and exponent feed getContentFromRSA and whose sessionId is sent
 * next to the ciphertext.
 */
package com.example.administrator.stuparentapp.utils;

import android.util.Log;

import com.example.administrator.stuparentapp.bean.AskForLeave;
import com.example.administrator.stuparentapp.bean.PublicKey;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.bean.UpdateForAdvice;
import com.example.administrator.stuparentapp.bean.WeChatPay;
import com.example.administrator.stuparentapp.chat.DemoApplication;

import java.io.File;
import java.net.Proxy;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * Callers reach it through getInstance, because the private constructor blocks outside
 * instantiation. Every request builds its own RequestParams, so the methods share no data beyond
 * the singleton reference.
 */
public class RequestUtils {
    /**
     * The class's only field. It stays null until the first getInstance call and then holds the
     * one shared instance.
     */
    private static RequestUtils single;
    private RequestUtils() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RequestUtils getInstance() {
        if (single == null) {
            single = new RequestUtils();
        }
        return single;
    }

    /**
     * 请求
     *
     * @param requestParams
     * @param commonCallback
     */
    public void postHttp(final RequestParams requestParams, Callback.CommonCallback<String> commonCallback) {

        // Proxy.NO_PROXY makes the connection go straight to the server and ignore any proxy set
        // on the device. Every request in this class passes through here, so changing this line
        // changes the routing for all endpoints at once.
        requestParams.setProxy(Proxy.NO_PROXY);

        // The request is handed to the library together with the caller's callback. Success,
        // error, cancellation and completion are reported only through that callback, because this
        // method returns nothing.
        x.http().post(requestParams, commonCallback);
    }

    /**
     * 获取所有学校信息
     *
     * @param callback
     */
    public void getAllSchoolMsg(Callback.CommonCallback<String> callback) {
        // Sends no fields at all, so the endpoint path alone decides what the server returns.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/esse/school/findByAll");
        postHttp(params, callback);
    }

    /**
     * 查询班级中的学生信息
     *
     * @param schoolId
     * @param classNum
     * @param callback
     */
    public void getStuMsgFromClass(int schoolId, int classNum, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/esse/user/findStudentByClass");
        params.addParameter("schoolId", schoolId);
        // The classNum argument goes out under the key classId. When editing, keep the server's
        // key names rather than the Java parameter names.
        params.addParameter("classId", classNum);
        postHttp(params, callback);
    }

    /**
     * 获取验证码
     *
     * @param userId
     * @param account
     * @param smsType
     * @param callback
     */
    public void getVeriftCode(int userId, String account, int smsType, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/base/sms/sendSMSCode");
        // userId, account and smsType are passed through unchanged. This method checks none of
        // them, so an empty account is still posted.
        params.addParameter("userId", userId);
        params.addParameter("account", account);
        params.addParameter("userType", 1); //家长端为1
        params.addParameter("smsType", smsType); //发送类型
        postHttp(params, callback);
    }

    /**
     * Checks a code against an account using the keys account and sendCode under the fixed-host
     * base. verityChangePswPhoneCode posts the same two keys to a different path under the system
     * base.
     */
    public void verityForgetPswPhoneCode(String account, String sendCode, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/base/sms/verifySendCode");
        params.addParameter("account", account);
        params.addParameter("sendCode", sendCode);
        postHttp(params, callback);
    }
    /**
     * 用户注册
     *
     * @param schoolId
     * @param studentId
     * @param account
     * @param password
     * @param code
     * @param callback
     */
    public void registerUser(int schoolId, int studentId, String account, String password, String code, Callback.CommonCallback<String> callback) {
        // All five fields are always sent as given. Nothing here checks for empty strings, and the
        // code argument goes out under the key sendCode.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/esse/user/handleUser");
        params.addParameter("schoolId", schoolId); //学校ID
        params.addParameter("studentId", studentId); //学生ID
        params.addParameter("account", account); //账号
        params.addParameter("password", password); //密码
        params.addParameter("sendCode", code); //验证码
        postHttp(params, callback);
    }

    /**
     * 获取校讯通金额
     *
     * @param callback
     */
    public void getXytPayItem(int schoolId, int stuId, Callback.CommonCallback<String> callback) {
        // The stuId argument is sent under the key userId, next to schoolId.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/pay/item/getServiceFee");
        params.addParameter("schoolId", schoolId);
        params.addParameter("userId", stuId);
        postHttp(params, callback);
    }

    /**
     * 支付校讯通金额
     *
     * @param stuId
     * @param price
     * @param callback
     */
    public void payXyt(int stuId, double price, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/pay/record/wechatPay");
        params.addParameter("userId", stuId);
        // price is a double and is added as given. No rounding to cents happens in this method, so
        // the caller owns the precision of the amount.
        params.addParameter("totalPrice", price);
        params.addParameter("platform", 1);
        postHttp(params, callback);
    }

    /**
     * 用户登录
     *
     * @param userName 账号
     * @param passWord
     * @param callback
     */
    public void login(String userName, String passWord, Callback.CommonCallback<String> callback) {
        // Posts the account and password as entered. The reply in the callback is the only sign of
        // whether the login worked.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/esse/user/loginMt");
        params.addParameter("account", userName); //账号
        params.addParameter("password", passWord); //密码
        postHttp(params, callback);
    }

    /**
     * 验证码登录
     *
     * @param userName 账号
     * @param sendCode 验证码
     * @param callback
     */
    public void loginForCode(String userName, String sendCode, Callback.CommonCallback<String> callback) {
        // Differs from login only in the path and in sending sendCode in place of password.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/esse/user/loginCode");
        params.addParameter("account", userName); //账号
        params.addParameter("sendCode", sendCode); //验证码
        postHttp(params, callback);
    }

    /**
     * 忘记密码
     *
     * @param account
     * @param password
     * @param callback
     */
    public void forgetPassword(String account, String password, Callback.CommonCallback<String> callback) {
        // Identifies the user by the account key under the fixed-host base. changePsw instead
        // identifies the user by mobile and posts to a different path on the system base.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/esse/user/updPwdByAccount");
        params.addParameter("userType", 1); //用户类型 1家长端
        params.addParameter("account", account); //手机号
        params.addParameter("password", password); //密码
        postHttp(params, callback);
    }

    /**
     * 获取app最新版本信息以及更新内容
     *
     * @param callback
     */
    public void getUpdateApkInfo(int applyId, Callback.CommonCallback<String> callback) {
        // applyId comes from the caller, while typeId is always the same constant, so only applyId
        // varies between calls.
        RequestParams params = new RequestParams(UrlManager.address("https://www.school-platform.example") + "/mt/base/version/findByType");
        params.addParameter("typeId", 3); //更新类型 3家长端
        params.addParameter("applyId", applyId); //应用id
        postHttp(params, callback);
    }

    /**
     * 获取权限
     *
     * @param callback
     */
    public void getPermission(int userId, Callback.CommonCallback<String> callback) {
        // From here on, most methods build their URL from DemoApplication.getSystemPath(). The
        // userId argument is sent under the key studentId.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/home/findUserPosition");
        params.addParameter("studentId", userId); //学生id
        postHttp(params, callback);
    }

    /**
     * Unlike the encrypted calls, this one sends userKey as a plain parameter and takes no
     * PublicKey.
     */
    public void getPublicKey(String userKey, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/rsa/getPublicKey");
        params.addParameter("userKey", userKey);
        postHttp(params, callback);
    }

    /**
     * Turns the JSON object into text with toString and encrypts that text with an RSA key built
     * from publicKey's modulus and exponent. Only the encryption step is inside the try. If it
     * throws, the stack trace is printed and null is returned, while an exception from building
     * the key goes up to the caller. For example, {"studentId":"42"} becomes the ciphertext that
     * getPaySeats sends.
     */
    private String getContentFromRSA(JSONObject jsonObject, PublicKey publicKey) {
        RSAPublicKey rsaPublicKey = RSAUtils.getPublicKey(publicKey.getModulus(), publicKey.getPublicExponent());
        String content = null;
        try {
            content = RSAUtils.encryptByPublicKey(jsonObject.toString(), rsaPublicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取可以选择座位号的日期
     *
     * @param callback
     */
    public void getPaySeats(int userId, PublicKey publicKey, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/order/findPaySeating");
        // The id is turned into a string before it goes into the map, so the JSON holds a string
        // value: userId 42 produces {"studentId":"42"} before encryption.
        Map<String, String> mapRequest = new HashMap();
        mapRequest.put("studentId", userId + "");
        // Only two body fields are sent: the encrypted JSON, and the sessionId in clear text. The
        // sessionId is taken from the same PublicKey that supplied the encryption key.
        params.addBodyParameter("ciphertext", getContentFromRSA(new JSONObject(mapRequest), publicKey));
        // The sessionId must come from the same PublicKey object that supplied the modulus and
        // exponent. Pairing a ciphertext with another key's sessionId would mix two sets of key
        // data.
        params.addBodyParameter("sessionId", publicKey.getSessionId());
        postHttp(params, callback);
    }

    /**
     * 获取旧的信息并且返回给前台
     *
     * @param orderId
     * @param studentId
     * @param callback
     */
    public void getForAdvice(int orderId, int studentId, Callback.CommonCallback<String> callback) {
        // Both ids are turned into strings with + "" and added as body parameters rather than
        // through addParameter.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/consutl/findConsult");
        params.addBodyParameter("orderId", orderId + "");
        params.addBodyParameter("studentId", studentId + "");
        postHttp(params, callback);

    }

    /**
     * Builds a multipart body by hand, so the form fields and the attached file go out as one
     * UTF-8 multipart request, which is then set directly on the params.
     */
    public void upDateForAdvice(UpdateForAdvice advice, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/consutl/updateConsult");
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("orderId", advice.getOrderId()));
        list.add(new KeyValue("studentId", advice.getStudentId()));
        list.add(new KeyValue("mobile", advice.getMobile()));
        list.add(new KeyValue("isBreakfast", advice.getIsBreakfast()));
        list.add(new KeyValue("isLunch", advice.getIsLunch()));
        list.add(new KeyValue("isUniform", advice.getIsUniform()));
        // uniformJson and stature are added only when isUniform is exactly 1. Any other value,
        // including 0, leaves both out, so uniform data left on the bean is not sent.
        if (advice.getIsUniform() == 1) {
            list.add(new KeyValue("uniformJson", advice.getUniformJson()));
            list.add(new KeyValue("stature", advice.getStature()));
        }
        // siteId is added only when isSchoolBus is 1. The isSchoolBus flag itself is added further
        // down, after isMessage.
        if (advice.getIsSchoolBus() == 1) {
            list.add(new KeyValue("siteId", advice.getSiteId()));
        }
        list.add(new KeyValue("isMessage", advice.getIsMessage()));
        list.add(new KeyValue("isSchoolBus", advice.getIsSchoolBus()));
        // filePath is always added as a File part, so the bean's path must be non-null, because
        // the File constructor throws NullPointerException on null. The file's existence is not
        // checked before sending.
        list.add(new KeyValue("filePath", new File(advice.getFilePath())));
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        postHttp(params, callback);
    }

    /**
     * 获取校车路线和站点
     *
     * @param callback
     */
    public void getSchoolBusStation(Callback.CommonCallback<String> callback) {
        // Sends no parameters; the route and station data are selected by the path alone.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/locate/bus/findByPater");
        postHttp(params, callback);

    }

    /**
     * @param orderId
     * @param studentId
     */
    public void getPayMsg(int orderId, int studentId, PublicKey publicKey, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/order/findPayItem");
        Map<String, String> mapRequest = new HashMap();
        // Both ids are turned into strings, so orderId 7 and studentId 42 give a map holding "7"
        // and "42", which is then encrypted the same way as in getPaySeats.
        mapRequest.put("orderId", orderId + "");
        mapRequest.put("studentId", studentId + "");
        params.addBodyParameter("ciphertext", getContentFromRSA(new JSONObject(mapRequest), publicKey));
        params.addBodyParameter("sessionId", publicKey.getSessionId());
        postHttp(params, callback);
    }

    /**
     * Encrypts the payment request with the same JSON-plus-RSA scheme as getPayMsg, but over five
     * fields taken from the WeChatPay bean.
     */
    public void weChatPay(WeChatPay pay, PublicKey publicKey, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/order/wechatPayment");
        Map<String, Object> mapRequest = new HashMap<>();
        mapRequest.put("orderId", pay.getOrderId() + "");
        mapRequest.put("patriarchId", pay.getPatriarchId() + "");
        mapRequest.put("studentId", pay.getStudentId() + "");
        // The map is typed Map<String, Object> so this value can be put in as getChargeTypeIds
        // returns it. The other four fields are turned into strings, while this one keeps its own
        // type inside the JSON.
        mapRequest.put("chargeTypeJson", pay.getChargeTypeIds());
        // Turned into a string before encryption, so a total of 99.5 appears in the JSON as
        // "99.5". The value is not reformatted here.
        mapRequest.put("totalPrice", pay.getTotalPrice() + "");
        params.addBodyParameter("ciphertext", getContentFromRSA(new JSONObject(mapRequest), publicKey));
        params.addBodyParameter("sessionId", publicKey.getSessionId());
        postHttp(params, callback);
    }

    /**
     * 获取收费详单
     *
     * @param studentId
     * @param callback
     */
    public void getPayRecord(int studentId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/bill/findReceipt");
        // Only the student id is sent, and it is added with addParameter rather than as a
        // stringified body field.
        params.addParameter("studentId", studentId); //学生
        postHttp(params, callback);
    }

    /**
     * 获取校服列表
     *
     * @param callback
     */
    public void getSchoolClothesList(Callback.CommonCallback<String> callback) {
        // Sends no fields; the uniform list is chosen by the path alone.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/pay/uniform/findByAll");
        postHttp(params, callback);

    }

    /**
     * 获取消息列表
     * @param stuId
     * @param pageNum
     * @param readFlag
     * @param callback
     */
    public void getNotifyList(int stuId, int pageNum, int readFlag, Callback.CommonCallback<String> callback) {

        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/push/notify/findByFolio");
        params.addParameter("userId", stuId);
        // pageNum goes out as pageCount and readFlag as readState. pageCount is the page key used
        // by the other paged calls in this class as well.
        params.addParameter("pageCount", pageNum);
        params.addParameter("readState", readFlag);
        postHttp(params, callback);
    }

    /**
     * 获取某日的作业列表
     * @param classId
     * @param time
     * @param callback
     */
    public void getHomeworkList(int classId, String time, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/card/homework/findHormworkByDate");
        // The classId argument is sent under the key classNum. The date string in time is passed
        // through without a format check.
        params.addParameter("classNum", classId); //班级id
        params.addParameter("studyDate", time); //日期
        postHttp(params, callback);
    }

    /**
     * 查看作业后上传一次
     * @param workId
     * @param stuId
     * @param callback
     */
    public void uploadCheckCount(int workId, int stuId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/card/homework/updateCheckCount");
        // Posts the homework and student pair under the keys homeworkId and studentId.
        params.addParameter("homeworkId", workId); //作业id
        params.addParameter("studentId", stuId); //学生id
        postHttp(params, callback);
    }

    /**
     * 作业每周
     * @param classId
     * @param stuId
     * @param callback
     */
    public void getHomeworkListWeek(int classId, int stuId, Callback.CommonCallback<String> callback) {

        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/card/homework/findByWeek");
        // Unlike getHomeworkList, this call sends a studentId and no date.
        params.addParameter("classNum", classId); //班级id
        params.addParameter("studentId", stuId); //学生id
        postHttp(params, callback);
    }

    /**
     * 验证手机号是否存在
     * @param phone
     * @param callback
     */
    public void checkPhoneNum(String phone, Callback.CommonCallback<String> callback) {

        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/user/getByMobile");
        // Sends the phone under the key mobile, together with the fixed userType used by the other
        // parent-side calls.
        params.addParameter("mobile", phone); //手机号
        params.addParameter("userType", 1); //家长端为1
        postHttp(params, callback);
    }

    /**
     * 修改密码的时候，用户更新密码
     * @param phone
     * @param pwd
     * @param callback
     */
    public void changePsw(String phone, String pwd, Callback.CommonCallback<String> callback) {

        // Identifies the user by mobile rather than by id. The new password is posted as given.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/user/updPwdByMobile");
        params.addParameter("mobile", phone);
        params.addParameter("password", pwd);
        params.addParameter("userType", 1); //家长端为1
        postHttp(params, callback);
    }

    /**
     * 获取手机验证码
     * @param userId
     * @param phone
     * @param sendType 发送类型
     * @param callback
     */
    public void getPhoneCode(int userId, String phone, int sendType, Callback.CommonCallback<String> callback) {
        // Counterpart of getVeriftCode on the system base and an sms path under /mt/ligent,
        // sending the phone under mobile instead of account.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/ligent/sms/sendCodeTempSMS");
        params.addParameter("userId", userId); //用户id
        params.addParameter("mobile", phone);    //手机号
        params.addParameter("userType", 1);        //用户类型 1家长
        params.addParameter("smsType", sendType);
        postHttp(params, callback);
    }

    /**
     * 校验手机验证码
     * @param phoneNum
     * @param code
     * @param callback
     */
    public void verityChangePswPhoneCode(String phoneNum, String code, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/ligent/sms/verifySendCode");
        // The phoneNum argument goes out under the key account, matching the key used by
        // verityForgetPswPhoneCode.
        params.addParameter("account", phoneNum);
        params.addParameter("sendCode", code);
        postHttp(params, callback);
    }

    /**
     * 上传头像
     * @param parentId
     * @param filePath
     * @param callback
     */
    public void uploadPersonalPic(String parentId, String filePath, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/user/patriarch/uploadHeadPortrait";
        RequestParams params = new RequestParams(url);
        // parentId is already a String here, so it is added as a body parameter without
        // conversion.
        params.addBodyParameter("patriarchId", parentId);
        // new File(filePath) needs a non-null path, because the constructor throws on null. The
        // file is attached without checking that it exists.
        params.addBodyParameter("filePath", new File(filePath));
        params.setMultipart(true); // xUtils 3.8 sends a file with other fields as multipart only when asked
        postHttp(params, callback);
    }

    /**
     * 更新绑定的手机号码
     * @param parentId
     * @param phoneNum
     * @param callback
     */
    public void updateBindingPhone(int parentId, String phoneNum,Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath()+"/mt/user/bindingPhone";
        RequestParams params = new RequestParams(url);
        // parentId is sent as userId and the new phone as mobile.
        params.addParameter("userId",parentId);
        params.addParameter("mobile",phoneNum);
        postHttp(params,callback);
    }

    public void getPromoPic(int stuIds, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/push/advert/findByType");
        // stuIds is sent as loginUserId. appType is a fixed constant, the same value that
        // getAppSplashPic sends.
        params.addParameter("loginUserId", stuIds);
        params.addParameter("appType", 2);
        postHttp(params, callback);
    }

    /**
     * 获取日程提醒
     * @param id
     * @param callback
     */
    public void getAllSchedulePoint(int id, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/task/calendar/findRemindByUser";
        RequestParams params = new RequestParams(url);
        // The reminder query and getAllSchedule send the same single field and differ only in
        // path.
        params.addParameter("loginUserId", id);
        postHttp(params, callback);
    }

    public void getAllSchedule(int id, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/task/calendar/findCalendarByUser";
        RequestParams params = new RequestParams(url);
        params.addParameter("loginUserId", id);
        postHttp(params, callback);
    }

    /**
     * Narrows the calendar query to one day by adding remindDate. The day string is sent without a
     * format check.
     */
    public void getOneDaySchedule(int stuId, String day, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/task/calendar/findCalendarByDate";
        RequestParams params = new RequestParams(url);
        params.addParameter("loginUserId", stuId);
        params.addParameter("remindDate", day);
        postHttp(params, callback);
    }

    /**
     * 创建日程信息
     * @param schedule
     * @param callback
     */
    public void createSchedule(Schedule schedule, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/task/calendar/insertCalendar";
        RequestParams params = new RequestParams(url);
        params.addParameter("loginUserId", schedule.getUserId());
        params.addParameter("content", schedule.getContent());
        params.addParameter("isRemind", schedule.getIsRemind());
        params.addParameter("startDate", schedule.getStartDate());
        params.addParameter("endDate", schedule.getEndDate());
        // remindTime, repeatMode and advanceNum are sent only when isRemind equals
        // Constants.REMIND. For any other value the entry is created with content and dates only.
        if (schedule.getIsRemind() == Constants.REMIND) {
            params.addParameter("remindTime", schedule.getRemindTime());
            params.addParameter("repeatMode", schedule.getRepeatMode());
            params.addParameter("advanceNum", schedule.getAdvanceNum());
        }
        postHttp(params, callback);
    }

    /**
     * Sends the same field set as createSchedule plus calendarId, which names the entry to change.
     * A field added to one of the two methods usually belongs in the other as well.
     */
    public void updateSchedule(Schedule schedule, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/task/calendar/updateCalendar";
        RequestParams params = new RequestParams(url);
        params.addParameter("loginUserId", schedule.getUserId());
        params.addParameter("calendarId", schedule.getCalendarId());
        params.addParameter("content", schedule.getContent());
        params.addParameter("isRemind", schedule.getIsRemind());
        params.addParameter("startDate", schedule.getStartDate());
        params.addParameter("endDate", schedule.getEndDate());
        // Same rule as createSchedule: the three reminder fields go out only when isRemind equals
        // Constants.REMIND.
        if (schedule.getIsRemind() == Constants.REMIND) {
            params.addParameter("remindTime", schedule.getRemindTime());
            params.addParameter("repeatMode", schedule.getRepeatMode());
            params.addParameter("advanceNum", schedule.getAdvanceNum());
        }
        postHttp(params, callback);
    }

    /**
     * 删除日程信息
     */
    public void deleteSchedule(int stuId, int id, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/task/calendar/deleteCalendar";
        RequestParams params = new RequestParams(url);
        // stuId is sent as loginUserId and id as calendarId.
        params.addParameter("loginUserId", stuId);
        params.addParameter("calendarId", id);
        postHttp(params, callback);
    }
    /**
     * 班级相册，第一页
     * @param classNum
     * @param callback
     */
    public void getClassPhotos(int classNum, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/card/album/findByFolio";
        RequestParams params = new RequestParams(url);
        params.addParameter("classNum", classNum);
        // pageCount is fixed at 1, so callers cannot request later pages through this method.
        params.addParameter("pageCount", 1);
        postHttp(params, callback);
    }

    /**
     * 学生荣誉，第一页
     * @param classNum
     * @param callback
     */
    public void getStuPrize(int classNum, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/card/honour/student/findByFolio";
        RequestParams params = new RequestParams(url);
        params.addParameter("classNum", classNum);
        // Same fixed first page as getClassPhotos, on the student honour path.
        params.addParameter("pageCount", 1);
        postHttp(params, callback);
    }

    /**
     * 发送请假
     * @param leave
     * @param callback
     */
    public void sendAskForLeave(AskForLeave leave, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/leave/student/record/insertLeave";
        RequestParams params = new RequestParams(url);
        // Every field is turned into a string with + "", so a null value becomes the text "null".
        // For example, a missing leaveReason is posted as "null" rather than left out.
        params.addBodyParameter("userId", leave.getUserId() + "");
        params.addBodyParameter("leaveDayCount", leave.getLeaveDayCount() + "");
        params.addBodyParameter("leaveReason", leave.getLeaveReason() + "");
        params.addBodyParameter("leaveStartDate", leave.getLeaveStartDate() + "");
        params.addBodyParameter("leaveEndDate", leave.getLeaveEndDate() + "");
        postHttp(params, callback);
    }

    /**
     * 获取请假列表
     * @param stuId
     * @param pageCount
     * @param callback
     */
    public void getAskForLeaveList(int stuId, int pageCount, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/leave/student/record/findByStudent";
        RequestParams params = new RequestParams(url);
        // userId is added as a stringified body field, while pageCount goes through addParameter.
        // The two styles are mixed within this one request.
        params.addBodyParameter("userId", stuId + "");
        params.addParameter("pageCount", pageCount);
        postHttp(params, callback);
    }

    /**
     * 收回请假
     * @param stuId
     * @param leavId
     * @param callback
     */
    public void deleteLeave(int stuId, int leavId, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/leave/student/record/deleteLeave";
        RequestParams params = new RequestParams(url);
        // stuId is sent as userId and leavId as leaveId.
        params.addParameter("userId", stuId);
        params.addParameter("leaveId", leavId);
        postHttp(params, callback);
    }

    public void updateLeave(AskForLeave leave, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/leave/student/record/updateLeave";
        RequestParams params = new RequestParams(url);
        // Unlike sendAskForLeave, the ids and day count use addParameter, and the reason and dates
        // are added as body parameters without + "" conversion.
        params.addParameter("userId", leave.getUserId());
        params.addParameter("leaveId", leave.getLeaveId());
        params.addParameter("leaveDayCount", leave.getLeaveDayCount());
        params.addBodyParameter("leaveReason", leave.getLeaveReason());
        params.addBodyParameter("leaveStartDate", leave.getLeaveStartDate());
        params.addBodyParameter("leaveEndDate", leave.getLeaveEndDate());
        postHttp(params, callback);
    }

    /**
     * 获取点赞列表
     * @param targetType
     * @param pageNum
     * @param callback
     */
    public void getPraiseList(int targetType, int pageNum, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/push/praises/findByType");
        // pageNum is sent as pageCount, and targetType is passed through unchanged.
        params.addParameter("pageCount", pageNum);
        params.addParameter("targetType", targetType);
        postHttp(params, callback);
    }

    /**
     * 每周文明班级
     * weekNum 周数
     * @param week
     * @param showAll
     * @param callback
     */
    public void getCivilizationClassFromWeek(int week, boolean showAll, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/card/civilized/findByWeek");
        // When showAll is true, weekNum is left out entirely, so the request carries no fields.
        // When it is false, the given week is sent.
        if (!showAll)
            params.addParameter("weekNum", week);
        postHttp(params, callback);
    }

    /**
     * 评比周期的内容
     * @param loginStudentId
     * @param cycle
     * @param showAll
     * @param callback
     */
    public void getCivilizationClassFromCycle(int loginStudentId, int cycle, boolean showAll, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/match/honour/findByCycle");
        params.addParameter("loginStudentId", loginStudentId);
        // loginStudentId is always sent. cycleNum is added only when showAll is false, following
        // the same pattern as getCivilizationClassFromWeek.
        if (!showAll)
            params.addParameter("cycleNum", cycle);
        postHttp(params, callback);
    }

    /**
     * 班级公约
     * @param classNum
     * @param callback
     */
    public void getClassMotto(int classNum, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/card/motto/getClassMotto");
        // One field, classNum.
        params.addParameter("classNum", classNum);
        postHttp(params, callback);
    }

    /**
     * 优秀作品
     * @param classNum
     * @param showAll
     * @param callback
     */
    public void getGoodWorks(int classNum, boolean showAll, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/card/works/findByFolio";
        RequestParams params = new RequestParams(url);
        params.addParameter("classNum", classNum);
        params.addParameter("pageCount", 1);
        // When showAll is true, the extra body field mark=ALL is added. pageCount stays 1 either
        // way.
        if (showAll)
            params.addBodyParameter("mark", "ALL");
        postHttp(params, callback);
    }

    /**
     * 班级荣誉，第一页
     * @param classNum
     * @param callback
     */
    public void getClassPrize(int classNum, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/card/honour/collective/findByFolio";
        RequestParams params = new RequestParams(url);
        params.addParameter("classNum", classNum);
        // Same fixed first page as getClassPhotos, on the collective honour path.
        params.addParameter("pageCount", 1);
        postHttp(params, callback);
    }

    /**
     * 获取电话列表
     * @param clazzId
     * @param callback
     */
    public void getPhoneList(int clazzId, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/base/telephone/findByUser";
        RequestParams params = new RequestParams(url);
        // The clazzId argument is sent under the key classNum.
        params.addParameter("classNum", clazzId);
        postHttp(params, callback);
    }

    /**
     * 新增停餐
     * @param userId
     * @param stopDate
     * @param stopChoose 停餐类型
     * @param stopStuIds
     * @param callback
     */
    public void createStopLunch(int userId, String stopDate, int stopChoose, String stopStuIds, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/kitchen/stopeat/insertStopeat");
        // stopChoose goes out as stopeatType. stopStuIds is a single string whose format is set by
        // the caller and passed through unchanged.
        params.addParameter("userId", userId);
        params.addParameter("stopeatDate", stopDate);
        params.addParameter("stopeatType", stopChoose);
        params.addParameter("studentIds", stopStuIds);
        postHttp(params, callback);

    }

    /**
     * 获取学生停餐记录
     * @param stuId
     * @param pageCount
     * @param callback
     */
    public void getStopLunchList(int stuId, int pageCount, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/kitchen/stopeat/findByUser";
        RequestParams params = new RequestParams(url);
        // Pages by pageCount like the other list calls, keyed by studentId.
        params.addParameter("studentId", stuId);
        params.addParameter("pageCount", pageCount);
        postHttp(params, callback);

    }

    public void deleteStopLunchRecord(int userId, int recordId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/kitchen/stopeat/deleteStopeat");
        // recordId is sent as stopeatId together with the userId.
        params.addParameter("stopeatId", recordId);
        params.addParameter("userId", userId);
        postHttp(params, callback);
    }

    /**
     * 获取开屏画面
     * @param callback
     */
    public void getAppSplashPic(Callback.CommonCallback<String> callback) {
        // Uses the fixed-host base like login, not getSystemPath, so it does not depend on the
        // system path being set.
        String addr = UrlManager.address("https://www.school-platform.example");
        RequestParams params = new RequestParams(addr + "/mt/base/promo/findPromoByType");
        params.addParameter("appType", 2);
        // appType and promoType are both fixed, so the request never varies.
        params.addParameter("promoType", 1); //开屏画面
        postHttp(params, callback);
    }

    /**
     * 提交通知已查看
     * @param loginUserId
     * @param notify
     * @param callback
     */
    public void createCheckedNotify(int loginUserId, int notify, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/push/notify/updateCheckCount");
        // notify is sent under the key notifyId, and loginUserId under userId.
        params.addParameter("userId", loginUserId);
        params.addParameter("notifyId", notify);
        postHttp(params, callback);
    }

    /**
     * 获取所有互动信息
     * @param userId
     * @param pageNum
     * @param researchType
     * @param researchState
     * @param callback
     */
    public void getInteractionList(int userId, int pageNum, int researchType, int researchState, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/findByFolio");
        // Four values are passed through. pageNum becomes pageCount and researchState becomes
        // researchStatus.
        params.addParameter("userId", userId);
        params.addParameter("pageCount", pageNum);
        params.addParameter("researchType", researchType);
        params.addParameter("researchStatus", researchState);
        postHttp(params, callback);
    }

    /**
     * 新增互动回复内容
     * @param researchId
     * @param loginUserId
     * @param discussId
     * @param content
     * @param filePaths
     * @param fileLength
     * @param callback
     */
    public void createComment(int researchId, int loginUserId,int discussId, String content, List<String> filePaths, int fileLength, Callback.CommonCallback<String> callback) {
        // Builds a UTF-8 multipart body so several files and the text fields go in one request.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/discuss/insertDiscuss");
        List<KeyValue> list = new ArrayList<>();
        // A non-null list adds one filePath part per entry, so two paths give two filePath parts
        // and an empty list gives none. A null list adds one filePath field holding an empty
        // string instead.
        if (filePaths != null) {
            for (int i = 0; i < filePaths.size(); i++) {
                list.add(new KeyValue("filePath", new File(filePaths.get(i))));
            }
        } else {
            list.add(new KeyValue("filePath", ""));
        }
        list.add(new KeyValue("researchId", researchId));
        list.add(new KeyValue("userId", loginUserId));
        // discussId is sent as replyId, and fileLength is sent as given rather than computed from
        // filePaths.
        list.add(new KeyValue("replyId", discussId));
        list.add(new KeyValue("content", content));
        list.add(new KeyValue("fileLength", fileLength));
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        postHttp(params, callback);
    }

    /**
     * 删除互动回复的内容
     * @param discussId 回复的评论或者答案的id
     * @param userId
     * @param callback
     */
    public void deleteComment(int discussId, int userId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/discuss/deleteDiscuss");
        // Sends the discussion id and user id under discussId and userId.
        params.addParameter("userId", userId);
        params.addParameter("discussId", discussId);
        postHttp(params, callback);
    }

    /**
     * 点赞
     *
     * @param discussId   回复评论的id
     * @param loginUserId
     * @param callback
     */
    public void goodForComment(int discussId, int loginUserId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/praise/insertPraise");
        // loginUserId is sent as userId and discussId under its own name.
        params.addParameter("userId", loginUserId);
        params.addParameter("discussId", discussId);
        postHttp(params, callback);
    }

    /**
     * 提交查看状态
     * @param loginUserId
     * @param researchId
     * @param callback
     */
    public void pushCheckTarget(int loginUserId, int researchId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/updateCheckCount");
        // Sends the user and research ids only; this method does no counting.
        params.addParameter("userId", loginUserId);
        params.addParameter("researchId", researchId);
        postHttp(params, callback);

    }

    /**
     * 获取互动详细内容
     * @param loginUserId
     * @param researchId
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public void getInteractionDetail(int loginUserId, int researchId, int pageNum, int pageSize, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/findById");
        params.addParameter("userId", loginUserId);
        params.addParameter("researchId", researchId);
        // pageNum goes out as pageCount, next to pageSize.
        params.addParameter("pageCount", pageNum);
        params.addParameter("pageSize", pageSize);
        postHttp(params, callback);
    }

    /**
     * 问卷调查提交答案
     * @param loginUserId
     * @param answer
     * @param callback
     */
    public void pushExamineAnswer(int loginUserId, String answer, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/examanswer/insertAnswer");
        params.addParameter("userId", loginUserId);
        params.addParameter("answerJson", answer);
        // The connect timeout is raised to 60 * 1000 ms, which is 60 seconds. The other calls keep
        // the library default, except getTodayNCPDetail and getNCPList.
        params.setConnectTimeout(60 * 1000);
        postHttp(params, callback);
    }

    /**
     * 获取评论下的评论
     * @param loginUserId
     * @param researchId
     * @param discussId 评论id
     * @param callback
     */
    public void getChildCommentList(int loginUserId, int researchId, int discussId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/research/discuss/findByGroup");
        params.addParameter("userId", loginUserId);
        params.addParameter("researchId", researchId);
        // Adds discussId to the user and research ids to pick one comment's replies.
        params.addParameter("discussId", discussId);
        postHttp(params, callback);
    }

    /**
     * 班车路线
     * @param loginStudentId
     * @param callback
     */
    public void getBusRouteStationList(int loginStudentId, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/locate/bus/findByStudent";
        RequestParams params = new RequestParams(url);
        // loginStudentId is sent as studentId.
        params.addParameter("studentId", loginStudentId);
        postHttp(params, callback);
    }

    /**
     * 打卡信息
     * @param loginStudentId
     * @param pageCount
     * @param callback
     */
    public void getStuSignInRecord(int loginStudentId, int pageCount, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/clock/student/statistics/findByStudent");
        // Paged with pageCount; the student is sent as studentId.
        params.addParameter("studentId", loginStudentId);
        params.addParameter("pageCount", pageCount);
        postHttp(params, callback);
    }

    /**
     * 获取护送记录
     * @param loginStudentId
     * @param pageCount
     * @param callback
     */
    public void getStuBusErrorMsg(int loginStudentId, int pageCount, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/locate/escort/record/findByEscort");
        // Same fields as getStuSignInRecord, on the escort record path.
        params.addParameter("studentId", loginStudentId);
        params.addParameter("pageCount", pageCount);
        postHttp(params, callback);
    }

    public void getStuMsg(int stuId, int gradeId, int termId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/vade/content/findByStudent");
        params.addParameter("studentId", stuId);
        // -1 means the value is left out: gradeId 5 with termId -1 sends studentId and gradeId
        // only. Both set to -1 send studentId alone.
        if (gradeId != -1) {
            params.addParameter("gradeId", gradeId);
        }
        if (termId != -1) {
            params.addParameter("termId", termId);
        }
        postHttp(params, callback);
    }

    public void getTermList(int stuId, Callback.CommonCallback<String> callback) {
        // Sends only studentId.
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/vade/content/findByRoot");
        params.addParameter("studentId", stuId);
        postHttp(params, callback);
    }

    public void getExamResult(int studentId, int studentGrade, int studentTerm, int subjectId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/vade/score/findBySubject");
        // All four ids are always sent. Unlike getStuMsg, there is no -1 check, so a -1 would be
        // posted as is.
        params.addParameter("studentId", studentId);
        params.addParameter("gradeId", studentGrade);
        params.addParameter("termId", studentTerm);
        params.addParameter("subjectId", subjectId);
        postHttp(params, callback);
    }

    public void updateParentSuggestion(int stuId, int gradeId, int termId, String content, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/vade/content/updateContent");
        params.addParameter("studentId", stuId);
        params.addParameter("gradeId", gradeId);
        params.addParameter("termId", termId);
        // columnKey is fixed, so this method writes only that one column of the content record.
        params.addParameter("columnKey", "parentsOpinion");
        params.addParameter("content", content);
        Log.d("YYYYYYYYYYYYYYY", stuId + " =======gradeId：" + gradeId + "=====termId?:" + termId + "======content" + content);
        postHttp(params, callback);
    }

    public void getExamScoreList(int stuId, int subject, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/exam/examscore/findByStudent");
        // stuId goes out as loginStudentId and subject as subjectId.
        params.addParameter("loginStudentId", stuId);
        params.addParameter("subjectId", subject);
        postHttp(params, callback);
    }

    public void getExamSubjectList(int stuId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/exam/subject/findByStudent");
        // stuId goes out as loginStudentId.
        params.addParameter("loginStudentId", stuId);
        postHttp(params, callback);
    }

    /**
     * 考评详细内容
     * @param loginId
     * @param researchId 为-1时不传researchId
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public void getTodayNCPDetail(int loginId, int researchId, int pageNum, int pageSize, final Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/vaccin/findById");
        params.addParameter("userId", loginId);
        if (researchId != -1) {
            // With researchId -1 the request carries userId, pageCount and pageSize only. Any
            // other value adds researchId.
            params.addParameter("researchId", researchId);
        }
        params.addParameter("pageCount", pageNum);
        params.addParameter("pageSize", pageSize);
        // The 60-second connect timeout here matches pushExamineAnswer and getNCPList.
        params.setConnectTimeout(60 * 1000);
        postHttp(params, callback);

    }

    public void getNCPList(int studentId, int pageNum, final Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/task/vaccin/findByFolio");
        params.addParameter("userId", studentId);
        params.addParameter("pageCount", pageNum);
        // Uses the same 60-second connect timeout as getTodayNCPDetail.
        params.setConnectTimeout(60 * 1000);
        postHttp(params, callback);
    }

    /**
     * 获取校车位置
     * busNo
     * @param callback
     */
    public void getBusLocation(String busNo, Callback.CommonCallback<String> callback) {
        String url = DemoApplication.getSystemPath() + "/mt/locate/follow/getPosition";
        RequestParams params = new RequestParams(url);
        // busNo is a string passed through without a check.
        params.addParameter("busNo", busNo);
        postHttp(params, callback);
    }

    public void getFaceRecordList(int studentId, int pageNum, int pageSize, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/face/attend/findByStudent");
        params.addParameter("studentId", studentId);
        // pageNum goes out as pageCount, next to pageSize.
        params.addParameter("pageCount", pageNum);
        params.addParameter("pageSize", pageSize);
        postHttp(params, callback);
    }

    /**
     * Takes pageNum before studentId, the reverse of getStuSignInRecord and similar calls, so
     * callers must keep the order straight.
     */
    public void getStuParentSchoolList(int pageNum, int studentId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/push/news/findEducation");
        params.addParameter("pageCount", pageNum);
        params.addParameter("loginStudentId", studentId);
        postHttp(params, callback);
    }


    public void getStuGrowUpReport(int studentId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/user/student/findGrowthReport");
        // studentId goes out as loginStudentId.
        params.addParameter("loginStudentId", studentId);
        postHttp(params, callback);
    }

    /**
     * Same argument order and fields as getStuParentSchoolList, on the mental health path.
     */
    public void getMentalHealthList(int pageNum, int studentId, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(DemoApplication.getSystemPath() + "/mt/push/news/findMentalHealth");
        params.addParameter("pageCount", pageNum);
        params.addParameter("loginStudentId", studentId);
        postHttp(params, callback);
    }

    /**
     * 充值
     * @param ciphertext
     * @param callback
     */
    public void recharge(String ciphertext,Callback.CommonCallback<String>callback){
        // Uses a second host through UrlManager.address, and the client-type query value is fixed
        // in the URL itself.
        RequestParams params = new  RequestParams(UrlManager.address("http://192.168.101.8:1001") + "/hpt/v2/Accounts/Recharge?client-type=4");
        // setAsJsonContent with setBodyContent makes the caller's ciphertext string the whole
        // request body as JSON. The encryption is done by the caller, not by getContentFromRSA.
        params.setAsJsonContent(true);
        params.setBodyContent(ciphertext);
        postHttp(params,callback);
    }
    public void queryCardRecord(String ciphertext, Callback.CommonCallback<String> callback){
        // Same raw JSON body and second host as recharge, but with no query string on the path.
        RequestParams  params = new RequestParams(UrlManager.address("http://192.168.101.8:1001") + "/hpt/v2/TransactionDetails/List");
        params.setAsJsonContent(true);
        params.setBodyContent(ciphertext);
        postHttp(params, callback);
    }
    public void getUpdateApkFromCom(Callback.CommonCallback<String> callback){

    }
}
