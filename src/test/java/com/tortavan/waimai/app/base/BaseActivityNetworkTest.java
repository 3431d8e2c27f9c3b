/*
 * Checks the base screen's behaviour when sendRequestWithOptions is called with no active network,
 * using a minimal Screen subclass that counts setupContent calls and responses. The test removes
 * the active network through Robolectric's ConnectivityManager shadow and sends twice. It then
 * restores a connection and broadcasts CONNECTIVITY_ACTION so the screen's receiver runs.
 */
package com.tortavan.waimai.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.model.StringPair;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Every screen sends through sendRequestWithOptions: with no network it shows the no-network
 * dialog (one dialog, shown again on later tries) and sends nothing; when the network comes back
 * the receiver closes the dialog and the screen loads its content again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityNetworkTest {

    /**
     * setupContent and onResponse only increment counters, so the test can see how often the base
     * class calls them.
     */
    public static class Screen extends TestSupport.Screen {
        int contentLoads;
        int responses;

        @Override
        public void setupContent() {
            contentLoads++;
        }

        @Override
        public void onResponse(String data, int requestType) {
            responses++;
        }
    }

    /**
     * Builds a fresh one-entry list on each call, so a list changed by one send cannot affect the
     * next.
     */
    private static List<StringPair> params() {
        List<StringPair> list = new ArrayList<StringPair>();
        list.add(new StringPair("shop_id", "1"));
        return list;
    }

    @Test
    public void noNetworkShowsOneDialogSendsNothingAndReloadsWhenBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the same one can be restored later; if there is none, a
        // connected Wi-Fi info is built instead.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        List<StringPair> list = params();
        screen.sendRequestWithOptions("GET", "http://api.takeout.example/Supplier/GetShopInfo", list, false,
                "", true, 10000, 10000, 1001);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing was prepared: the common parameters are added only to a request that is sent.
        assertEquals(1, list.size());

        // Dismissing and sending again must reuse the same dialog object and show it again, not
        // create a second one.
        dialog.dismiss();
        screen.sendRequestWithOptions("GET", "http://api.takeout.example/Supplier/GetShopInfo", params(), false,
                "", true, 10000, 10000, 1001);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // Two seconds of looper time give any queued response time to arrive; none does, so the
        // response count stays 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, screen.responses);

        // The network comes back: the dialog closes and the content is set up again.
        shadowOf(cm).setActiveNetworkInfo(connected != null ? connected : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The count is read just before the broadcast, so the check below sees exactly one reload
        // caused by it.
        int loads = screen.contentLoads;
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so the looper must be idled before the dialog and
        // the count are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(loads + 1, screen.contentLoads);
    }
}
