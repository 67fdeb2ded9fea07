/*
 * Checks a server for a newer build of the app and leads the user to install it. updataApp or
 * updataAppFromCom fetch version JSON, parse the first entry of its data array into infoBean, then
 * post AutoUpdate or ClickUpdate to mHandler. The handler compares the server versionCode with the
 * installed one and shows either an update dialog or a "latest version" dialog. The update dialog
 * either opens versionPath through ACTION_VIEW or, when the APK is already under external storage,
 * hands it to the installer through update. downFile and saveToFile stream an APK to that storage
 * on a worker thread, report size and progress back through mHandler, and then call down, which
 * installs on the handler's thread.
 */
package com.example.administrator.stuparentapp.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.bean.UpdateInfoBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 更新
 */
public class UpdateChecker {
    /**
     * AutoUpdate and ClickUpdate are both the mode passed to the constructor and msg.what codes
     * for mHandler, so they must stay distinct from SetMax and SetProgress; AutoUpdate stays
     * silent when nothing newer exists, while ClickUpdate shows the no-update dialog.
     */
    public static final int AutoUpdate = 0;
    public static final int ClickUpdate = 3;
    String TAG = "UpdateChecker";
    /**
     * Set by the request callbacks and read by isNeedUpdate and showUpdateDialog; it stays null
     * until a response with statusCode 1 and a non-null data array has been parsed.
     */
    private UpdateInfoBean infoBean;
    /**
     * Created only in downFile, and the SetMax and SetProgress handler cases dereference it, so
     * saveToFile relies on downFile having built it first.
     */
    private ProgressDialog pBar;
    private static final int SetMax = 1;
    private static final int SetProgress = 2;
    private Context mContext;
    /**
     * When a result arrives, any value other than AutoUpdate is handled as ClickUpdate, but only
     * exactly ClickUpdate gets the no-update dialog when data is null.
     */
    private int mType;
    private static boolean firstShow = true;

    public UpdateChecker(Context mContext, int type) {
        this.mContext = mContext;
        this.mType = type;
    }


