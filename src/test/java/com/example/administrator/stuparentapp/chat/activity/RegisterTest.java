/*
 * Tests registration. chooseStudent works through the cascading pickers (school, grade and class,
 * each at index 0) and then picks a student. Each picker is a list in an AlertDialog opened by
 * tapping its field, and loaded() waits for the loading dialog to close. The first test registers
 * student 103 with a new phone and ends at the fee screen with an unpaid user. The second covers
 * three refusals: an already-registered student, a hint for an already-registered phone, and a
 * password with no digit.
 */
package com.example.administrator.stuparentapp.chat.activity;

import static com.example.administrator.stuparentapp.chat.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private final AppHost host = new AppHost();
    /**
     * Set by chooseStudent, which each test must call before touching the register screen.
     */
    private RegisterActivity register;

    @Test
    public void registerAStudentOfAClassThenPayTheFee() throws Exception {
        // Index 1 in the first class is student 103, 李华.
        chooseStudent(1);
        assertEquals("李华", ((TextView) register.findViewById(R.id.tv_stu_name)).getText().toString());
        type(register, R.id.et_phone_num, "13700137000");
        // smsCode taps the get-code link and returns the code, which is typed straight into the
        // code field.
        type(register, R.id.et_verify_code, host.smsCode("13700137000", register.findViewById(R.id.tv_get_verify_code)));
        type(register, R.id.et_password, "abc123");
        host.tap(register.findViewById(R.id.btn_register));

        PayXytServerActivity pay = host.waitForActivity(PayXytServerActivity.class, 10);
        TextView price = pay.findViewById(R.id.tv_pay_total_price);
        host.waitFor(() -> "¥  60.0".contentEquals(price.getText()), 10);
        assertEquals("李华_校云通服务费（一年）", ((TextView) pay.findViewById(R.id.tv_pay_name)).getText().toString());
        // The server now holds a user for student 103 with the new phone as account and isPay 0.
        JSONObject user = AppHost.server.find("users", "studentId", 103);
        assertEquals("13700137000", user.getString("account"));
        assertEquals(0, user.getIntValue("isPay"));
    }

    @Test
    public void aRegisteredStudentIsRefusedARegisteredPhoneIsHintedAndThePasswordNeedsLettersAndDigits() throws Exception {
        chooseStudent(0);
        type(register, R.id.et_phone_num, "13700137000");
        // Asking for a code for an already-registered student shows a toast naming the last four
        // digits of the phone it is registered with.
        host.tap(register.findViewById(R.id.tv_get_verify_code));
        assertEquals("该学生已被尾号为8000的手机号注册，请直接登录！", ShadowToast.getTextOfLatestToast());

        choose(R.id.tv_stu_name, 1);
        type(register, R.id.et_phone_num, AppHost.PHONE);
        type(register, R.id.et_verify_code, host.smsCode(AppHost.PHONE, register.findViewById(R.id.tv_get_verify_code)));
        // The registered-phone tip appears only after a check, so the test polls for it.
        host.waitFor(() -> register.findViewById(R.id.ll_tips).getVisibility() == View.VISIBLE, 10);
        assertTrue(((TextView) register.findViewById(R.id.tv_tips)).getText().toString().startsWith("该手机号已注册"));

        type(register, R.id.et_password, "abcdef");
        host.tap(register.findViewById(R.id.btn_register));
        // A password of letters only is refused before any request is made.
        assertEquals("登录密码必须含有数字和字母！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "abc123");
        host.tap(register.findViewById(R.id.btn_register));
        host.waitForActivity(PayXytServerActivity.class, 10);
        // Registration links PHONE to student 103 even though that phone was already registered.
        assertEquals(AppHost.PHONE, AppHost.server.find("users", "studentId", 103).getString("account"));
    }

    /** From the start, the register screen by its intent: the school's first class, then one of its students. */
    private void chooseStudent(int index) throws Exception {
        LoginActivity login = host.launchToLogin();
        // The register screen is started by intent on top of the login screen.
        register = (RegisterActivity) host.start(new Intent(login, RegisterActivity.class));
        // Waits for the school list to finish loading before the first picker is tapped.
        loaded();
        choose(R.id.tv_school_name, 0);
        choose(R.id.tv_grade, 0);
        choose(R.id.tv_class_name, 0);
        // After the class is picked the student list loads, and picking a student has to wait for
        // that.
        loaded();
        choose(R.id.tv_stu_name, index);
    }

    /**
     * Opens a picker by tapping its field, then clicks the item at that position in the latest
     * AlertDialog's list; the clicked view is null, and position and id are the same number.
     */
    private void choose(int field, int item) throws Exception {
        host.tap(register.findViewById(field));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    private void loaded() throws Exception {
        // A dialog must already have been shown, or getLatestDialog returns null and the check
        // throws.
        host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10);
    }
}
