package com.tortavan.waimai.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import com.tortavan.waimai.app.api.ShopQueryRequest;
import com.tortavan.waimai.app.api.VersionUpdateRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

/**
 * BaseActivity.sendRequest sends through GetRequest/RequestManager to the server stand-in and the
 * answer comes back to onResponse on the main thread, parsed by the app's api classes; a request
 * that cannot connect still answers, with an error the api classes read, and closes the wait dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {

    /** A screen that sends one request and keeps the answer. */
    public static class ProbeActivity extends BaseActivity {
        String data;
        int requestType = -1;
        Thread answeredOn;

        @Override public void initLayout() { }
        @Override public void initData() { }
        @Override public void initViews() { }
        @Override public void initListeners() { }
        @Override public void setupContent() { }

        @Override
        public void onResponse(String data, int requestType) {
            this.data = data;
            this.requestType = requestType;
            this.answeredOn = Thread.currentThread();
        }
    }

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static ProbeActivity send(String url, List<StringPair> params, int type) throws Exception {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        activity.sendRequest("GET", url, params, false, "", type);
        for (int i = 0; i < 500 && activity.requestType == -1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void shopListComesBackFromTheServer() throws Exception {
        List<StringPair> params = BaseActivity.createEmptyList();
        params.add(new StringPair("menu_id", "0"));
        params.add(new StringPair("page", "1"));
        params.add(new StringPair("page_size", "10"));
        ProbeActivity activity = send("http://api.delivery.example//Supplier/SupplierLists", params, 10001);

        assertEquals(10001, activity.requestType);
        assertEquals(Looper.getMainLooper().getThread(), activity.answeredOn);
        ShopQueryRequest call = new ShopQueryRequest();
        call.execute(activity.data);
        assertEquals(1, call.getStatusCode());
        assertFalse(call.getShops().isEmpty());
    }

    @Test
    public void httpsHostReachesTheServer() throws Exception {
        List<StringPair> params = BaseActivity.createEmptyList();
        params.add(new StringPair("system_name", "android"));
        ProbeActivity activity = send("https://api.takeout.example//Upgrade/GetNewVersions", params, 10003);

        VersionUpdateRequest call = new VersionUpdateRequest();
        call.executeNotifying(activity.data, false);
        assertEquals(1, call.getStatusCode());
        assertNotNull(call.getVersionUpdate());
    }

    @Test
    public void unreachableServerAnswersWithAnErrorAndClosesTheWaitDialog() throws Exception {
        ProbeActivity activity = send("http://api.delivery.example:1//Supplier/SupplierLists",
                BaseActivity.createEmptyList(), 10001);

        assertEquals(10001, activity.requestType);
        ShopQueryRequest call = new ShopQueryRequest();
        call.executeNotifying(activity.data, false);
        assertTrue(call.getStatusCode() != 0 && call.getStatusCode() != 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog);
        assertFalse(dialog.isShowing());
    }
}
