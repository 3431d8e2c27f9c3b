/*
 * Control runs through start in one straight line: prepare the environment, follow the launch
 * intent to the splash, poll until the splash starts another activity, build that one, let it
 * settle, then lay out, print and draw its decor view. printTexts walks the laid-out view tree
 * depth first in child order, so texts print in layout order. No state is kept between runs; the
 * only outputs are standard out and the PNG file.
 */
package com.tortavan.waimai.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The start command (README): the host's part of running the program under Robolectric. It starts
 * the server stand-in, gives the device a location, starts the manifest's LAUNCHER activity, runs
 * the main looper and clock until the first screen after the splash is up, prints that screen's
 * visible texts and saves a PNG of it (system property start.png). Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabHostShadow.class, TabHostShadow.TabActivityShadow.class})
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the location is placed, so code asking the LocationManager whether
        // GPS is on finds it enabled.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // start.lat and start.lng default to 39.915 and 116.404; a value that is not a number ends
        // the run with NumberFormatException.
        TestSupport.placeAt(Double.parseDouble(System.getProperty("start.lat", "39.915")),
                Double.parseDouble(System.getProperty("start.lng", "116.404")));

        // Resolved from the manifest's LAUNCHER entry; if there is none, this is null and the next
        // line fails with NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start, postCreate, resume and visible, so anything the splash posts
        // with a delay is now queued on the main looper.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // At most 100 rounds of 100 ms of looper clock, so up to 10 simulated seconds; the loop
        // stops at the first started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash started no screen");
        }
        // The intent the splash sent is passed in, so the screen sees the same extras as it would
        // on a device.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // A fixed 30 rounds give 3 s of looper clock plus 1.5 s of real sleep, so work on other
        // threads can finish and post its results to the main thread.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        // Nothing attaches the decor view to a sized window, so it is measured and laid out at
        // exactly 480 by 800; the bitmap uses the same size so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        // getAbsoluteFile is needed because a bare file name has no parent, and getParentFile
        // would then answer null.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips what is hidden or lies off the screen (e.g. a pager's next page).
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text are skipped; a TextView that is also a ViewGroup would print
        // and then still be walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
