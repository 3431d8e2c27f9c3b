/*
 * Drives the push service, BootReceiver and the network receiver of a settings screen through
 * Robolectric. It checks what they leave behind: lines in ShadowLog, entries in the feedback
 * store, or a showing dialog. logged scans every log line captured so far for a substring, so a
 * text logged by any earlier step also satisfies it. In the push test, SettingActivity is set up
 * before the service is started.
 */
package com.tortavan.waimai.app.umeng.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tortavan.waimai.app.activity.setting.SettingActivity;
import com.tortavan.waimai.app.activity.setting.SettingResurceActivity;
import com.tortavan.waimai.app.receiver.BootReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The handlers: the push handler and push service the push agent is given, BootReceiver, and the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /**
     * Matches the text anywhere in a message, across all tags and levels. Entries whose message is
     * null are skipped.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pushHandlerAndServiceTakeAPushedMessageIntoTheFeedbackStore() {
        Context app = RuntimeEnvironment.getApplication();
        // This is checked before any screen is built, so the message handler has to be installed
        // on the push agent by application start-up.
        assertTrue(com.umeng.message.PushAgent.getInstance(app).getMessageHandler() instanceof PushMessageHandler);
        // The Me tab turns the feedback store on and gives the push agent the service.
        Robolectric.buildActivity(SettingActivity.class).setup();
        com.umeng.message.entity.UMessage message = new com.umeng.message.entity.UMessage();
        message.title = "客服回复";
        message.text = "您的订单已送达";
        message.custom = "您的订单已送达";
        // The push agent's part: it starts the service with the pushed message.
        Intent pushed = new Intent(app, MyPushIntentService.class).putExtra("body", message);
        // Calling create and then startCommand with flags 0 and start id 1 runs the service for a
        // single start. The service has to find the message under the extra named body.
        Robolectric.buildService(MyPushIntentService.class, pushed).create().startCommand(0, 1);
        List<com.umeng.fb.push.FBMessage> replies = com.umeng.fb.push.FeedbackPush.getInstance(app).getMessages();
        // Only the newest stored message is compared, so anything already in the feedback store
        // does not affect the result.
        assertEquals("您的订单已送达", replies.get(replies.size() - 1).content);
        // The expected log line is the title and the text joined by two tabs.
        assertTrue(logged("客服回复\t\t您的订单已送达"));
    }

    @Test
    public void bootReceiverLogsBootAndNetworkChanges() {
        Context app = RuntimeEnvironment.getApplication();
        // Sent as a broadcast limited to the app's own package, so it reaches BootReceiver only
        // through its registration. Idling the main looper then delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("系统启动完成"));
        // The connectivity case calls onReceive directly instead of broadcasting, so only the
        // receiver's own handling is covered.
        new BootReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(logged("网络状态发生改变"));
    }

    @Test
    public void networkLossShowsTheDialog() {
        SettingResurceActivity screen = Robolectric.buildActivity(SettingResurceActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set, the screen's receiver has to treat the next connectivity
        // broadcast as a lost connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the registered receiver on the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
