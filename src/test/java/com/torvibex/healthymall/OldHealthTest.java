/*
 * Robolectric tests drive the older health screens end to end against a stub server that is
 * started once for the class: login, the health home tiles, USB measuring devices feeding the test
 * page, per-day record lists with delete, registration and password flows, profile and avatar
 * edits, and the settings screens. Each test builds activities with Robolectric and follows the
 * intents they start through next(). It waits for background work with settled(), which sleeps and
 * drains the main looper until a condition holds. Passwords, profiles and records live in the
 * shared static server, so a change made in one test is seen by later ones. For that reason logIn
 * reads the account's current password from the server rather than a fixed one. Screens are
 * checked through text(), which joins the visible text of a view tree.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.usb.UsbDeviceConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarex.healthcare.bean.Weight;
import com.fendarex.healthcare.utility.ServletApi;
import com.qiniu.android.utils.Etag;
import com.rallalor.ext.data.Store;
import com.rallalor.ext.main.MainService;
import com.rallalor.ext.ui.SelectDlg;
import com.rallalor.main.BaseApplication;
import com.selvavia.healthcaremo.AgreementActivity;
import com.selvavia.healthcaremo.ChangePasswordActivity;
import com.selvavia.healthcaremo.Detail_list_activity;
import com.selvavia.healthcaremo.FindPasswordActivity;
import com.selvavia.healthcaremo.FunctionActivity;
import com.selvavia.healthcaremo.HealthTestActivity;
import com.selvavia.healthcaremo.HomeActivity;
import com.selvavia.healthcaremo.Myinfo;
import com.selvavia.healthcaremo.SettingActivity;
import com.selvavia.healthcaremo.ShareActivity;
import com.selvavia.healthcaremo.UserLoginActivity;
import com.selvavia.healthcaremo.UserRegisterActivity;
import com.selvavia.healthcaremo.WebViewActivity;
import com.selvavia.speech.SpeechGen;
import com.torvibex.healthymall.devices.UsbMeasuringDevice;
import com.torvibex.healthymall.main.MallMainActivity;
import com.torvibex.healthymall.stubserver.Accounts;
import com.torvibex.healthymall.stubserver.StubServer;

import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** The older health app: dashboard, USB device, records, account, settings. */
@RunWith(RobolectricTestRunner.class)
public class OldHealthTest extends AppTest {

    /**
     * One stub server for the whole class; its accounts, SMS codes, stored files and health
     * records carry over from test to test.
     */
    private static StubServer server;

