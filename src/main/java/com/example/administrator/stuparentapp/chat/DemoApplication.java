/*
 * Application subclass that sets up app-wide services when the process starts and then acts as a
 * shared holder for global state. onCreate always initialises logging, the foreground listener,
 * xUtils and the push factory, while the hot-fix listener, Bugly crash reporting, the greenDAO
 * database, the activity and id lists and push channel registration are done in initOtherSDK,
 * which onCreate calls only when the stored privacy flag equals 1. Other code reaches the single
 * instance through the static getInstance and reads or changes the flags, school id, WeChat
 * settings and DAO session kept here. isSocketNeed decides whether returning to the foreground
 * reconnects WsManager.
 */
package com.example.administrator.stuparentapp.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.anye.greendao.gen.DaoMaster;
import com.anye.greendao.gen.DaoSession;
import com.anye.greendao.gen.MySQLiteOpenHelper;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.websocket.ForegroundCallbacks;
import com.example.administrator.stuparentapp.websocket.WsManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class DemoApplication extends Application {

    private static final String TAG = "DemoApplication";

    /**
     * Both statics are assigned in onCreate, so they are null for any code that reads them before
     * the application object has been created.
     */
    public static Context applicationContext;
    private static DemoApplication instance;

    /**
     * mDaoMaster and mDaoSession are only set by setDatabase inside initOtherSDK; without privacy
     * consent getDaoSession returns null.
     */
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static String currentUserNick = "";

    public final String PREF_USERNAME = "username";
    public int schoolId;
    /**
     * Like mActivitys, this list is only created in initOtherSDK and stays null until that method
     * has run.
     */
    public List<String> mAtIds;
    private SQLiteDatabase db;
    MySQLiteOpenHelper mHelper;
    /**
     * Plain instance flags with matching getters and setters below; they start false and nothing
     * in this class reads them itself.
     */
    public boolean isUpdatePLessonList = false;
    public boolean isUpdateSdList = false;
    public boolean isUpdateFileList = false;
    public boolean isMyFolder = false;


    public int getSchoolId() {
        return schoolId;
    }

    /**
     * Returns the value it has just stored, so a caller can assign and use the id in one
     * expression.
     */
    public int setSchoolId(int schoolId) {
        this.schoolId = schoolId;
        return schoolId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public int getWechatIdTpye() {
        return wechatIdType;
    }

    public void setWechatIdType(int wechatIdType) {
        this.wechatIdType = wechatIdType;
    }

    /**
     * Stays 0 until setWechatIdType is called; note the getter is spelled getWechatIdTpye.
     */
    int wechatIdType = 0;
    public String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static List<Activity> mActivitys;

    /*web socket*/

    public boolean isSocketNeed = false;


    /**
     * Order matters: the logger adapter is added first so later Logger calls print, and the static
     * context is set before PushServiceFactory.init receives it. The third-party setup depends on
     * the stored int: only the value 1 runs initOtherSDK, any other value skips it, including
     * whatever the helper returns when nothing has been stored.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initLog();
        initAppStatusListener();
        applicationContext = this;
        instance = this;
        x.Ext.init(this);
        //阿里云推送
        PushServiceFactory.init(applicationContext);
        int isAgree = SharedPreferencesUtil.getIntDataFromSP(this,"PRIVACY_URL","IS_AGREE_PRAVACY");
        if(isAgree == 1){    //已经同意隐私政策才初始化第三方SDK
            initOtherSDK();
        }
    }

    /**
     * Public so it can also run after onCreate, once consent exists; each call replaces mActivitys
     * and mAtIds with new empty lists and opens a new database session.
     */
    public void initOtherSDK(){
        //下面初始化的第三方 功能
        // 设置开启热更新能力
        Beta.enableHotfix = true;
        // 设置是否自动下载热更新补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否自动热更新补丁
        Beta.canAutoPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        // Callbacks only log paths and messages and show short toasts; none of them change state
        // in this class.
        Beta.betaPatchListener = new BetaPatchListener() {

            @Override
            public void onPatchReceived(String patchPath) {

                //补丁下载地址
                LogUtil.w("补丁下载地址：" + patchPath);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage uses long arithmetic before the int cast and yields 0 when
                // totalLength is 0; for example 512 of 2048 bytes gives 512*100/2048 = 25, shown
                // as the downloading text followed by 25%.
                Toast.makeText(TinkerManager.getApplication(),
                        String.format(Locale.getDefault(), "%s %d%%",
                                Beta.strNotificationDownloading,
                                (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)),
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onDownloadSuccess(String patchPath) {
                //补丁下载成功
                Toast.makeText(TinkerManager.getApplication(), "系统修复启动", Toast.LENGTH_SHORT).show();
                LogUtil.w("补丁下载成功：" + patchPath);
            }

            @Override
            public void onDownloadFailure(String msg) {
                //补丁下载失败
                Toast.makeText(TinkerManager.getApplication(), "系统修复启动失败", Toast.LENGTH_SHORT).show();
                LogUtil.w("补丁下载失败：" + msg);
            }

            @Override
            public void onApplySuccess(String msg) {
                //补丁应用成功
                Toast.makeText(TinkerManager.getApplication(), "系统修复成功", Toast.LENGTH_SHORT).show();
                LogUtil.w("补丁应用成功：" + msg);
            }

            @Override
            public void onApplyFailure(String msg) {
                //补丁应用失败
                Toast.makeText(TinkerManager.getApplication(), "系统修复失败", Toast.LENGTH_SHORT).show();
                LogUtil.w("补丁应用失败：" + msg);
            }

            @Override
            public void onPatchRollback() {
                //补丁回滚
                LogUtil.w("==============onPatchRollback======");
            }
        };
        //bugly
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // Crash reports upload only from the main process, whose name equals the package name; a
        // secondary process named with a colon suffix gets false, while a null name (lookup
        // failed) is treated as main.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false, strategy);
        setDatabase();
        mActivitys = new ArrayList<>();
        mAtIds = new ArrayList<>();
        // The policy is built from a builder with no detections and installed at once, so file URI
        // exposure is not flagged; detectFileUriExposure is called afterwards on the builder and
        // does not change the installed policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initALiCloudChannel(this);
    }
    private void initLog() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Registers a foreground listener on this application; going to the background does nothing,
     * and coming back logs and reconnects the socket only when isSocketNeed is true.
     */
    private void initAppStatusListener() {
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                Logger.t("WsManager").d("应用回到前台调用重连方法");
                if(isSocketNeed){
                    WsManager.getInstance().reconnect();
                }
            }
            @Override
            public void onBecameBackground() {
            }
        });
    }

    public boolean isSocketNeed() {
        return isSocketNeed;
    }

    public void setSocketNeed(boolean socketNeed) {
        isSocketNeed = socketNeed;
    }

    /**
     * 初始化阿里云推送通道
     */
    private void initALiCloudChannel(Context applicationContext) {
        // The registration result is only logged; a failure reports the error code and message but
        // leaves the rest of initialisation unaffected.
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; trim also strips the trailing NUL padding
     * because those characters are below space. Returns null if the file is empty or any Throwable
     * occurs, and the finally block closes the reader on both paths.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null until onCreate has run, so static helpers below that call it would pass null before
     * then.
     */
    public static DemoApplication getInstance(){

     return instance;

    }

    /**
     * Casts whatever LoginUserInfo stores under INDEX_SYSTEM_PATH to String; a stored value of
     * another type would throw ClassCastException.
     */
    public static String getSystemPath(){

        return (String) LoginUserInfo.getData(getInstance(),LoginUserInfo.INDEX_SYSTEM_PATH);

    }

    boolean isNotifyListShow = false;

    public boolean isNotifyListShow() {
        return isNotifyListShow;
    }

    public void setNotifyListShow(boolean notifyListShow) {
        isNotifyListShow = notifyListShow;
    }

    /**
     * Chains through the stored student message, so it fails with an exception if getStudentMsg
     * returns null.
     */
    public static String getCurrentUserkey() {
        return LoginUserInfo.getStudentMsg(getInstance()).getUserKey();
    }

    boolean isLeaveShow = false;

    public boolean isLeaveShow() {
        return isLeaveShow;
    }

    public void setLeaveShow(boolean leaveShow) {
        isLeaveShow = leaveShow;
    }

    /**
     * Android calls this before onCreate, so MultiDex and the Tinker patch loader are installed
     * before any other initialisation runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        Beta.installTinker();
    }

    //数据库
    private void setDatabase() {

        mHelper = new MySQLiteOpenHelper(this,"aa-db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public void onClick(){

    }

    public DaoSession getDaoSession(){

        return mDaoSession;
    }

    public boolean isUpdatePLessonList() {
        return isUpdatePLessonList;
    }

    public void setUpdatePLessonList(boolean updatePLessonList) {
        isUpdatePLessonList = updatePLessonList;
    }

    public boolean isUpdateSdList() {
        return isUpdateSdList;
    }

    public void setUpdateSdList(boolean updateSdList) {
        isUpdateSdList = updateSdList;
    }

    public boolean isUpdateFileList() {
        return isUpdateFileList;
    }

    public void setUpdateFileList(boolean updateFileList) {
        isUpdateFileList = updateFileList;
    }
}
