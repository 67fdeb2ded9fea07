/*
 * Shows a splash screen that checks a stored privacy-consent flag, then storage permission and
 * network availability, before sending the user to the main screen or the login screen. When
 * consent is missing, a dialog that cannot be dismissed by back or outside taps saves the
 * agreement in shared preferences and continues into init. Refusing closes the activity. With
 * permission and a mobile or Wi-Fi connection, a one-second countdown starts alongside a server
 * request for the splash picture. The end of the countdown, a tap on the countdown area, or a lack
 * of network or permission each lead to chooseActivityGo. The picture's file name is remembered in
 * preferences, so a matching cached file is shown directly, while a new or missing one is
 * downloaded for later launches and replaces the previous file.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.PrivacyPolicyActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.AndroidWorkaround;
import com.example.administrator.stuparentapp.utils.NetworkHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.UrlManager;
import com.example.administrator.stuparentapp.widget.CustomVideoView;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 欢迎页面
 */
public class SplashActivity extends Activity {

    public final String TAG = getClass().getName().toString();
    private static final int Time = 3000;
    @BindView(R.id.image_view)
    ImageView imageView;
    TimerTask mTimerTask;
    Timer mTimer;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.ll_count_down)
    LinearLayout mLLCountDown;
    @BindView(R.id.videoView)
    CustomVideoView videoView;

    /**
     * Seconds left on the countdown. The first tick fires at once and decrements before
     * displaying, so the label reads 3s, 2s, 1s, and the fourth tick (value 0) navigates away,
     * about three seconds after the timer starts.
     */
    int currentTime = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.black);
        }
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(SplashActivity.this)) {
            View content = findViewById(android.R.id.content);
            AndroidWorkaround.assistActivity(content);
        }

        // Consent counts only when the stored int is exactly 1; any other value the helper
        // returns, including when nothing was saved, shows the dialog.
        int isAgree = SharedPreferencesUtil.getIntDataFromSP(SplashActivity.this, "PRIVACY_URL", "IS_AGREE_PRAVACY");
        if (isAgree == 1) {
            //如果同意显示首页
            init();
        } else {
            //显示提示对话框
            showPrivacyDialog();
        }


    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked, but READ and WRITE are requested together with
     * request code 0, and the answer arrives in onRequestPermissionsResult, which repeats the same
     * network branch. Without a network the splash picture is skipped and navigation happens
     * immediately.
     */
    private void init() {
        if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            if (NetworkHelper.isMobileDataEnable(DemoApplication.getInstance().getApplicationContext()) || NetworkHelper.isWifiDataEnable(DemoApplication.getInstance())) {
                // The countdown is started before the picture request, so navigation still happens
                // on schedule if the request is slow or fails.
                delay();
                getAppSplashPic();
            } else {
                chooseActivityGo();
            }
        }
    }

    protected void showPrivacyDialog() {
        View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.layout_privacy_policy, null);

        TextView contentTv = view.findViewById(R.id.tv_content);
        TextView agreeTv = view.findViewById(R.id.tv_agree);
        TextView disagreeTv = view.findViewById(R.id.tv_disagree);

        String mCustomService = "欢迎您使用校云通家长端APP，请您充分阅读并理解《隐私保护政策》：\n" +
                "\t\t\t\t在您使用校云通家长端服务的过程中，我们访问您的各项权限是为了向您提供服务、优化我们的服务以及保障您的帐号安全,我们需要访问您的相机权限、位置权限、录音权限、电话权限、内存卡权限等，您可在“设置”中查看或更改这些权限。";
        SpannableStringBuilder builder = new SpannableStringBuilder(mCustomService);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link takes the main_top_bg color and has its own underline turned off,
                // because the separate UnderlineSpan on the same range draws the underline.
                ds.setColor(getBaseContext().getResources().getColor(R.color.main_top_bg));
                ds.setUnderlineText(false);
            }
        };
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The clickable and underline spans cover the 8 characters of the policy title including
        // its book-title brackets, so each range runs from privacy_start to privacy_start + 8.
        int privacy_start = mCustomService.indexOf("《隐私保护政策》");
        builder.setSpan(clickableSpan, privacy_start, privacy_start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(underlineSpan, privacy_start, privacy_start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight color keeps the tapped text from being shaded.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(builder);
        contentTv.setHighlightColor(Color.parseColor("#00000000"));//设置textview的背景色为透明的色值

        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);

        //禁用返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key means the dialog can only be left through the agree or
                // disagree buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving 1 here makes later launches skip the dialog and go straight to init; the
                // application's other SDKs are initialized only after this agreement.
                SharedPreferencesUtil.setDataToSP(getBaseContext(), "PRIVACY_URL", "IS_AGREE_PRAVACY", 1, SharedPreferencesUtil.SP_INT);

                DemoApplication.getInstance().initOtherSDK();
                init();

                dialog.dismiss();
            }
        });

        disagreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved on refusal, so the next launch shows the dialog again.
                dialog.dismiss();
                finish();
            }
        });


        // Window attributes are changed after show() so they apply to the created window; the
        // width becomes three quarters of the screen, e.g. 1080 px gives 810 px.
        dialog.show();

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnimationStyle);
        //获取屏幕宽度
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();//dialog的Attributes对象
        params.width = display.getWidth() * 3 / 4;
        window.setBackgroundDrawableResource(R.drawable.bg_white_r10);
        window.setAttributes(params);

    }

    /**
     * Any earlier task and timer are cancelled before new ones are made, so only one countdown
     * runs. Ticks start immediately and repeat every 1000 ms on the Timer's background thread, and
     * each tick is posted to the UI thread because it updates the TextView and starts activities.
     */
    private void startSecondTimer() {
        if (mTimerTask != null) mTimerTask.cancel();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        --currentTime;
                        if (currentTime >= 1) {
                            mTvCountDown.setText(currentTime + "s");
                        } else {
                            // Cancelling the task stops further ticks, so the countdown calls
                            // chooseActivityGo only once.
                            mTimerTask.cancel();
                            chooseActivityGo();
                        }
                    }
                });

            }
        };

        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @OnClick({R.id.ll_count_down})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_count_down:
                // The task is cancelled before navigating so that a pending tick cannot start a
                // second activity after the tap.
                mTimerTask.cancel();
                chooseActivityGo();
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE as listed in init's
        // request; a denial navigates at once without the splash picture.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (NetworkHelper.isMobileDataEnable(DemoApplication.getInstance().getApplicationContext()) || NetworkHelper.isWifiDataEnable(DemoApplication.getInstance())) {
                delay();
                getAppSplashPic();
            } else {
                chooseActivityGo();
            }
        } else {
            chooseActivityGo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both the task and the timer ensures that no tick runs chooseActivityGo after
        // the activity is destroyed.
        if (mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null) mTimer.cancel();

    }

    private void delay() {
        startSecondTimer();
    }

    private void chooseActivityGo() {
        // The main screen needs both a login state and a non-null INDEX_SYSTEM_PATH item.
        // Otherwise the login screen opens. Both branches close the splash.
        if (LoginUserInfo.getLoginState(SplashActivity.this) && LoginUserInfo.getData(SplashActivity.this, LoginUserInfo.INDEX_SYSTEM_PATH) != null) {
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Builds the same path as getCacheFile, as a string for BitmapFactory and for the download
     * target.
     */
    private String getCacheFileUrl(String name) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyt_stu_parent/AppSplashFile/" + name;
    }

    private File getCacheFile(String name) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyt_stu_parent/AppSplashFile/" + name;
        return new File(path);

    }

    /**
     * Both the cache folder and the candidate are made canonical, resolving "." and ".." segments
     * and symbolic links, and the candidate must then start with the folder path plus a separator.
     * For example, "a.png" passes, while "../x.png" resolves outside the folder and fails, and so
     * does the folder itself. A null name or an I/O error gives false.
     */
    private boolean isInCacheDir(String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xyt_stu_parent/AppSplashFile").getCanonicalFile();
            File file = getCacheFile(name).getCanonicalFile();
            return file.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 获取闪屏页图片
     */
    public void getAppSplashPic() {
        Log.d(TAG, "getAppSplashPic=======");
        // The callback only reads the response and updates the image view or starts a download.
        // Navigation stays with the countdown, so a failed request just leaves the default
        // picture.
        RequestUtils.getInstance().getAppSplashPic(new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getAppSplashPic=======result:" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    // Only statusCode 1 is handled, and only the first element of data is read for
                    // isShow, promoUrl and promoName.
                    if (statusCode == 1) {

                        JSONArray jsonArray = object.getJSONArray("data");
                        int is_show = jsonArray.getJSONObject(0).getInt("isShow");

                        // The relative promoUrl is appended to the base address returned by
                        // UrlManager.address.
                        String url = UrlManager.address("https://www.splash-server.example") + jsonArray.getJSONObject(0).getString("promoUrl");
                        Log.d(TAG, "getAppSplashPic=======url:" + url);
                        String pic_name = jsonArray.getJSONObject(0).getString("promoName");

                        // The picture is used only when isShow is 1 and promoName resolves inside
                        // the cache folder; otherwise the default image stays and the countdown
                        // continues.
                        if (is_show == 1 && isInCacheDir(pic_name)) { //开启了闪屏页图片
                            String old_pic_name = SharedPreferencesUtil.getStringDataFromSP(getBaseContext(), "APP_PIC_SP", "APP_PIC_NAME");
                            //如果名字相同且文件存在
                            if (old_pic_name.equals(pic_name)) {
                                if (getCacheFile(pic_name).exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(getCacheFileUrl(pic_name));
                                    imageView.setImageBitmap(bitmap);
                                } else {
                                    downloadFile(url, getCacheFileUrl(pic_name), pic_name);
                                }
                            } else {
                                downloadFile(url, getCacheFileUrl(pic_name), pic_name);
                            }

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getAppSplashPic-onError===========" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getAppSplashPic-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getAppSplashPic-onFinished===========");
            }
        });

    }

    /**
     * Hides the countdown area while the timer keeps running, so the screen still leaves when the
     * countdown ends.
     */
    private void downloadFile(String url, String file_url, final String fileName) {
        mLLCountDown.setVisibility(View.GONE);
        File old_file = getCacheFile(fileName);

        //文件存在时 下载校验
        if (old_file.exists()) {
            //空文件直接删除，下次启动时重新下载
            if (old_file.length() <= 0) {
                // A zero-length leftover is deleted without starting a new download; on the next
                // launch the file is missing, so the picture request leads to a download again.
                old_file.delete();
                return;
            }
        }

        // 参数是文件下载url地址
        RequestParams entity = new RequestParams(url);
        // 下载的文件放到这个路径里
        entity.setSaveFilePath(getCacheFileUrl(fileName));
        x.http().get(entity, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The previously recorded name is read before the new one is saved, so the
                        // deletion below targets the older picture.
                        String old_name = SharedPreferencesUtil.getStringDataFromSP(getBaseContext(), "APP_PIC_SP", "APP_PIC_NAME");
                        File old_file = getCacheFile(old_name);
                        // 删除旧图片，但不删除刚下载的同名文件
                        if (!fileName.equals(old_name) && isInCacheDir(old_name) && old_file.exists()) {
                            old_file.delete();
                        }
                        SharedPreferencesUtil.setDataToSP(getBaseContext(), "APP_PIC_SP", "APP_PIC_NAME", fileName, SharedPreferencesUtil.SP_STRING);
                    }
                });

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged and the stored name is left unchanged, so a later
                // launch requests the same picture again.
                ex.printStackTrace();
                Log.d(TAG, ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

        });
    }

}
