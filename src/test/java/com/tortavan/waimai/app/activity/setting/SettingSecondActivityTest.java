/*
 * Covers the more-settings screen: the update check against the stub server's version, and the
 * download service started from the update dialog, with its progress and install steps. It also
 * checks that service's failure paths against a local HTTP server, the cache size and its
 * clearing, the comment page's web view, and log out. Robolectric only records started services
 * and activities, so the tests build AppUpdateService from the recorded intent themselves. The
 * failure test serves packages from a JDK HttpServer, so a response can be held mid-body with a
 * latch.
 */
package com.tortavan.waimai.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.service.AppUpdateService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** More settings: update check and download, cache size and clearing, the comment page, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecondActivityTest {

    @Before
    public void setUp() {
        // No user is logged in here. Only the log-out test logs in.
        TestSupport.startServer();
    }

    @Test
    public void updateCheckThenDownloadWithProgressInTheDialog() {
        SettingSecondActivity settings = Robolectric.buildActivity(SettingSecondActivity.class).setup().get();
        // With version code 1 the check finds no newer version and toasts the latest-version text
        // with "1.0".
        StubServer.setLastVersionCode(1);
        settings.findViewById(R.id.layout_update).performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(settings.getString(R.string.setting_version_update_latest_toast, "1.0"), ShadowToast.getTextOfLatestToast());

        // a newer, compulsory version: the dialog stays up and shows the download's progress
        StubServer.setLastVersionCode(2);
        // A compulsory update keeps the dialog up during the download, and the dialog's progress
        // bar is checked below.
        StubServer.store().version.version_compulsory = true;
        settings.findViewById(R.id.layout_update).performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_app_update_update_btn) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_dialog_app_update_update_btn).performClick();
        // The update button starts the download service, and its recorded intent carries the
        // package URL under "downloadUrl".
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getStringExtra("downloadUrl").endsWith("/Download/waimai-2.2.apk"));

        // The service is built from the recorded intent and given a start command. The dialog's
        // progress bar starts hidden and shows once progress arrives.
        ServiceController<AppUpdateService> service = Robolectric.buildService(AppUpdateService.class, start).create().startCommand(0, 1);
        View bar = dialog.findViewById(R.id.view_dialog_app_update_progress_bar);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(TestSupport.waitFor(() -> bar.getVisibility() == View.VISIBLE));
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // While downloading, the service posts a notification under id 2048.
        assertNotNull(shadowOf(notifications).getNotification(2048));
        // When the download ends, the dialog closes and an activity is started for the package
        // MIME type. The service then stops itself.
        assertTrue(TestSupport.waitFor(() -> !dialog.isShowing()));
        assertEquals("application/vnd.android.package-archive",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * A package server of its own: 204 (no content) for /none.apk; for /big.apk a 64 KB package whose
     * first 4 KB are sent at once and the rest once the latch opens.
     */
    private static HttpServer packageServer(CountDownLatch rest) throws IOException {
        // Port 0 lets the system pick a free port, which download reads back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/big.apk")) {
                // The declared length is 64 KB, but only the first 4 KB are flushed before the
                // handler waits. The client therefore sees a partial body that stalls.
                exchange.sendResponseHeaders(200, 64 * 1024);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(new byte[4 * 1024]);
                    out.flush();
                    // The result of await is ignored, so after 10 seconds the remaining 60 KB are
                    // sent anyway.
                    rest.await(10, TimeUnit.SECONDS);
                    out.write(new byte[60 * 1024]);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, since the exception ends the write early.
                    Thread.currentThread().interrupt();
                }
            } else {
                // A length of -1 sends the 204 with no body at all.
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Builds a service intent whose download URL points at this server's chosen port and the given
     * path.
     */
    private static Intent download(HttpServer server, String path) {
        return new Intent(RuntimeEnvironment.getApplication(), AppUpdateService.class)
                .putExtra("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    @Test
    public void downloadWithoutAPackageOrStoppedInstallsNothing() throws IOException {
        CountDownLatch rest = new CountDownLatch(1);
        HttpServer server = packageServer(rest);
        try {
            // The server answers without the package: the download fails and nothing is installed.
            ServiceController<AppUpdateService> none = Robolectric.buildService(AppUpdateService.class,
                    download(server, "/none.apk")).create().startCommand(0, 1);
            // The 204 response fails the download, and the service stops itself.
            assertTrue(TestSupport.waitFor(() -> shadowOf(none.get()).isStoppedBySelf()));
            // waitFor is expected to give up here, because no install activity may be started.
            assertFalse(TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));

            // The service is stopped during the download: the download ends and nothing is installed.
            ServiceController<AppUpdateService> big = Robolectric.buildService(AppUpdateService.class,
                    download(server, "/big.apk")).create().startCommand(0, 1);
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The download notification shows the transfer has begun, while the handler is still
            // holding back the rest of the body.
            assertTrue(TestSupport.waitFor(() -> shadowOf(notifications).getNotification(2048) != null));
            // The service is destroyed mid-download before the rest is released, so the transfer
            // ends without a complete package and nothing is installed.
            big.destroy();
            rest.countDown();
            assertFalse(TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        } finally {
            // Opens the latch again in case an assertion failed earlier, so a handler that is
            // still waiting returns before the server stops. Counting down twice is harmless.
            rest.countDown();
            server.stop(0);
        }
    }

    @Test
    public void cacheSizeAndClear() throws IOException {
        // Writes a 3 MB file (3 × 1024 × 1024 bytes) into the image loader's disk cache folder
        // before the screen measures it.
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingSecondActivity settings = Robolectric.buildActivity(SettingSecondActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.text_cache_size);
        // 3 × 1024 × 1024 bytes shows as "3.00", which is megabytes with two decimals.
        assertTrue(TestSupport.waitFor(() -> size.getText().toString().equals("3.00")));
        settings.findViewById(R.id.layout_cache).performClick();
        // Clearing is immediate: the text shows setting_cache formatted with 0, and the file is
        // deleted.
        assertEquals(settings.getString(R.string.setting_cache, 0), size.getText().toString());
        assertFalse(new File(dir, "cached").exists());
    }

    @Test
    public void commentPageLoadsItsPageInItsWebView() {
        SettingSecondActivity settings = Robolectric.buildActivity(SettingSecondActivity.class).setup().get();
        settings.findViewById(R.id.text_comment).performClick();
        // The comment row starts its page by action only.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.SettingCommentTortavan", intent.getAction());
        // setClass binds the action-only intent to the page class so Robolectric can build it.
        SettingCommentTortavanActivity page = Robolectric.buildActivity(SettingCommentTortavanActivity.class,
                intent.setClass(settings, SettingCommentTortavanActivity.class)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.view_comment_tortavan_wv);
        // The page loads a bundled asset into its web view, with a ProgressWebViewClient attached.
        assertEquals("file:///android_asset/comment.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof ProgressWebViewClient);
    }

    @Test
    public void logOutClearsTheStoredUser() {
        // Logs in so the screen shows the log-out row.
        TestSupport.logIn(1);
        SettingSecondActivity settings = Robolectric.buildActivity(SettingSecondActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.text_logout).getVisibility());
        settings.findViewById(R.id.text_logout).performClick();
        // Logging out finishes the screen and clears the user stored in MyApp.
        assertTrue(TestSupport.waitFor(settings::isFinishing));
        assertNull(((MyApp) RuntimeEnvironment.getApplication()).getUserInfo());
    }
}