    public void Log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * 直接从后台获取 最新版本的 App
     */
    public void updataApp() {
        Log("当前版本：" + getVersion());
        // Offline, the method returns after the toast without sending a request, so no dialog
        // appears in either mode.
        if (!NetworkHelper.checkNet(mContext)) {
            Toast.makeText(mContext, "网络连接失败，请检查网络...", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestUtils.getInstance().getUpdateApkInfo(SystemUtil.getSystemType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getUpdateApkInfo_result:---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only statusCode 1 counts as success; any other code shows statusHint as a
                    // toast. A missing statusCode or statusHint key throws JSONException, which is
                    // only printed.
                    int code = object.getInt("statusCode");
                    String message = object.getString("statusHint");
                    if (code == 1) {
                        if (!object.isNull("data")) {
                            JSONArray data = object.getJSONArray("data");
                            // Only the first array element is used; an empty array makes
                            // getJSONObject(0) throw JSONException, caught below, so nothing is
                            // shown even for a manual check.
                            JSONObject jsonObject = data.getJSONObject(0);
                            infoBean = JSON.parseObject(jsonObject.toString(), UpdateInfoBean.class);

                            if (infoBean != null) {
                                // Whether the fetched version is newer is decided later by
                                // mHandler, on the thread whose Looper it was created with.
                                if (mType == AutoUpdate) {
                                    mHandler.sendEmptyMessage(AutoUpdate);
                                } else {
                                    mHandler.sendEmptyMessage(ClickUpdate);
                                }
                            }
                        } else {
                            // A null data field means the server returned no version entry; only a
                            // manual check reports that to the user.
                            if (mType == ClickUpdate) {
                                showNoUpdateDialog();
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "请求异常：" + ex.toString());
                // Only an HttpException produces a toast; any other failure is just logged.
                if (ex instanceof HttpException) {
                    ToastUtil.toShortToast(mContext, "服务器繁忙");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getVersionName(Context context) {
        // Stays the empty string when the package lookup throws; otherwise the package's
        // versionName is returned as is.
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        return versionName;
    }

    /**
     * 通过 getUpdateApkFromCom 接口获取 最新版本的 App
     */
    public void updataAppFromCom() {
        Log("当前版本：" + getVersion());
        // Same offline handling as updataApp; only the request differs, taking no system-type
        // argument.
        if (!NetworkHelper.checkNet(mContext)) {
            Toast.makeText(mContext, "网络连接失败，请检查网络...", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestUtils.getInstance().getUpdateApkFromCom(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getUpdateApkInfo_result:---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("statusCode");
                    String message = object.getString("statusHint");
                    // The parsing steps mirror updataApp step for step, so a change to the
                    // response format has to be made in both callbacks.
                    if (code == 1) {
                        if (!object.isNull("data")) {
                            JSONArray data = object.getJSONArray("data");
                            JSONObject jsonObject = data.getJSONObject(0);
                            infoBean = JSON.parseObject(jsonObject.toString(), UpdateInfoBean.class);

                            if (infoBean != null) {
                                if (mType == AutoUpdate) {
                                    mHandler.sendEmptyMessage(AutoUpdate);
                                } else {
                                    mHandler.sendEmptyMessage(ClickUpdate);
                                }
                            }
                        } else {
                            if (mType == ClickUpdate) {
                                showNoUpdateDialog();
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "请求异常：" + ex.toString());
                if (ex instanceof HttpException) {
                    ToastUtil.toShortToast(mContext, "服务器繁忙");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本" + infoBean.getVersionNum());
        builder.setMessage(infoBean.getVersionDesc());
        // Back and outside touches do not close it; since the cancel button is added only when
        // getIsMust() is 0, a mandatory update leaves the positive button as the only way out.
        builder.setCancelable(false);

        // The name embeds versionNum, e.g. "2.1" gives xyt_stu_parent(2.1).apk in the apk folder;
        // it must match the relative path given to update below, which resolves it against the
        // same external storage root.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyt_stu_parent//apk/xyt_stu_parent(" + infoBean.getVersionNum() + ").apk");
        // Without that file, the positive button sends versionPath as an ACTION_VIEW intent,
        // leaving the download to whichever app handles that URI.
        if (!file.exists()) {
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //点击更新，跳转到浏览器
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(infoBean.getVersionPath()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            builder.setPositiveButton("立即安装(免流量)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    update("/xyt_stu_parent//apk/xyt_stu_parent(" + infoBean.getVersionNum() + ").apk");
                }
            });
        }

        // Any getIsMust() value other than 0 hides the cancel button.
        if (infoBean.getIsMust() == 0) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    private void showNoUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("该版本已是最新版本！！");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private boolean isNeedUpdate() {
        // Example: installed versionCode 12 and server versionCode 13 give true; equal codes give
        // false. Because getVersion returns -1 when the lookup fails, any server code of 0 or more
        // then counts as newer. An empty versionPath gives false even when the code is higher.
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getVersionPath()) && getVersion() < infoBean.getVersionCode()) {
            return true;
        }
        return false;
    }

    private int getVersion() {
        int version = 0;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 marks a failed lookup, distinct from the initial 0.
            version = -1;
        }
        return version;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs UpdateChecker, so
     * instances must be created on the main thread for the dialogs and progress updates to run
     * there; queued messages keep this checker and its Context reachable.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SetMax: // 初始化 下载进度条 最大刻度
                    pBar.setMax(msg.arg1);
                    break;
                case SetProgress: // 刷新 进度
                    pBar.setProgress(msg.arg1);
                    break;
                // An automatic check shows nothing when no newer version is found.
                case AutoUpdate: // 安装包更新
                    if (isNeedUpdate()) {
                        showUpdateDialog();
                    }
                    break;
                case ClickUpdate:
                    if (isNeedUpdate()) {
                        showUpdateDialog();
                    } else {
                        showNoUpdateDialog();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    void downFile(final String url, final String apkPath) {
        // 显示进度 条
        pBar = new ProgressDialog(mContext);
        // pBar is built and shown before the worker starts, so SetMax and SetProgress messages
        // sent by that worker find it set.
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("正在下载");
        pBar.setMessage("下载中请勿退出本界面，否则有可能造成下载失败。");
        pBar.setProgress(0);
        pBar.setCancelable(false);
        if (!pBar.isShowing()) {
            pBar.show();
        }
        // Network and file I/O block, so they run on a plain thread; only UI work goes back
        // through mHandler.
        new Thread() {
            public void run() {
                try {
                    saveToFile(url, apkPath);
                } catch (final IOException e) {
                    e.printStackTrace();
                    // Toast 只能在主线程显示
                    mHandler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * apkPath is relative to the external storage root, and its parent folders must already exist,
     * since FileOutputStream does not create them.
     */
    public void saveToFile(String destUrl, String apkPath) throws IOException {
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        HttpURLConnection httpUrl = null;
        URL url = null;
        byte[] buf = new byte[8096];
        int size = 0;
        int downFileSize = 0;
        // 建立链接
        url = new URL(destUrl);
        httpUrl = (HttpURLConnection) url.openConnection();
        // 连接指定的资源
        httpUrl.connect();
        // getContentLength returns -1 when the server sends no length; that value reaches
        // pBar.setMax unchanged.
        int max = httpUrl.getContentLength();
        Message message = new Message();
        message.what = SetMax;
        message.arg1 = max;
        mHandler.sendMessage(message);
        try {
        // 获取网络输入流
        bis = new BufferedInputStream(httpUrl.getInputStream());
        // 文件保存位置
        File tmpFile = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), apkPath);
        fos = new FileOutputStream(tmpFile);
        while ((size = bis.read(buf)) != -1) {
            fos.write(buf, 0, size);
            // Progress is cumulative: reads of 8096, 8096 and 3808 bytes send 8096, 16192 and
            // 20000.
            downFileSize = downFileSize + size;
            Message msg2 = new Message();
            msg2.what = SetProgress;
            msg2.arg1 = downFileSize;
            mHandler.sendMessage(msg2);
        }
        fos.flush();
        } finally {
            // Nested finally blocks make each close and the disconnect run even if an earlier
            // close throws.
            try {
                if (fos != null) fos.close();
            } finally {
                try {
                    if (bis != null) bis.close();
                } finally {
                    httpUrl.disconnect();
                }
            }
        }
        // Reached only after a download without exception; a failure skips installation and shows
        // up as the toast posted in downFile.
        down(apkPath);
    }

    void down(final String apkPath) {
        // Posted so that dismissing the dialog and starting the installer happen on the handler's
        // thread rather than the download thread.
        mHandler.post(new Runnable() {
            public void run() {
                if (pBar != null) {
                    pBar.dismiss();
                }

                update(apkPath);
            }
        });
    }

    void update(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri upfileUri = FileProvider.getUriForFile(mContext, "com.calnovo.stuparentapp.FileProvider", new File(Environment.getExternalStorageDirectory(), apkPath));//与Manifest的xml配置对应
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(upfileUri, "application/vnd.android.package-archive");
        } else {
            // setData clears the type and setType clears the data, so only the final
            // setDataAndType leaves the intent holding both the file URI and the APK MIME type.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkPath)));
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkPath)), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
}
