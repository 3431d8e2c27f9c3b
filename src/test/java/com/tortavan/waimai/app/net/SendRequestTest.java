package com.tortavan.waimai.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * BaseActivity.sendRequest through GetRequest/RequestManager: a request that cannot connect still
 * answers onResponse on the main thread, with an error envelope (status_code other than 0/1), and
 * closes the wait dialog. (The screens' own tests send to the server stand-in over http and https.)
 */
@RunWith(RobolectricTestRunner.class)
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
    public void unreachableServerAnswersWithAnErrorAndClosesTheWaitDialog() throws Exception {
        ProbeActivity activity = send("http://api.delivery.example:1//Supplier/SupplierLists",
                BaseActivity.createEmptyList(), 10001);

        assertEquals(10001, activity.requestType);
        assertEquals(Looper.getMainLooper().getThread(), activity.answeredOn);
        String code = String.valueOf(parse(activity.data).get("status_code"));
        assertFalse(code.equals("0") || code.equals("1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog);
        assertFalse(dialog.isShowing());
    }
}
