package com.ats.android.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.android.booking.util.network.ApiPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookingstub.BookingServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it joins itself: the manifest's launcher, ApplicationRoot, the real activities,
 * ApiHandler and Volley, against the booking web service stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BookingServer server;

    @Before
    public void startServer() {
        server = BookingServer.start();
        ApiPaths.BASE_URL_RESOURCES = server.baseUrl();
        ApiPaths.BASE_IMG_URL_RESOURCES = server.imageUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher activity, started as the system starts it. */
    protected Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, failing when it asked for none. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    /** Runs the main looper, with Volley's threads, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Waits until the screen's progress bar is hidden again. */
    protected static void settle(Activity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progressBar1);
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static CharSequence dialogMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    protected static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** What the booking server answers on a path of its own, to see what it holds. */
    protected String serverGet(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
