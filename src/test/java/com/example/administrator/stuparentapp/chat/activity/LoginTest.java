package com.example.administrator.stuparentapp.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PublicStuMsg;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The seeded parent with one student (104 张伟). */
    static final String ONE_STUDENT_PHONE = "13900139000";

    private final AppHost host = new AppHost();

    @Test
    public void passwordLoginWithTwoStudentsChoosesThePaidOne() throws Exception {
        // loginPaid returns the main screen reached with AppHost.PHONE; of its two students, 101
        // is the one chosen.
        NewMainActivity main = host.loginPaid();
        assertTrue(LoginUserInfo.getLoginState(main));
        assertEquals(101, LoginUserInfo.getData(main, LoginUserInfo.INDEX_STU_ID));
        assertEquals(AppHost.server.address(), LoginUserInfo.getData(main, LoginUserInfo.INDEX_SYSTEM_PATH));
        PublicStuMsg saved = LoginUserInfo.getLoginUserInfo(main);
        assertEquals("阳光实验小学", saved.getSchoolName());
        // An empty head portrait is stored as an empty string, not null.
        assertEquals("", saved.getHeadPortrait());
    }

    @Test
    public void passwordLoginEnablesOnValidInputRefusesAWrongPasswordAndPassesTheFeeGate() throws Exception {
        LoginActivity login = host.launchToLogin();
        View button = login.findViewById(R.id.loginBtn);
        type(login, R.id.username, ONE_STUDENT_PHONE);
        // A five-character password leaves the button unclickable; the six-character one below
        // makes it clickable.
        type(login, R.id.password, "abc12");
        assertFalse(button.isClickable());
        type(login, R.id.password, "wrong1");
        assertTrue(button.isClickable());

        host.tap(button);
        host.waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 10);

        type(login, R.id.password, AppHost.PASSWORD);
        host.tap(button);
        // An unpaid student stops at the payment screen, and no login state is saved.
        PayXytServerActivity pay = host.waitForActivity(PayXytServerActivity.class, 10);
        assertFalse(LoginUserInfo.getLoginState(login));

        pay.finish();
        // After the pay screen is closed and student 104 is marked paid on the server, the same
        // button press reaches the main screen.
        AppHost.server.markPaid(104);
        host.tap(button);
        NewMainActivity main = host.waitForActivity(NewMainActivity.class, 10);
        assertTrue(LoginUserInfo.getLoginState(main));
        assertEquals(104, LoginUserInfo.getData(main, LoginUserInfo.INDEX_STU_ID));
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeThenChoosingAnUnpaidStudentOpensThePayment() throws Exception {
        LoginActivity login = host.launchToLogin();
        type(login, R.id.username, AppHost.PHONE);
        // Switching to code login shows the code row.
        host.tap(login.findViewById(R.id.tv_login_for_code));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_send_code).getVisibility());
        Button send = login.findViewById(R.id.btn_send_code);
        // Once a code is sent, the send button is disabled and shows a countdown ending "秒后重试".
        String code = host.smsCode(AppHost.PHONE, send);
        assertFalse(send.isClickable());
        assertTrue(send.getText().toString().endsWith("秒后重试"));

        // Picks a code that is sure to differ from the real one: "111111" if the real code is
        // "000000", else "000000".
        type(login, R.id.et_send_code, code.equals("000000") ? "111111" : "000000");
        host.tap(login.findViewById(R.id.loginBtn));
        host.waitFor(() -> ShadowToast.showedToast("验证码错误"), 10);

        type(login, R.id.et_send_code, code);
        host.tap(login.findViewById(R.id.loginBtn));
        ChooseLoginUserActivity choose = host.waitForActivity(ChooseLoginUserActivity.class, 10);
        RecyclerView students = choose.findViewById(R.id.recycler_view);
        // PHONE lists two students; the second, at index 1, is unpaid, so tapping it leads to the
        // fee screen named after that student.
        host.waitFor(() -> students.getChildCount() == 2, 5);
        host.tap(students.getChildAt(1));
        PayXytServerActivity pay = host.waitForActivity(PayXytServerActivity.class, 10);
        TextView name = pay.findViewById(R.id.tv_pay_name);
        host.waitFor(() -> name.getText().toString().startsWith("王小红_"), 10);
        assertFalse(LoginUserInfo.getLoginState(pay));
    }

    /**
     * Sets the text directly without key events; the id must belong to an EditText, or the cast
     * throws.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
