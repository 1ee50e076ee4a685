package com.torvibex.healthymall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** What the screen tests share. */
public abstract class AppTest {

    /**
     * ButterKnife's click guard is a static flag that the main looper turns back on after a click;
     * a test that ends before that would leave every later click of the run dropped.
     */
    @Before
    public void clicksOn() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A call still in flight at a test's end would answer into the next test's screens (dismissing its dialog). */
    @After
    public void callsAnswered() throws Exception {
        httpSettled();
    }

    /** Lets the main looper run until done holds (HTTP answers arrive on it), for at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until OkGo has no call in flight, then lets the main looper handle their answers. */
    static void httpSettled() throws InterruptedException {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
