/*
 * Holds the server addresses the app requests, as string constants. PARENT_MAINURL is resolved
 * through address once, when the class is initialized. Constants built by concatenating it are
 * full URLs that follow that resolved server. The others are bare paths starting with "/mt/" that
 * carry no host. Because PARENT_MAINURL comes from a method call it is not a compile-time
 * constant, so the full-URL fields are set in declaration order at class initialization, while the
 * bare paths are compile-time constants that Java copies into the code that reads them.
 */
package com.example.administrator.stuparentapp.utils;

/**
 * All members are static, so no instance is needed. school.server must be set before the first
 * read of any field derived from PARENT_MAINURL, because the property is read only once; reading a
 * bare path constant does not initialize the class. PRIVACY_POLICY_URL already carries a query
 * string, so extra parameters must be joined to it with "&".
 */
public class UrlManager {
    /**
     * Must stay declared above every field that concatenates it: static fields are initialized top
     * to bottom, and a field placed above would read it while still null, giving a URL that starts
     * with "null". Example: with school.server unset, URL_LOGIN is this default address followed
     * by "/mt/esse/user/loginMt"; with the property set to a value S, it is S followed by the same
     * path.
     */
    public static final String PARENT_MAINURL = address("https://www.school-portal.example");//主地址

    /**
     * The server a request goes to: the given address, unless the school.server setting (a Java
     * system property) names another server, which then stands in for every address the app uses.
     */
    public static String address(String address) {
        // System.getProperty with a default returns the argument unchanged when school.server is
        // unset, even if that argument is null. A property value is used verbatim, so a trailing
        // slash in it would put a double slash into every URL built from it, since each appended
        // path begins with one.
        return System.getProperty("school.server", address);
    }


