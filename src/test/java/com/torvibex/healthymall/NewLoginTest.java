/*
 * Tests drive the login and forgot-password screens under Robolectric against a StubServer that
 * starts once for the class and stops after its last test. The login helper builds a fresh
 * LoginActivity, fills both fields, taps login and waits until the screen finishes or a toast
 * appears, so a test can assert either outcome. The reset test asks for an SMS code and reads it
 * back from the server's account store. It then submits a new password and checks which password
 * logs in. Tests share the server and the app's shared preferences.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.login.ForgetActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The newer generation's login and password reset on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest extends AppTest {

    /**
     * Shared by every test in the class; the reset test reads the issued SMS code from its
     * accounts.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen; returns it once it finished or a toast came. */
    private static LoginActivity login(String mobile, String password) throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.edit_login_account, mobile);
        type(screen, R.id.edit_login_password, password);
        // Clearing toasts first means the wait below reacts only to a toast from this click, not
        // one left by an earlier login.
        ShadowToast.reset();
        screen.findViewById(R.id.sbtn_login).performClick();
        // Returns on either outcome: finishing means the login succeeded, a toast means it was
        // rejected; callers assert which one they expected.
        waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void loginWithASeededUserStoresTheUser() throws Exception {
        LoginActivity screen = login("13800000001", "123456");
        assertTrue(screen.isFinishing());
        // The logged-in user is stored as JSON under this preferences key, so parsing it back
        // checks the seeded user's nickname, mobile and uid.
        User.DataEntity user = JSON.parseObject(MyApplication.getSP().getString("com.torvibex.healthymall.user"),
                User.DataEntity.class);
        assertEquals("张小明", user.getNickname());
        assertEquals("13800000001", user.getMobile());
        assertEquals("1", user.getUid());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        // Empties the stored user first, so the last assert shows the failed login saved nothing.
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        LoginActivity screen = login("13800000002", "wrong-pass");
        assertFalse(screen.isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getSP().getString("com.torvibex.healthymall.user"));
    }

    @Test
    public void resetWithTheSmsCodeLetsTheNewPasswordLogIn() throws Exception {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link only fires an intent, and Robolectric does not launch the target, so the test
        // builds ForgetActivity itself next.
        start.findViewById(R.id.text_login_forget).performClick();
        assertEquals(ForgetActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.edit_forget_account, "13900000003");
        forget.findViewById(R.id.btn_forget_vercode).performClick();
        // The code exists only once the server has handled the request, so the test polls the
        // account store, not the screen.
        waitFor(() -> server.accounts.smsCode("13900000003") != null);
        httpSettled();
        type(forget, R.id.edit_forget_password, "newpass99");
        type(forget, R.id.edit_forget_code, server.accounts.smsCode("13900000003"));
        // With account, password and code filled the submit button must be enabled; a click on a
        // disabled button would not submit.
        assertTrue(forget.findViewById(R.id.sbtn_forget).isEnabled());
        forget.findViewById(R.id.sbtn_forget).performClick();
        waitFor(forget::isFinishing);

        // abc12345 is now rejected and the new password accepted, which shows the server kept the
        // reset.
        assertFalse(login("13900000003", "abc12345").isFinishing());
        assertTrue(login("13900000003", "newpass99").isFinishing());
    }
}
