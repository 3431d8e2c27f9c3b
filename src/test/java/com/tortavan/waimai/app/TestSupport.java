package com.tortavan.waimai.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.net.Request;
import com.tortavan.waimai.app.net.RequestManager;
import com.tortavan.waimai.app.vo.UserInfoVO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared test steps: the server stand-in, a logged-in user, a bare screen, the place, waiting for an answer,
 * the URLs the app sends to.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** A bare screen on BaseActivity (an empty frame) for tests that need one to host or send. */
    public static class Screen extends BaseActivity {
        @Override
        public void initLayout() {
            // An empty frame gives the screen a content view, so BaseActivity's setup has
            // something to show; the other steps are left empty.
            setContentView(new FrameLayout(this));
        }

        @Override
        public void initData() {
        }

        @Override
        public void initViews() {
        }

        @Override
        public void initListeners() {
        }

        @Override
        public void setupContent() {
        }
    }

    /** Starts the server stand-in once and fills its store again from the data file. */
    public static void startServer() {
        StubServer.start();
        // Reset runs every time, so each test starts from the data file's store even though the
        // server keeps running.
        StubServer.reset();
    }

    /** Logs in the data file's user with this id (or an unknown id) through MyApp.setUserInfo. */
    public static void logIn(int userId) {
        ((MyApp) RuntimeEnvironment.getApplication()).setUserInfo(
                new Gson().fromJson("{\"user_id\":" + userId + "}", UserInfoVO.class));
    }

    /** The text of the screen's TextView with this id. */
    public static String text(Activity activity, int id) {
        // Throws NullPointerException if the id is not on the screen and ClassCastException if the
        // view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Puts the device here: the GPS provider's last known location, which the location stand-in reads. */
    public static void placeAt(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The time is set to now so the fix has a current timestamp rather than zero.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Runs the main looper, its clock 20 ms on each round (so layout passes happen), until the
     * condition holds or 5 seconds pass; returns the condition.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        // 250 rounds of 20 ms give 5 s of looper clock and about 5 s of real time; the condition
        // is checked first, so one that already holds runs no round.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                // The real sleep lets background threads, such as request threads, run and post
                // back to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting stops, but the final check below
                // still runs.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Runs the tasks already due without moving the clock, so results posted during the last
        // sleep are handled before the answer.
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /**
     * The URLs of the requests sent from now on: RequestManager's executor is replaced by a like one
     * (a cached pool) that notes each request's URL before it runs it.
     */
    public static List<String> recordRequestUrls() {
        // A copy-on-write list, because execute is called on whatever thread sends a request while
        // the test reads the list on the main thread.
        List<String> urls = new CopyOnWriteArrayList<String>();
        // Core size 0, no upper bound, a 60 s keep-alive and a SynchronousQueue are the settings
        // of Executors.newCachedThreadPool. The static field keeps this executor after the test
        // ends.
        RequestManager.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>()) {
            @Override
            public void execute(Runnable request) {
                // Every task handed to this executor must be a Request; any other task fails with
                // ClassCastException before it runs.
                urls.add(((Request) request).getHttpRequest().getURI().toString());
                super.execute(request);
            }
        };
        return urls;
    }

    /** Checks that each path was requested, and each time over https. */
    public static void assertHttps(List<String> urls, String... paths) {
        for (String path : paths) {
            boolean sent = false;
            for (String url : urls) {
                if (url.contains("//" + path + "?")) {
                    sent = true;
                    // Every matching URL must be https, so one http send fails the check even if
                    // another send of the same path used https.
                    assertTrue(url, url.startsWith("https://"));
                }
            }
            assertTrue(path + " not sent", sent);
        }
    }
}
