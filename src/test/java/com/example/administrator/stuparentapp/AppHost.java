package com.example.administrator.stuparentapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.bean.eventbean.MainEvent;
import com.example.administrator.stuparentapp.chat.activity.LoginActivity;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SchoolServer;

/**
 * The host's part, as Android plays it: the school server's stand-in (one per JVM, the app pointed
 * at it by the school.server setting), the manifest's launcher started, and each activity the app
 * starts brought up in turn while the main looper runs.
 */
public class AppHost {

    public static final SchoolServer server = startServer();
    /** The seeded parent account: two students, 王小明 (101) first. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private long lastStep;

    private static SchoolServer startServer() {
        try {
            SchoolServer server = SchoolServer.start(0);
            System.setProperty("school.server", server.address());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A host for one test, with the server's data as seeded, as on a fresh start of the process: no
     * earlier test's screens on the event bus, taps not held off by an earlier test's last tap.
     */
    public AppHost() {
        try {
            server.reset();
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(DebouncingOnClickListener.class, "enabled", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        return start(main.setClassName(app(), found.get(0).activityInfo.name));
    }

    /** From the start: the launcher, the privacy policy agreed, the splash skipped; the login screen. */
    public LoginActivity launchToLogin() throws Exception {
        Activity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.tv_agree).performClick();
        }
        waitFor(() -> splash.isFinishing() || "3s".contentEquals(((TextView) splash.findViewById(R.id.tv_count_down)).getText()), 10);
        if (!splash.isFinishing()) {
            splash.findViewById(R.id.ll_count_down).performClick();
        }
        return waitForActivity(LoginActivity.class, 10);
    }

    /**
     * Logs in from the start as the seeded parent, whose first student's fee the test marks paid
     * (the isPay gate), and picks that student; returns the main screen.
     */
    public NewMainActivity loginPaid() throws Exception {
        server.markPaid(101);
        LoginActivity login = launchToLogin();
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        ChooseLoginUserActivity choose = waitForActivity(ChooseLoginUserActivity.class, 10);
        RecyclerView students = choose.findViewById(R.id.recycler_view);
        waitFor(() -> students.getChildCount() > 0, 5);
        students.getChildAt(0).performClick();
        return waitForActivity(NewMainActivity.class, 10);
    }

    /** Brings up the activity an intent names (created, started, resumed, shown). */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Starts an activity as its manifest's launch mode says: a singleTask one that runs, or a
     * singleTop one on top, gets the intent instead, and the screens above it close.
     */
    private void open(Intent intent) throws Exception {
        int mode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        Activity top = current();
        for (int i = 0; i < started.size(); i++) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && activity.getComponentName().equals(intent.getComponent())
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && activity == top)) {
                for (ActivityController<? extends Activity> above : started.subList(i + 1, started.size())) {
                    above.get().finish();
                }
                started.get(i).newIntent(intent);
                return;
            }
        }
        start(intent);
    }

    /** Selects 我的 on the main screen and returns its page of the given type, once the page is made. */
    public <T extends Fragment> T mePage(NewMainActivity main, Class<T> type) throws Exception {
        EventBus.getDefault().post(new MainEvent(Constants.MAIN_EVENT_TYPE_ME));
        List<T> pages = new ArrayList<>();
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    pages.add(type.cast(fragment));
                }
            }
            return !pages.isEmpty();
        }, 10);
        return pages.get(0);
    }

    /** Runs the main looper until the condition holds, starting the activities the app starts. */
    public void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + seconds + " s");
            }
            step();
            Thread.sleep(20);
        }
    }

    /** One turn of the host: the main looper's work due by now, then any activity the app asked for. */
    public void step() throws Exception {
        // the app's clock keeps pace with the real one, so delayed work runs as on a device
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lastStep == 0 ? 0 : Math.min(now - lastStep, 1000)));
        lastStep = now;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                open(next);
            }
        }
        for (ActivityController<? extends Activity> controller : started) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            } else if (!activity.isFinishing()) {
                answerPermissions(activity);
            }
        }
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return;
        }
        answered.add(request);
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The newest activity that is not finishing, or null. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Waits until an activity of the type is the current one and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitForActivity(Class<T> type, int seconds) throws Exception {
        waitFor(() -> type.isInstance(current()), seconds);
        return (T) current();
    }

    /** Every text shown in a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Hands a finished activity's result to the one that started it for a result, as Android does. */
    public void returnResult(Activity child, Activity caller) throws Exception {
        waitFor(child::isFinishing, 10);
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Ends every screen the test brought up, so that nothing they registered or started (the bus
     * page's polling) outlives the test. First the answers in flight come back (the server is a
     * second quiet) and the main looper's due work runs (ButterKnife re-enables clicks there).
     */
    public void closeAll() {
        int[] lines = {-1};
        long[] quietSince = {0};
        try {
            waitFor(() -> {
                int now = server.logLines().size();
                if (now != lines[0]) {
                    lines[0] = now;
                    quietSince[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - quietSince[0] > 1000;
            }, 30);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Taps what sends an SMS code to the phone and returns the code, from the server's log (no phone is here). */
    public String smsCode(String phone, View send) throws Exception {
        int before = server.logLines().size();
        String prefix = "SMS to " + phone + ": 验证码 ";
        String[] code = new String[1];
        tap(send);
        waitFor(() -> {
            List<String> lines = server.logLines();
            for (String line : lines.subList(before, lines.size())) {
                code[0] = line.startsWith(prefix) ? line.substring(prefix.length()) : code[0];
            }
            return code[0] != null;
        }, 10);
        return code[0];
    }

    /** A user's tap: taps come apart in time, so the main looper runs first (ButterKnife drops a second click in one turn). */
    public void tap(View view) throws Exception {
        step();
        view.performClick();
    }

    /** The user comes back to an activity another one covered: it was stopped, and now restarts. */
    public void backTo(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
    }

    /** The first shown view in the tree whose text is the given one, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
