/*
 * Starts the StubServer, launches the activity named by the "start" system property under
 * Robolectric, and follows each activity it starts on its own until none is started for about five
 * seconds. It then prints the text of every visible view on the last screen and draws that screen
 * into target/screen.png. The server is static and shared: it is started before the test method
 * and stopped after it.
 */
package com.torvibex.healthymall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests): runs the stand-in server, launches a launcher
 * activity under Robolectric, follows the screens it opens by itself, then prints the texts of the
 * visible views and saves a screenshot to target/screen.png.
 * mvn -B -q test -Dtest=StartApp [-Dstart=com.selvavia.healthcaremo.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the test method; the same instance is stopped in stopServer.
        server = StubServer.start();
    }

    /** After the application's own teardown (onTerminate logs out through the server). */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // as a user who allowed what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without -Dstart the splash MainActivity is used; Class.forName throws if the class is
        // absent, and asSubclass throws ClassCastException if it is not an Activity.
        String start = System.getProperty("start", "com.selvavia.healthcaremo.MainActivity");
        Activity activity = Robolectric.buildActivity(Class.forName(start).asSubclass(Activity.class)).setup().get();
        // Each pass waits 100 ms for background work, then runs the queued main-looper tasks.
        // Resetting i to 0 on a new screen means the run ends only after 49 passes (about 4.9 s)
        // in a row with no new activity.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are skipped because the class to
            // build has to be named.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                i = 0;
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " ==");
        print(root);
        // Bitmap.createBitmap rejects a zero size, so a decor view that was never laid out (0 x 0)
        // yields a 1 x 1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or this throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View view) {
        // When a view is not shown its children are not either, so returning here prunes the whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Views with empty text are left out of the dump.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
