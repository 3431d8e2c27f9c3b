/*
 * Drives BaseActivity.sendRequest and BaseFragment.sendRequest through probe classes whose
 * onResponse keeps whatever arrives. Each test waits, via TestSupport.waitFor, until a probe field
 * is set. It then parses the answer with json-simple and reads its status_code. The three cases
 * are a port that cannot be reached, the TestSupport server with a null parameter list, and a
 * local socket that accepts but never replies, so only a read timeout can end the request.
 */
package com.tortavan.waimai.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseFragment;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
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
        /**
         * Holds the raw envelope as passed to onResponse. It stays null until an answer arrives,
         * and the fragment test waits on exactly that.
         */
        String data;
        /**
         * -1 means no answer yet. send polls until onResponse overwrites it with the request type
         * it was given, for example 10001.
         */
        int requestType = -1;
        /**
         * Compared with the main looper's thread to show that the answer is delivered there and
         * not on the thread that ran the request.
         */
        Thread answeredOn;

        @Override
        public void onResponse(String data, int requestType) {
            this.data = data;
            this.requestType = requestType;
            this.answeredOn = Thread.currentThread();
        }
    }

    /** A fragment that sends one request and keeps the answer. */
    public static class ProbeFragment extends BaseFragment {
        String data;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            // A bare view is enough here: the fragment is never attached to an activity, and only
            // its sendRequest is exercised.
            return new View(getActivity());
        }

        @Override
        public void initLayout() {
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
        public void onResponse(String data, int requestType) {
            this.data = data;
        }
    }

    /**
     * setup takes the probe screen through create, start and resume. The helper then sends a GET
     * and waits until requestType changes. The result of waitFor is not checked here, so if it
     * times out, the caller's assertions see requestType still at -1.
     */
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
        // Uses port 1 on the API host, where the request cannot connect. The answer therefore has
        // to be an envelope that the request path builds itself.
        ProbeActivity activity = send("http://api.delivery.example:1//Supplier/SupplierLists",
                BaseActivity.createEmptyList(), 10001);

        assertEquals(10001, activity.requestType);
        assertEquals(Looper.getMainLooper().getThread(), activity.answeredOn);
        String code = String.valueOf(parse(activity.data).get("status_code"));
        assertFalse(code.equals("0") || code.equals("1"));
        // The newest dialog must be the wait dialog, and it must already be closed by the time
        // onResponse has run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void requestWithNoParameterListIsSentAndAnswered() throws Exception {
        // Starts the TestSupport server before these GETs. Passing null instead of a parameter
        // list must still produce a request that gets sent and answered with status_code 1.
        TestSupport.startServer();
        ProbeActivity activity = send("http://api.delivery.example//Address/GetCityList", null, 10001);
        assertEquals("1", String.valueOf(parse(activity.data).get("status_code")));

        // The fragment is created bare, with no activity, yet it still sends a request and
        // receives the answer. Here the result of waitFor is asserted, so a missing answer fails
        // at this line.
        ProbeFragment fragment = new ProbeFragment();
        fragment.sendRequest("GET", "http://api.delivery.example//Address/GetCityList", null, false, "", 1);
        assertTrue(TestSupport.waitFor(() -> fragment.data != null));
        assertEquals("1", String.valueOf(parse(fragment.data).get("status_code")));
    }

    @Test
    public void theCallersReadTimeoutIsUsed() throws Exception {
        // A server that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 makes the system pick a free port. The socket accepts connections into its
            // backlog, but nothing ever reads or writes on them, so the request can only end when
            // its read gives up.
            ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
            // Of the two timeouts passed, the test relies on 500 ms being the read timeout. An
            // answer arriving at all therefore shows that the caller's value was used.
            activity.sendRequestWithOptions("GET", "http://127.0.0.1:" + silent.getLocalPort() + "/", BaseActivity.createEmptyList(), false, "",
                    false, 10000, 500, 10001);
            assertTrue(TestSupport.waitFor(() -> activity.requestType == 10001));
            String code = String.valueOf(parse(activity.data).get("status_code"));
            // A timeout is reported the same way as a failed connection: an envelope whose
            // status_code is neither 0 nor 1.
            assertFalse(code.equals("0") || code.equals("1"));
        }
    }
}
