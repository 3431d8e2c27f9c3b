package com.tortavan.waimai.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * BaseActivity.sendRequest sends through GetRequest/RequestManager to the server stand-in and the
 * answer comes back to onResponse on the main thread; a request that cannot connect still answers,
 * with an error envelope (status_code other than 0/1), and closes the wait dialog.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's TLS, in this JVM, fails with Conscrypt installed
public class SendRequestTest {

    /** A screen that sends one request and keeps the answer. */
    public static class ProbeActivity extends TestSupport.Screen {
        String data;
        int requestType = -1;
        Thread answeredOn;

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
        TestSupport.waitFor(() -> activity.requestType != -1);
        return activity;
    }

    private static JSONObject parse(String data) throws Exception {
        return (JSONObject) new JSONParser().parse(data);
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
        JSONObject answer = parse(activity.data);
        assertEquals("1", String.valueOf(answer.get("status_code")));
        assertFalse(((JSONArray) ((JSONObject) answer.get("data")).get("ListData")).isEmpty());
    }

    @Test
    public void httpsHostReachesTheServer() throws Exception {
        List<StringPair> params = BaseActivity.createEmptyList();
        params.add(new StringPair("system_name", "android"));
        ProbeActivity activity = send("https://api.takeout.example//Upgrade/GetNewVersions", params, 10003);

        JSONObject answer = parse(activity.data);
        assertEquals("1", String.valueOf(answer.get("status_code")));
        assertNotNull(answer.get("data"));
    }

    @Test
    public void unreachableServerAnswersWithAnErrorAndClosesTheWaitDialog() throws Exception {
        ProbeActivity activity = send("http://api.delivery.example:1//Supplier/SupplierLists",
                BaseActivity.createEmptyList(), 10001);

        assertEquals(10001, activity.requestType);
        String code = String.valueOf(parse(activity.data).get("status_code"));
        assertFalse(code.equals("0") || code.equals("1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog);
        assertFalse(dialog.isShowing());
    }
}