    //登录
    public static final String URL_LOGIN = PARENT_MAINURL + "/mt/esse/user/loginMt";
    /**
     * Like every prefixed constant, its whole value, host included, is fixed once class
     * initialization has run, so later property changes do not reach it.
     */
    public static final String URL_CODE_LOGIN = PARENT_MAINURL + "/mt/esse/user/loginCode";
    //绑定用户
    public static final String URL_BIND_USER = PARENT_MAINURL + "/mt/esse/user/handleUser";
    //忘记密码
    public static final String URL_FORGET_PASSWORD = PARENT_MAINURL + "/mt/esse/user/updPwdByAccount";
    //获取验证码（一般接口）
    public static final String URL_GET_CODE = "/mt/ligent/sms/sendCodeTempSMS";
    //检查手机号码是否存在
    public static final String URL_CHECK_PHONE_NUMBER = "/mt/user/getByMobile";
    //通过手机号修改密码
    public static final String URL_CHANGE_PSW = "/mt/user/updPwdByMobile";
    //验证验证码是否正确
    public static final String URL_VERIFY_CODE = "/mt/ligent/sms/verifySendCode";
    //更换手机号码
    public static final String URL_BINDING_PHONE = "/mt/user/bindingPhone";
    //获取推广图片
    public static final String URL_PROMO_PIC = "/mt/home/findPromoByType";
    //获取学生留言列表
    public static final String URL_GET_STU_MSG = "/mt/vade/content/findByStudent";
    //孩子留言
    public static final String URL_GET_STU_MSG_LIST = "/mt/vade/content/findByRoot";
    //获取校车位置
    public static final String URL_GET_BUS_LOCATION = "/mt/locate/follow/getPosition";
    //家长请假
    public static final String URL_ASK_FOR_LEAVE = "/mt/leave/student/record/insertLeave";
    //请假记录列表
    public static final String URL_ASK_FOR_LEAVE_LIST = "/mt/leave/student/record/findByStudent";
    //修改家长建议（进行修改就传值）回复家长建议（老师操作的时候就传值）
    public static final String URL_UPDATE_PARENT_SUGGESTION = "/mt/vade/content/updateContent";
    //作业列表
    public static final String URL_HOMEWORK_LIST = "/mt/card/homework/findHormworkByDate";
    //更新应用的地址
    public static final String URL_UPDATE_APK = "/mt/ligent/apk/getVersionUpdatesContent";
    //家长版获取最新的app版本信息
    public static final String URL_PRAENT_UPDATE_APK = PARENT_MAINURL + "/mt/base/version/findByType";
    //获取学生考试科目
    public static final String URL_GET_EXAM_SUBJECT_LIST = "/mt/exam/subject/findByStudent";
    //查询学生考试成绩
    public static final String URL_GET_SUBJECT_EXAM_SCORE = "/mt/exam/examscore/findByStudent";
    //删除请假
    public static final String URL_DELETE_LEAVE = "/mt/leave/student/record/deleteLeave";
    //修改请假
    public static final String URL_UPDATE_LEAVE = "/mt/leave/student/record/updateLeave";
    //获取最新的精神文明奖（周）列表
    public static final String URL_GET_CIVILIZATION_BY_WEEK = "/mt/card/civilized/findByWeek";
    //根据类型获取微帖列表
    public static final String URL_CLASS_CIRCLE_PIC = "/mt/push/advert/findByType";
    //获取微帖点赞数据
    public static final String URL_GET_PRAISE_LIST = "/mt/push/praises/findByType";
    //点赞(取消)
    public static final String URL_GOOD_FOR_COMMENT = "/mt/task/research/praise/insertPraise";
    //按周期获取评比荣誉
    public static final String URL_GET_CIVILIZATION_BY_CYCLE = "/mt/match/honour/findByCycle";
    //更新通知查看人数
    public static final String URL_CREATE_CHECKED_NOTIFY = "/mt/push/notify/updateCheckCount";
    //获取通知列表
    public static final String URL_NOTIFY_LIST = "/mt/push/notify/findByFolio";
    //获取人脸考勤记录
    public static final String URL_GET_FACE_RECORD_LIST = "/mt/face/attend/findByStudent";
    //删除研讨
    public static final String URL_DELETE_TEACHER_TALK = "/mt/task/research/deleteResearch";
    //获取校车护送记录
    public static final String URL_GET_STU_BUS_ERROR_MSG = "/mt/locate/escort/record/findByEscort";
    //添加评论
    public static final String URL_CREATE_COMMENT = "/mt/task/research/discuss/insertDiscuss";
    //获取校车站点列表
    public static final String URL_GET_BUS_ROUTE_STATION_LIST = "/mt/locate/bus/findByStudent";
    //获取家长-学生获奖记录
    public static final String URL_STU_PRIZE = "/mt/card/honour/student/findByFolio";
    //获取集体荣誉
    public static final String URL_ClASS_PRIZE = "/mt/card/honour/collective/findByFolio";
    //获取意见反馈
    public static final String URL_FOR_ADVICE = "/mt/pay/consutl/findConsult";
    //更新意见反馈
    public static final String URL_UPDATE_FOR_ADVICE = "/mt/pay/consutl/updateConsult";
    //校车-站点列表
    public static final String URL_SCHOOL_CAR_STATION_LIST = "/mt/locate/bus/findByPater";
    //获取AppSplash广告图片
    public static final String URL_GET_APP_SPLASH_PIC = PARENT_MAINURL + "/mt/base/promo/findPromoByType";
    //获取优秀作品
    public static final String URL_GOOD_WORKS = "/mt/card/works/findByFolio";
    //获取班级学生名单
    public static final String URL_GET_CLASS_STU_MSG = PARENT_MAINURL + "/mt/esse/user/findStudentByClass";
    //获取班级格言
    public static final String URL_GET_CLASS_MOTTO = "/mt/card/motto/getClassMotto";
    //获取学生-成长报告
    public static final String URL_GET_STU_GROW_UP_REPORT = "/mt/user/student/findGrowthReport";
    //获取学校和客服的电话号码
    public static final String URL_GET_PHONE_LIST = "/mt/base/telephone/findByUser";
    //获取学生打卡统计
    public static final String URL_GET_STU_CARD_RECORD = "/mt/clock/student/statistics/findByStudent";
    //添加停餐记录
    public static final String URL_CREATE_STOP_LUNCH = "/mt/kitchen/stopeat/insertStopeat";
    //删除停餐记录
    public static final String URL_DELETE_STOP_RECORD = "/mt/kitchen/stopeat/deleteStopeat";
    //获取家长学校列表
    public static final String URL_GET_STU_PARENT_SCHOOL_LIST = "/mt/push/news/findEducation";
    //获取停餐记录
    public static final String URL_GET_STOP_LUNCH_LIST = "/mt/kitchen/stopeat/findByUser";
    //获取缴费项目
    public static final String URL_GET_PAY_ITEM = "/mt/pay/order/findPayItem";
    //获取座位缴费信息
    public static final String URL_GET_PAY_SEATS = "/mt/pay/order/findPaySeating";
    //获取服务费
    public static final String URL_GET_PAY_MONEY = PARENT_MAINURL + "/mt/pay/item/getServiceFee";
    //微信支付
    public static final String URL_WECHAT_PAY = "/mt/pay/order/wechatPayment";
    //服务器端微信支付
    public static final String URL_SERVER_WECHAT_PAY = PARENT_MAINURL + "/mt/pay/record/wechatPay";
    //我的缴费－缴费记录
    public static final String URL_PAY_RECORD = "/mt/pay/bill/findReceipt";
    //获取班级相册
    public static final String URL_CLASS_PHOTOS = "/mt/card/album/findByFolio";
    //查询学生一周作业
    public static final String URL_HOMEWORK_LIST_WEEK = "/mt/card/homework/findByWeek";
    //获取某一天的日程
    public static final String URL_ONE_DAY_SCHDULE = "/mt/task/calendar/findCalendarByDate";
    //获取全部日程
    public static final String URL_ALL_SCHDULE = "/mt/task/calendar/findCalendarByUser";
    //创建日程
    public static final String URL_CREATE_SCHDULE = "/mt/task/calendar/insertCalendar";
    //修改日程
    public static final String URL_UPDETE_SCHDULE = "/mt/task/calendar/updateCalendar";
    //删除日程
    public static final String URL_DELETE_SCHDULE = "/mt/task/calendar/deleteCalendar";
    //查询日程到点提醒
    public static final String URL_ALL_SCHDULE_POINT = "/mt/task/calendar/findRemindByUser";
    //获取服务器公钥
    public static final String URL_GET_PUBLIC_KEY = "/mt/rsa/getPublicKey";
    //提交研讨答题
    public static final String URL_PUSH_EXAMINE_ANSWER = "/mt/task/research/examanswer/insertAnswer";
    //上传头像
    public static final String URL_UPLOAD_PERSONAL_PIC = "/mt/user/patriarch/uploadHeadPortrait";
    //上传作业核对人数
    public static final String URL_UPLOAD_CHECK_COUNT = "/mt/card/homework/updateCheckCount";
    //上传研讨核对人数
    public static final String URL_PUSH_CHECK_TARGET = "/mt/task/research/updateCheckCount";
    //获取研讨列表
    public static final String URL_TEACHER_TALK_LIST = "/mt/task/research/findByFolio";
    //获取研讨的详情
    public static final String URL_GET_INTERACTION_DETAIL = "/mt/task/research/findById";
    //获取评论
    public static final String URL_GET_CHILD_COMMENT = "/mt/task/research/discuss/findByGroup";
    //评论列表
    public static final String URL_COMMENT_LIST = "/mt/task/research/discuss/findByPage";
    //删除评论
    public static final String URL_DELETE_COMMENT = "/mt/task/research/discuss/deleteDiscuss";
    //获取心理健康列表
    public static final String URL_GET_MENTAL_HEALTH = "/mt/push/news/findMentalHealth";
    //获取校服列表
    public static final String URL_CHOOSE_SCHOOL_CLOTHES = "/mt/pay/uniform/findByAll";
    //服务器获取所有学校
    public static final String URL_GET_ALL_SCHOOL = PARENT_MAINURL + "/mt/esse/school/findByAll";
    //获取用户职位权限
    public static final String URL_PERMISSION = "/mt/home/findUserPosition";
    //按科目获取成绩
    public static final String URL_GET_SUBJECT_EXAM_RESULT = "/mt/vade/score/findBySubject";
    //隐私政策地址
    public static final String PRIVACY_POLICY_URL = PARENT_MAINURL + "/comm/base/protocol/view?type=1";

    /**
     * A full URL under /mt/base/sms, separate from the bare URL_VERIFY_CODE path under
     * /mt/ligent/sms; the two name different endpoints, and only this one carries the resolved
     * server.
     */
    public static final String URL_VERITY_SMSCODE = PARENT_MAINURL + "/mt/base/sms/verifySendCode";//验证短信验证码

    /**
     * Likewise a full URL, separate from the bare URL_GET_CODE path under /mt/ligent/sms, which
     * holds no host of its own.
     */
    public static final String URL_REQUEST_SEND_SMSCODE = PARENT_MAINURL + "/mt/base/sms/sendSMSCode";//发送短信验证码
    //获取疫苗接种名单
    public static final String URL_GET_NCP_LIST = "/mt/task/vaccin/findByFolio";
    //获取疫苗接种详情
    public static final String URL_GET_TODAY_NCP = "/mt/task/vaccin/findById";
}