    /**
     * Runs once before any test, so every test and helper can reach the server through the static
     * field.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Stops the shared server after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void dashboardSyncsSeededReadingsIntoTiles() throws Exception {
        HomeActivity home = openHealth("13800000001");
        // 118mmHg is the first value waited for; once it is on screen, the other tiles are checked
        // without further waiting, on the assumption that one sync fills them all.
        assertTrue(text(home), settled(() -> text(home).contains("118mmHg")));
        String tiles = text(home);
        // Each seeded reading must appear somewhere in the joined visible text; the failure
        // message includes the whole text to show what was there instead.
        for (String v : new String[] {"70BPM", "78mmHg", "36.5", "69.3", "5.2", "19.8"})
            assertTrue(v + " in " + tiles, tiles.contains(v));
    }

    @Test
    public void usbScaleWeightIsGradedShownAndUploaded() throws Exception {
        // The fake scale is registered with the application before the health home opens, so the
        // home screen can find it among the attached USB devices.
        UsbMeasuringDevice scale = new UsbMeasuringDevice(UsbMeasuringDevice.SCALE);
        scale.plugIn(RuntimeEnvironment.getApplication());
        HomeActivity home = openHealth("13800000002");
        // Reaches by reflection into the home screen's mHidMsg object for its mConnection, and
        // connects the fake device on that same connection, as a real plug-in would.
        assertTrue(scale.connect(ReflectionHelpers.getField(ReflectionHelpers.getField(home, "mHidMsg"), "mConnection")));
        Intent opened = next(home, HealthTestActivity.class);
        // Connecting the scale makes the home screen start the test page with the extra "data" set
        // to 5; the default 0 would make this assertion fail if the extra were missing.
        assertEquals(5, opened.getIntExtra("data", 0));
        // The window focus change is delivered explicitly because Robolectric's setup() does not
        // give the activity focus on its own.
        HealthTestActivity test = Robolectric.buildActivity(HealthTestActivity.class, opened).setup().windowFocusChanged(true).get();

        scale.weigh(60.5f);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Polls the server's stored records until one is a Weight reading dated today whose data
        // holds 60.5; the date prefix uses the same yyyy-MM-dd form as the record's time field.
        assertTrue(settled(() -> server.oldHealth.list(2).stream().anyMatch(r -> r.type.equals("Weight")
                && r.time.startsWith(today) && r.data.contains("60.5"))));
        // The advice text is waited for first, because the grade and the advice appear only after
        // the reading has been processed.
        assertTrue(settled(() -> text(test).contains("控制总热量")));
        String screen = text(test);
        assertTrue(screen, screen.contains("60.5") && screen.contains("超重"));
        // The speech engine is held in a static field of SpeechGen; Robolectric's shadow never
        // completes its initialization by itself, so the test calls onInit with SUCCESS by hand
        // before reading the last spoken text.
        TextToSpeech speech = ReflectionHelpers.getStaticField(SpeechGen.class, "tts");
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(speech).getLastSpokenText().contains("控制总热量"));

        scale.weighing(61f); // a second reading of the day takes the place of the first on today's date
        scale.weigh(61f);
        // The chart series and renderer are private fields of the test page, reached by
        // reflection.
        XYSeries chart = ReflectionHelpers.getField(test, "weightSeries");
        // After the second reading the last point's value must be 61 and not 60.5, showing that
        // today's point was replaced rather than a new one added.
        assertTrue(settled(() -> chart.getY(chart.getItemCount() - 1) == 61));
        XYMultipleSeriesRenderer axis = ReflectionHelpers.getField(test, "mRenderer");
        // The x value of the last point is used as the key into the axis labels, and that label
        // must be today's date in the M月d日 form.
        assertEquals(new SimpleDateFormat("M月d日").format(new Date()), axis.getXTextLabels().get(chart.getX(chart.getItemCount() - 1)));
    }

    @Test
    public void usbMonitorGlucometerThermometerAndFatMeterReadingsAreShownAndUploaded() throws Exception {
        // Only the blood pressure monitor is registered before the home screen opens; the other
        // devices reuse the same connection afterwards.
        new UsbMeasuringDevice(UsbMeasuringDevice.BLOOD_PRESSURE).plugIn(RuntimeEnvironment.getApplication());
        HomeActivity home = openHealth("13800000002");
        UsbDeviceConnection line = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "mHidMsg"), "mConnection");
        ActivityController<HealthTestActivity> test = null;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Each row pairs a record type with a value that must show both on screen and in the
        // uploaded data; the rows follow the same order as ids and the branches below.
        String[][] kinds = {{"BloodPressure", "135"}, {"BloodGlucose", "6.1"}, {"Temperature", "37.2"}, {"FatRate", "24.5"}};
        int[] ids = {UsbMeasuringDevice.BLOOD_PRESSURE, UsbMeasuringDevice.GLUCOMETER, UsbMeasuringDevice.THERMOMETER, UsbMeasuringDevice.FAT_METER};
        for (int i = 0; i < ids.length; i++) {
            UsbMeasuringDevice device = new UsbMeasuringDevice(ids[i]);
            assertTrue(device.connect(line));
            Intent opened = next(home, HealthTestActivity.class); // single top: a new intent to the open screen
            // The first device builds the page; each later device delivers its intent to the same
            // controller through newIntent, so one page instance shows the readings in turn.
            test = test == null ? Robolectric.buildActivity(HealthTestActivity.class, opened).setup().windowFocusChanged(true) : test.newIntent(opened);
            if (i == 0)
                device.pressure(135, 85, 72);
            else if (i == 1)
                device.glucose(6.1f);
            else if (i == 2)
                device.temperature(37.2f);
            else
                device.fat(24.5f, 52.3f, 40.1f, 8);
            String[] want = kinds[i];
            // The activity is read again after each iteration's newIntent; the lambdas below take
            // this effectively final local, not the controller variable that changes.
            HealthTestActivity screen = test.get();
            assertTrue(want[0], settled(() -> text(screen).contains(want[1])));
            // An upload check against today's date, just as in the weight test.
            assertTrue(want[0], settled(() -> server.oldHealth.list(2).stream().anyMatch(r -> r.type.equals(want[0])
                    && r.time.startsWith(today) && r.data.contains(want[1]))));
        }
    }

    @Test
    public void pressureReadingOnThePageOpenedForWeightIsShownAndUploaded() throws Exception {
        new UsbMeasuringDevice(UsbMeasuringDevice.BLOOD_PRESSURE).plugIn(RuntimeEnvironment.getApplication());
        HomeActivity home = openHealth("13800000002");
        UsbMeasuringDevice monitor = new UsbMeasuringDevice(UsbMeasuringDevice.BLOOD_PRESSURE);
        assertTrue(monitor.connect(ReflectionHelpers.getField(ReflectionHelpers.getField(home, "mHidMsg"), "mConnection")));
        // next() drains every started intent, so this call uses up the monitor's own page intent;
        // the later next() then finds only the page opened by the tile.
        next(home, HealthTestActivity.class); // the monitor's page, left again
        ((ViewGroup) home.findViewById(R.id.fragment_container)).getChildAt(4).performClick();
        HealthTestActivity test = Robolectric.buildActivity(HealthTestActivity.class, next(home, HealthTestActivity.class)).setup().windowFocusChanged(true).get();

        monitor.pressure(128, 82, 70);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(settled(() -> text(test).contains("128")));
        assertTrue(settled(() -> server.oldHealth.list(2).stream().anyMatch(r -> r.type.equals("BloodPressure")
                && r.time.startsWith(today) && r.data.contains("128"))));
    }

    @Test
    public void weightLatestValueAdviceAndOneDaysRecordsWithDelete() throws Exception {
        HomeActivity home = openHealth("13800000001");
        // The result is not asserted; this only gives the dashboard time to load the latest weight
        // before the tile is tapped.
        settled(() -> text(home).contains("69.3"));
        ((ViewGroup) home.findViewById(R.id.fragment_container)).getChildAt(4).performClick();
        HealthTestActivity test = Robolectric.buildActivity(HealthTestActivity.class, next(home, HealthTestActivity.class)).setup().windowFocusChanged(true).get();
        String latest = text(test);
        // The page must show the latest weight with its normal grade and the matching advice,
        // without a device being connected.
        assertTrue(latest, latest.contains("69.3") && latest.contains("正常") && latest.contains("保持均衡饮食"));

        // Tapping tongxunlu_layout must add the weight curve to the weiCurve container, so it has
        // at least one child view.
        test.findViewById(R.id.tongxunlu_layout).performClick();
        assertTrue(((ViewGroup) test.findViewById(R.id.weiCurve)).getChildCount() > 0);
        test.findViewById(R.id.history_data).performClick();
        // The day list opens on a date with no records, which the toast reports.
        Detail_list_activity day = Robolectric.buildActivity(Detail_list_activity.class, next(test, Detail_list_activity.class)).setup().get();
        assertTrue(settled(() -> "当前日期无检测记录，请重新选择。".equals(ShadowToast.getTextOfLatestToast())));
        // One dla_down step reaches the day holding two records; in the next test those rows are
        // weighings uploaded for yesterday, which places this step on the previous day.
        day.findViewById(R.id.dla_down).performClick();
        ListView rows = day.findViewById(R.id.dla_list);
        assertTrue(settled(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        // The adapter builds the row view directly, and the delete button inside that row is what
        // gets tapped.
        View first = rows.getAdapter().getView(0, null, rows);
        assertTrue(text(first).contains("68.8"));
        first.findViewById(R.id.dlia_delect).performClick();
        assertTrue(settled(() -> rows.getAdapter().getCount() == 1));
        // Account 13800000001's records are read from list(1) here, while the tests for
        // 13800000002 read list(2); no record holding 68.8 may remain.
        assertEquals(0, server.oldHealth.list(1).stream().filter(r -> r.data.contains("68.8")).count());
    }

    @Test
    public void bothOfADaysWeightsDeletedOneAfterTheOtherAreGone() throws Exception {
        HomeActivity home = openHealth("13800000002");
        // The session id of the logged-in user is taken from the application's user map and is
        // used to upload directly through the servlet API.
        String sid = (String) home.getUser_2().get("Sid");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The same Calendar is reused and only its hour changes, so both weighings fall on the
        // same date, one in the morning and one in the evening.
        for (int hour : new int[] {7, 20}) { // two weighings yesterday
            yesterday.set(Calendar.HOUR_OF_DAY, hour);
            // Each upload's reply must carry an Advice field; this is how the test checks that the
            // server accepted the record.
            assertTrue(ServletApi.uploadData(sid, new Weight(yesterday.getTime(), 57.4f).toUploadString(165, "正常")).contains("Advice"));
        }
        // The record count is taken after seeding, so it already includes the two new weighings
        // and whatever they added.
        int before = server.oldHealth.list(2).size();
        ((ViewGroup) home.findViewById(R.id.fragment_container)).getChildAt(4).performClick();
        HealthTestActivity test = Robolectric.buildActivity(HealthTestActivity.class, next(home, HealthTestActivity.class)).setup().windowFocusChanged(true).get();
        test.findViewById(R.id.history_data).performClick();
        Detail_list_activity day = Robolectric.buildActivity(Detail_list_activity.class, next(test, Detail_list_activity.class)).setup().get();
        day.findViewById(R.id.dla_down).performClick();
        ListView rows = day.findViewById(R.id.dla_list);
        assertTrue(settled(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        // Both row views are built before any delete, because once the first row is gone the
        // adapter no longer has a position 1 to ask for.
        View first = rows.getAdapter().getView(0, null, rows), second = rows.getAdapter().getView(1, null, rows);
        first.findViewById(R.id.dlia_delect).performClick();
        // Up to 200 polls of 50 ms, about ten seconds, until the server count drops; the second
        // delete is only tapped after the first has reached the server.
        for (int i = 0; i < 200 && server.oldHealth.list(2).size() == before; i++)
            Thread.sleep(50); // gone on the server; the answer waits on the screen's thread
        second.findViewById(R.id.dlia_delect).performClick();
        assertTrue(settled(() -> rows.getAdapter().getCount() == 0));
        // Two weighings, each stored together with its BMI record, take four records off the
        // server: before minus 2 × 2.
        assertEquals(before - 4, server.oldHealth.list(2).size()); // each weighing with its BMI
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void readingsOnAPhoneWithDecimalCommasAreUploaded() throws Exception {
        new UsbMeasuringDevice(UsbMeasuringDevice.THERMOMETER).plugIn(RuntimeEnvironment.getApplication());
        HomeActivity home = openHealth("13800000002");
        UsbDeviceConnection line = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "mHidMsg"), "mConnection");
        ActivityController<HealthTestActivity> test = null;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Thermometer, glucometer and scale in that order, each expected to reach the server with
        // a dot as the decimal sign.
        String[][] kinds = {{"Temperature", "37.6"}, {"BloodGlucose", "5.8"}, {"Weight", "58.7"}};
        int[] ids = {UsbMeasuringDevice.THERMOMETER, UsbMeasuringDevice.GLUCOMETER, UsbMeasuringDevice.SCALE};
        for (int i = 0; i < ids.length; i++) {
            UsbMeasuringDevice device = new UsbMeasuringDevice(ids[i]);
            assertTrue(device.connect(line));
            Intent opened = next(home, HealthTestActivity.class);
            // Same single-top pattern as the device loop above: build once, then hand each later
            // device's intent to the open page.
            test = test == null ? Robolectric.buildActivity(HealthTestActivity.class, opened).setup().windowFocusChanged(true) : test.newIntent(opened);
            if (i == 0)
                device.temperature(37.6f);
            else if (i == 1)
                device.glucose(5.8f);
            else
                device.weigh(58.7f);
            String[] want = kinds[i];
            assertTrue(want[0], settled(() -> server.oldHealth.list(2).stream().anyMatch(r -> r.type.equals(want[0])
                    && r.time.startsWith(today) && r.data.contains(want[1]))));
        }
    }

    @Test
    public void settingsShowTheAgeBeforeThisYearsBirthday() throws Exception {
        // The account object is changed in place on the stub server; the finally block puts the
        // old birthday back so later tests see the seeded profile.
        Accounts.User user = server.accounts.user("13800000002");
        String birthday = user.birthday;
        // Today minus thirty years plus one day means the thirtieth birthday is tomorrow, so the
        // correct age today is 29, not 30 from a plain year subtraction.
        user.birthday = LocalDate.now().minusYears(30).plusDays(1).toString(); // thirty tomorrow
        try {
            openHealth("13800000002");
            // Built without an intent, the settings screen takes the user from the application
            // after the login above.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The age field must count whole years and not yet include this year's birthday.
            assertEquals("29", ((TextView) settings.findViewById(R.id.user_age)).getText().toString());
        } finally {
            user.birthday = birthday;
        }
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(reg, R.id.r_moblie_user_name, "13700000007");
        // Tapping the time-out label requests the SMS code; the stub server records the code it
        // issues for that number.
        reg.findViewById(R.id.r_moblie_time_out_des).performClick();
        assertTrue(settled(() -> server.accounts.smsCode("13700000007") != null));
        // The code is read back from the stub server, as a user would read it from the SMS.
        type(reg, R.id.r_moblie_code, server.accounts.smsCode("13700000007"));
        type(reg, R.id.r_moblie_pwd, "pass1234");
        reg.findViewById(R.id.r_moblie_moblie).performClick();
        // A finished registration closes the screen, and the server must then hold the account
        // with the typed password.
        assertTrue(settled(reg::isFinishing));
        assertEquals("pass1234", server.accounts.user("13700000007").password);
    }

    @Test
    public void finishRegistrationInMyinfoSignsUpAndLogsIn() throws Exception {
        // The login and register screens are both kept open so the test can check below that
        // finishing registration closes them too.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(reg, R.id.r_moblie_user_name, "13700000008");
        reg.findViewById(R.id.r_moblie_time_out_des).performClick();
        assertTrue(settled(() -> server.accounts.smsCode("13700000008") != null));
        // nothing in the app opens the register mode: the host starts it with the extras it reads
        Intent finish = new Intent(reg, Myinfo.class).putExtra("activitytype", "register").putExtra("phone", "13700000008")
                .putExtra("phoneCode", server.accounts.smsCode("13700000008")).putExtra("Password", "reg12345");
        // Built from that intent, the profile screen runs in register mode and fills in the
        // account from the phone, code and password extras.
        Myinfo info = Robolectric.buildActivity(Myinfo.class, finish).setup().get();
        type(info, R.id.my_info_name_t, "赵六");
        info.findViewById(R.id.my_info_sex_ll).performClick();
        info.findViewById(R.id.my_info_man).performClick();
        info.findViewById(R.id.my_info_birthday_ll).performClick();
        // The birthday dialog is confirmed without changing its date, so the stored birthday is
        // the dialog's starting value.
        info.findViewById(R.id.my_info_date_qd).performClick();
        type(info, R.id.my_info_height_t, "175");
        type(info, R.id.my_info_weight_t, "70");
        info.findViewById(R.id.my_info_sport_ll).performClick();
        info.findViewById(R.id.my_info_medium).performClick();
        info.findViewById(R.id.my_info).performClick();
        // Registering from the profile screen must close all three screens: profile, register and
        // login.
        assertTrue(settled(() -> info.isFinishing() && reg.isFinishing() && login.isFinishing()));
        Accounts.User u = server.accounts.user("13700000008");
        // All fields are joined into one string so a single assertion shows every value: the
        // nickname is vip followed by the phone, the man choice gives sex 1 and the medium
        // exercise choice gives 2.
        assertEquals("赵六 vip13700000008 1990-01-01 175 70 1 2 reg12345", u.name + " " + u.nickname + " " + u.birthday + " "
                + u.height + " " + u.weight + " " + u.sex + " " + u.exercise + " " + u.password);
    }

    @Test
    public void findPasswordWithSmsCode() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.register_moblie_user_name, "13900000003");
        find.findViewById(R.id.register_moblie_time_out).performClick();
        assertTrue(settled(() -> server.accounts.smsCode("13900000003") != null));
        type(find, R.id.register_moblie_code, server.accounts.smsCode("13900000003"));
        type(find, R.id.register_moblie_pwd, "found999");
        find.findViewById(R.id.register_moblie_moblie).performClick();
        // Same SMS flow as registration, but it resets the password of an existing account.
        assertTrue(settled(find::isFinishing));
        assertEquals("found999", server.accounts.user("13900000003").password);
    }

    @Test
    public void changePasswordLogOutAndLogInAgain() throws Exception {
        // This test changes the stored password of 13800000001; later logins still work because
        // logIn reads the current password from the server.
        openHealth("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.stting_changepasswd_l).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next(settings, ChangePasswordActivity.class)).setup().get();
        type(change, R.id.change_passwd_new, "newpw2026");
        type(change, R.id.change_passwd_re, "newpw2026");
        change.findViewById(R.id.change_passwd_btn).performClick();
        assertTrue(settled(change::isFinishing));
        assertEquals("newpw2026", server.accounts.user("13800000001").password);

        settings.findViewById(R.id.setting_loginout).performClick();
        // Logging out starts the health home again, and with no user logged in that home goes
        // straight on to the login screen.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, next(settings, HomeActivity.class)).setup().get();
        Intent login = next(again, UserLoginActivity.class);
        assertNotNull(login);
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        logIn(screen, "13800000001");
        // The application's user map must hold the account again after logging in with the new
        // password.
        assertEquals("13800000001", ((BaseApplication) screen.getApplication()).getUser_2().get("Cellphone"));
    }

    @Test
    public void profileEditFromSettingsIsSaved() throws Exception {
        HomeActivity home = openHealth("13800000002");
        ((ViewGroup) home.findViewById(R.id.fragment_container)).getChildAt(0).performClick();
        HealthTestActivity test = Robolectric.buildActivity(HealthTestActivity.class, next(home, HealthTestActivity.class)).setup().get();
        test.findViewById(R.id.ab_ico_right).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(test, SettingActivity.class)).setup().get();
        assertTrue(text(settings).contains("李华"));
        settings.findViewById(R.id.stting_myinfo_l).performClick();
        Myinfo info = Robolectric.buildActivity(Myinfo.class, next(settings, Myinfo.class)).setup().get();
        // ab_right is tapped once before the weight is typed and once more to save.
        info.findViewById(R.id.ab_right).performClick();
        type(info, R.id.my_info_weight_t, "57");
        info.findViewById(R.id.ab_right).performClick();
        assertTrue(settled(info::isFinishing));
        assertEquals(57, server.accounts.user("13800000002").weight);
        // Besides the server, the user map the home screen reads must also hold the new weight.
        assertEquals(57, home.getUser_2().get("Weight"));
    }

    @Test
    public void avatarFromTheCameraIsUploadedToStorageAndSaved() throws Exception {
        // Only a login is needed here; settings reads the user from the application, so the health
        // home is not opened.
        logIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.stting_myinfo_l).performClick();
        Myinfo info = Robolectric.buildActivity(Myinfo.class, next(settings, Myinfo.class)).setup().get();
        info.findViewById(R.id.ab_right).performClick();
        info.findViewById(R.id.my_info_avatar_t).performClick();
        // Answers the picker dialog with choice 1, which must lead to a camera capture request.
        shadowOf(info).receiveResult(next(info, SelectDlg.class), Activity.RESULT_OK, new Intent().putExtra(SelectDlg.REQUEST, 1));
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The path comes from the EXTRA_OUTPUT URI of the capture intent; the test writes a real
        // image there, doing the camera's part.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The image is read from the stub server's data folder, relative to the working directory
        // of the test run.
        byte[] picture = Files.readAllBytes(new File("stubs/server/data/img/avatar.png").toPath());
        assertTrue(photo.getParentFile().isDirectory() || photo.getParentFile().mkdirs());
        Files.write(photo.toPath(), picture);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

        // The expected storage key is the Qiniu Etag of the picture bytes; the stub storage must
        // hold a file under that key once the upload is done.
        String key = Etag.data(picture);
        assertTrue(settled(() -> server.qiniu.file(key) != null));
        // One more looper drain lets the upload's completion callback run on the main thread
        // before the progress view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The upload progress view being hidden marks the end of the upload, and only then is save
        // tapped.
        assertTrue(settled(() -> info.findViewById(R.id.my_upload_progress).getVisibility() == View.GONE));
        info.findViewById(R.id.ab_right).performClick();
        assertTrue(settled(info::isFinishing));
        // The saved avatar must be the image host's address followed by the content key.
        assertEquals("http://img.health.example/img/" + key, server.accounts.user("13800000002").avatar);
    }

    @Test
    public void profileIsSavedWhenTheNewAvatarsPhotoIsMissing() throws Exception {
        logIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "13800000002");
        // The current avatar is kept so the test can check below that a missing photo leaves it
        // unchanged.
        String avatar = server.accounts.user("13800000002").avatar;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.stting_myinfo_l).performClick();
        Myinfo info = Robolectric.buildActivity(Myinfo.class, next(settings, Myinfo.class)).setup().get();
        info.findViewById(R.id.ab_right).performClick();
        info.findViewById(R.id.my_info_avatar_t).performClick();
        shadowOf(info).receiveResult(next(info, SelectDlg.class), Activity.RESULT_OK, new Intent().putExtra(SelectDlg.REQUEST, 1));
        Intent camera = shadowOf(info).getNextStartedActivity();
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file is deleted if it exists, so the camera result arrives with nothing at the
        // output path.
        assertTrue(!photo.exists() || photo.delete()); // the camera saved no picture
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        type(info, R.id.my_info_weight_t, "58");

        TextView save = info.findViewById(R.id.ab_right);
        // While the save label shows something other than the btnsave string, the screen is still
        // busy with the avatar; the save is tapped only when the label reads btnsave again, and
        // the loop ends once the screen finishes.
        assertTrue(settled(() -> { // taps save again while it says the avatar is still being uploaded
            if (save.getText().toString().equals(info.getString(R.string.btnsave)))
                save.performClick();
            return info.isFinishing();
        }));
        assertEquals(58, server.accounts.user("13800000002").weight);
        // The weight must be saved while the avatar stays what it was before.
        assertEquals(avatar, server.accounts.user("13800000002").avatar);
    }

    @Test
    public void settingsShowAgreementAndCheckForUpdate() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.stting_useragree_l).performClick();
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class,
                next(settings, AgreementActivity.class)).setup().get();
        // Only checks that the agreement screen shows a substantial body of text, more than 100
        // characters.
        assertTrue(text(agreement).length() > 100);
        settings.findViewById(R.id.stting_funtionintroduction_l).performClick();
        Activity function = Robolectric.buildActivity(FunctionActivity.class, next(settings, FunctionActivity.class)).setup().get();
        assertTrue(text(function).contains(function.getString(R.string.function_intro)));
        settings.findViewById(R.id.stting_update_l).performClick();
        // The update check must report by toast that the current version is already the newest.
        assertTrue(settled(() -> "当前已是最新版本(v1.0)".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void settingsShareIsReportedNotDoneAndClearingTheCacheEmptiesIt() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.seting_share).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(settings, ShareActivity.class)).setup().get();
        share.findViewById(R.id.as_wx).performClick();
        // Tapping a share target must show the share_error toast.
        assertTrue(settled(() -> share.getString(R.string.share_error).equals(ShadowToast.getTextOfLatestToast())));

        // External storage is marked mounted before the cache directory is asked for and a file is
        // created in it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(Store.getCacheDirectory(), "old.jpeg");
        // The cache file gets a modification time one minute in the past, so it is older than the
        // moment of the clear.
        assertTrue(cached.createNewFile() && cached.setLastModified(System.currentTimeMillis() - 60000));
        // nothing in the app opens the dialog for this result: the host hands over its third choice
        settings.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(SelectDlg.REQUEST, SelectDlg.BOTTON_3));
        assertFalse(cached.exists());
    }

    @Test
    public void webPageScreenLoadsTheGivenAddress() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("uri", "http://www.health.example/help.html")).setup().get();
        // The WebView shadow records the last URL loaded, which must equal the "uri" extra.
        assertEquals("http://www.health.example/help.html", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
        web.findViewById(R.id.btnBack).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void changePasswordTypedDifferentlyIsRefused() {
        // No login and no server call are needed here: the mismatch is caught on the screen
        // itself.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.change_passwd_new, "abcdef12");
        type(change, R.id.change_passwd_re, "abcdef21");
        change.findViewById(R.id.change_passwd_btn).performClick();
        // The refusal comes right away as the change_passwd_e_s toast, with no waiting, and the
        // screen stays open.
        assertEquals(change.getString(R.string.change_passwd_e_s), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    /** Logs in on the login screen with the account's current password, then opens the health home from the mall home. */
    private static HomeActivity openHealth(String mobile) throws Exception {
        // The main service is built with Robolectric and its binder handed to the shadow
        // application, so any bindService call for MainService is answered with that binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                Robolectric.buildService(MainService.class).create().get().onBind(null));
        logIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), mobile);
        // After login, the mall home's health button starts the health home, which is then built
        // from the intent the mall started.
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        mall.findViewById(R.id.main_health).performClick();
        return Robolectric.buildActivity(HomeActivity.class, next(mall, HomeActivity.class)).setup().get();
    }

    /**
     * The password is read from the stub server at call time, so this helper keeps working after a
     * test has changed it.
     */
    private static void logIn(UserLoginActivity login, String mobile) throws Exception {
        type(login, R.id.login_edit_account, mobile);
        type(login, R.id.login_edit_pwd, server.accounts.user(mobile).password);
        login.findViewById(R.id.login_btn_login).performClick();
        // A successful login closes the login screen; the assert fails if it is still open after
        // the settle wait.
        assertTrue(settled(login::isFinishing));
    }

    /**
     * Sets the text of an EditText found by id directly, with no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The next activity the screen starts of the given class, waiting for it. */
    private static Intent next(Activity from, Class<?> cls) throws Exception {
        // A one-slot array, because the lambda cannot assign to a local variable.
        Intent[] found = new Intent[1];
        settled(() -> {
            // Drains the whole queue of started intents on every poll and keeps the last one whose
            // component class matches; intents for other classes are used up and lost.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
                    found[0] = i;
            // If the screen has not started the wanted activity yet, settled sleeps, drains the
            // main looper and polls the queue again.
            return found[0] != null;
        });
        // Fails with the class's simple name when nothing of that class was started within the
        // wait.
        assertNotNull(cls.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /**
     * Waits at most 200 rounds of 50 ms, about ten seconds, draining the main looper after each
     * sleep so posted callbacks run; it does not fail by itself and returns the condition's last
     * value for the caller to assert.
     */
    private static boolean settled(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static String text(Activity a) {
        // Starts from the window's decor view, so the action bar and dialogs attached to the
        // window are included too.
        return text(a.getWindow().getDecorView());
    }

    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is not VISIBLE drops its whole subtree, so text hidden under a gone or
        // invisible parent never matches.
        if (v.getVisibility() != View.VISIBLE)
            return "";
        // EditTexts and buttons are TextViews too, so typed text and labels are included, each
        // followed by a space.
        if (v instanceof TextView)
            sb.append(((TextView) v).getText()).append(' ');
        // Children are visited depth first in layout order, so a view's own text comes before its
        // children's text.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
