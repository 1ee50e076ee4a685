/*
 * Drives the app's start flow under Robolectric. It checks that the splash MainActivity shows its
 * version and later starts MallMainActivity, and that two taps on the version start that home
 * screen only once. It also checks that the home screen shows four entries and a side menu in its
 * logged-out state.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvavia.healthcaremo.MainActivity;
import com.torvibex.healthymall.main.MallMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the splash, then the older mall home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void splashShowsVersionThenOpensMallHome() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView version = splash.findViewById(R.id.app_version);
        // The expected text has a tab between "v" and the version number.
        assertEquals("v\t1.0", version.getText().toString());

        Intent next = null;
        // The loop polls up to 100 times at 100 ms (about 10 s) and stops at the first activity
        // the splash starts.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash goes on after the update check", next);
        assertEquals(MallMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tappingTheVersionTwiceOpensTheMallHomeOnce() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.findViewById(R.id.app_version).performClick();
        splash.findViewById(R.id.app_version).performClick();
        // Over about 3 s, each pass drains every queued started intent, so a second launch from
        // the double tap would be counted. Intents for other activities are ignored.
        int opened = 0;
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; )
                if (MallMainActivity.class.getName().equals(next.getComponent().getClassName()))
                    opened++;
        }
        assertEquals(1, opened);
    }

    @Test
    public void mallHomeShowsEntriesAndLoggedOutSideMenu() {
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        for (int id : new int[] {R.id.main_shop, R.id.main_health, R.id.main_query, R.id.main_service}) {
            assertTrue(home.findViewById(id).isShown());
        }
        View login = home.findViewById(R.id.sm_login);
        // The login entry sits in the side menu, which is closed right after setup.
        assertFalse(login.isShown());

        home.findViewById(R.id.lt_ibtn_l).performClick();
        // Running the looper lets the work posted by the click finish before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isShown());
        // In the logged-out state the login entry is shown while the logged-in row and the exit
        // entry are gone.
        assertEquals(View.GONE, home.findViewById(R.id.sm_login_linear).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sm_exit).getVisibility());
    }
}
