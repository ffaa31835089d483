/*
 * Runs as a single JUnit test whose steps each depend on the one before: start the server, switch
 * the URLs, launch the activity, run the looper, then draw. The server is stopped in finally
 * whatever fails. Native graphics mode makes the drawing put real pixels into the bitmap.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ats.android.booking.util.network.ApiPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import bookingstub.BookingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: Robolectric is the Android host. It starts the booking web
 * service stand-in of stubs/, points the app at it, starts the launcher activity that the
 * manifest names and writes what that screen shows to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BookingServer server = BookingServer.start();
        try {
            // Both base URLs are set before the activity exists, so its first requests already go
            // to the local server.
            ApiPaths.BASE_URL_RESOURCES = server.baseUrl();
            ApiPaths.BASE_IMG_URL_RESOURCES = server.imageUrl();

            Context context = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest's launcher entry, so the test follows
            // whatever activity is declared there.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and becoming visible, so its
            // decor view is attached and laid out.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the main looper's tasks that fall due within 100 ms, such as replies delivered
            // by then; later ones are not waited for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            View screen = activity.getWindow().getDecorView();
            // createBitmap throws IllegalArgumentException if the decor view has zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getClass().getSimpleName() + " shown; screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
