package com.ats.android.booking;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.android.booking.util.network.ApiPaths;
import com.ats.android.booking.util.network.NetworkSingleton;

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

    /**
     * Volley's queue and image loader are singletons that outlive a test: nothing of this test
     * may reach the next one, and the image loader's delayed delivery has to run before the
     * looper is reset.
     */
    @After
    public void stopServer() {
        NetworkSingleton.getInstance(RuntimeEnvironment.getApplication()).getQueue().cancelAll(request -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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

    protected static void enter(Activity login, String user, String password) {
        type(login, R.id.editTextUserName, user);
        type(login, R.id.editTextPassword, password);
        click(login, R.id.buttonLogin);
    }

    /** Logs in from the launcher and returns the main menu once both service lists are in. */
    protected Activity loginAs(String user, String password) throws Exception {
        Activity login = launch();
        enter(login, user, password);
        return following(login);
    }

    /** Waits for the activity that the given one starts, starts it and lets its requests end. */
    protected Activity following(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = next(from);
        settle(next);
        return next;
    }

    /** From a main menu row through the conditions, when there are any, to the period screen. */
    protected Activity periodScreen(Activity main, int row) throws Exception {
        click(main, row);
        Activity next = following(main);
        if (next.findViewById(R.id.btnOk) != null) {
            click(next, R.id.btnOk);
            next = following(next);
        }
        return next;
    }

    /** Picks a semester and a period by position; -1 where the app takes the only one itself. */
    protected static void choose(Activity period, int semester, int periodPosition) throws Exception {
        click(period, R.id.buttonChooseSemester);
        settle(period);
        if (semester >= 0) {
            pick(dialog(), semester);
            settle(period);
        }
        click(period, R.id.buttonChoosePeriod);
        if (periodPosition >= 0) {
            pick(dialog(), periodPosition);
        }
    }

    /** Logs in (password: user name and 123) and goes from a main menu row to the buildings or cities. */
    protected Activity buildings(String user, int row, int semester, int period) throws Exception {
        Activity periodScreen = periodScreen(loginAs(user, user + "123"), row);
        choose(periodScreen, semester, period);
        click(periodScreen, R.id.buttonNext);
        return following(periodScreen);
    }

    /** Taps the button of the model or transportation type at the index and waits for its rooms. */
    protected static void chooseModel(Activity models, int index) throws InterruptedException {
        ((ViewGroup) models.findViewById(R.id.dynamicLinearLayout)).getChildAt(index).performClick();
        settle(models);
    }

    /** Taps a row of a list and returns the screen it opens. */
    protected Activity tap(Activity activity, int list, int position) throws Exception {
        ListView listView = activity.findViewById(list);
        waitFor(() -> listView.getAdapter() != null);
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        idle();
        return following(activity);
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

    /** A row view of a list, scrolled into sight, once the list has laid it out. */
    protected static View row(Activity activity, int list, int position) throws InterruptedException {
        ListView listView = activity.findViewById(list);
        waitFor(() -> listView.getCount() > position);
        listView.setSelection(position);
        waitFor(() -> listView.getChildAt(position - listView.getFirstVisiblePosition()) != null);
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until Volley has put the image into the view. */
    protected static void waitForImage(ImageView view) throws InterruptedException {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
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

    /** Answers Yes to the asking dialog; returns the message of the server's answer, after OK. */
    protected static String yesThenOk(AlertDialog ask) throws InterruptedException {
        press(ask, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialog() != ask);
        AlertDialog answer = dialog();
        String message = dialogMessage(answer).toString();
        press(answer, DialogInterface.BUTTON_POSITIVE);
        return message;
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
