/*
 * Covers the order form from checkout to submit. The form helper fills shop 101's cart and builds
 * the form from the checkout intent. The follow and back helpers then run each screen the form
 * opens for a result and hand its answer back. Because Robolectric does not pass results between
 * activities built on their own, follow must store the started intent in the shared started field
 * before back is called. Tests finish by pressing submit and checking the stored order, a toast,
 * or the confirm dialog.
 */
package com.tortavan.waimai.app.activity.order;

import static com.tortavan.waimai.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.setting.SettingAddressActivity;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivityTest;
import com.tortavan.waimai.app.vo.PaymentType;
import com.tortavan.waimai.app.vo.TakeOrderVO;
import com.tortavan.waimai.app.widget.WheelView;
import com.tortavan.waimai.app.widget.WheelViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.StubServer;

/** The order form: its choices and totals, and what each kind of submit leads to. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTakeOutOrderActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        // User 1 is logged in so the form has a default address and the user's last order to copy
        // its payment type from.
        TestSupport.logIn(1);
    }

    /** Shop 101's menu, two 炸酱面 and one 拍黄瓜 in the cart, checkout, and the form it opens. */
    private static SubmitTakeOutOrderActivity form() {
        // Adds two of the item at list position 1 and one at position 4, giving two order lines.
        ShopFoodActivity shop = ShopFoodActivityTest.open(101).get();
        ShopFoodActivityTest.tap(shop, 1, R.id.imgAdd);
        ShopFoodActivityTest.tap(shop, 1, R.id.imgAdd);
        ShopFoodActivityTest.tap(shop, 4, R.id.imgAdd);
        shop.findViewById(R.id.checkout_btn).performClick();
        // peek leaves the start in place so the next line can take it; waitFor covers a checkout
        // that starts after an async step.
        TestSupport.waitFor(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(shop).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SubmitTakeOutOrderActivity.class, intent).setup().get();
    }

    /**
     * Written by follow and read by back, so only one screen may be in flight at a time.
     */
    private static Intent started;

    /** Runs the screen the form started for a result (checking the request code)... */
    private static Activity follow(SubmitTakeOutOrderActivity form, Class<? extends Activity> screen, int requestCode) {
        // The class and request code are checked first, so a wrong screen fails here instead of
        // later.
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        started = next.intent;
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** ...and, once it finishes, hands its result back to the form. */
    private static void back(SubmitTakeOutOrderActivity form, Activity screen) {
        // back waits for the screen to finish so its result code and data are set before they are
        // passed on.
        TestSupport.waitFor(screen::isFinishing);
        // receiveResult needs the very intent the form started, which is why follow stored it.
        shadowOf(form).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Chooses the second day's first time on the wheels and confirms. */
    private static void chooseTomorrow(SubmitTakeOutOrderActivity form) {
        // The send-time row opens a dialog holding the day and time wheels.
        form.findViewById(R.id.layout_order_summary_send_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView day = dialog.findViewById(R.id.W501);
        // The dialog is never laid out in this test, so the day wheel is measured at 300 px wide
        // with its own height and laid out by hand before it can be dragged.
        day.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        day.layout(0, 0, 300, day.getMeasuredHeight());
        // One item is height / 5 tall, so dragging up by 1.2 items from near the bottom moves one
        // step, e.g. with a height of 250 an item is 50 px and the drag is -60 px; confirming then
        // takes the second day at the first time.
        WheelViewTest.drag(day, day.getHeight() - 5, -1.2f * day.getHeight() / 5); // five items show
        dialog.findViewById(R.id.positive_btn).performClick();
    }

    /** The showing OK/Cancel dialog, or null. */
    private static Dialog confirmDialog() {
        // Every dialog ever shown is scanned, so only one that is still showing and has a positive
        // button counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.positive_btn) != null) return d;
        }
        return null;
    }

    /** Waits for the form to open an order's detail (started by action) and returns that start. */
    private static Intent orderDetailStarted(SubmitTakeOutOrderActivity form) {
        // A one-element array holds the match because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> {
            // Each poll drains all started intents, skipping any that are not the order detail,
            // until a matching one is found.
            for (Intent i = shadowOf(form).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(form).getNextStartedActivity()) {
                if ("com.tortavan.waimai.app.OrderDetail".equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        }));
        return found[0];
    }


    private static void choosePayment(SubmitTakeOutOrderActivity form, int typeId) {
        // The payment list is read from the data extra the form was started with, so indexes match
        // the rows the form drew.
        TakeOrderVO order = (TakeOrderVO) form.getIntent().getSerializableExtra("data");
        // As on the pay screen, the row for list index i is child i * 2 of the payment layout.
        int i = 0;
        while (((PaymentType) order.getPayment_type_list().get(i)).getPayment_type_id() != typeId) i++;
        ((LinearLayout) form.findViewById(R.id.layout_order_summary_payment_type)).getChildAt(i * 2).performClick();
        assertEquals(typeId, form.paymentTypeId);
    }

    @Test
    public void formChoicesAndTotalsGoIntoTheStoredOrder() {
        SubmitTakeOutOrderActivity form = form();
        assertEquals("张三", text(form, R.id.text_submit_order_address_user_name));
        // The box fee and total show right after load; the coupon test below takes 5 off the total
        // of 51.5.
        assertEquals("￥2.5", text(form, R.id.text_submit_order_food_box_amount));
        assertEquals("￥51.5", text(form, R.id.text_submit_order_order_amount));

        chooseTomorrow(form);
        // The label joins date and time with two spaces, while the stored send_time below uses
        // one.
        assertEquals(form.sendDate + "  00:00", text(form, R.id.text_order_summary_send_time));

        form.findViewById(R.id.layout_order_summary_remark).performClick();
        // The remark screen's first group is taken and its second preset tapped, then confirmed
        // with the bar button.
        AddRemarkActivity remark = (AddRemarkActivity) follow(form, AddRemarkActivity.class, 10023);
        ((ViewGroup) remark.scrollContainer.getChildAt(0)).getChildAt(1).performClick();
        remark.findViewById(R.id.btnBarDeal).performClick();
        back(form, remark);
        assertEquals("不要香菜", text(form, R.id.text_submit_order_remark));

        form.findViewById(R.id.layout_order_summary_invoice).performClick();
        FaPiaoInformationActivity invoices = (FaPiaoInformationActivity) follow(form, FaPiaoInformationActivity.class, 10024);
        // Saving before the invoice list loads would have nothing to return, so the test waits for
        // invoices to be set.
        TestSupport.waitFor(() -> invoices.invoices != null);
        invoices.findViewById(R.id.invoice_information_save).performClick();
        back(form, invoices);
        assertEquals("北京示例科技有限公司", text(form, R.id.text_submit_order_invoice));

        // The code has spaces around it; the stored coupon_code below is the trimmed code.
        useCoupon(form, " NOODLE5 ");
        assertEquals("-￥5", text(form, R.id.text_submit_order_coupon_deduct));
        // 51.5 - 5 = 46.5, so the total shown falls by the coupon amount.
        assertEquals("￥46.5", text(form, R.id.text_submit_order_order_amount));

        choosePayment(form, 1);
        form.findViewById(R.id.button_submit_order).performClick();

        // A successful submit opens the new order's detail, passing the order id as a string in
        // info.
        Intent detail = orderDetailStarted(form);
        stubserver.Store.Order order = StubServer.lastOrderOf(1);
        assertEquals(String.valueOf(order.order_id), detail.getStringExtra("info"));
        // compareTo ignores scale, so 46.50 stored on the server still equals 46.5.
        assertEquals(0, new BigDecimal("46.5").compareTo(order.order_amount));
        assertEquals("不要香菜", order.remark);
        assertEquals(form.sendDate + " 00:00", order.send_time);
        assertEquals("北京示例科技有限公司", order.invoice_title);
        assertEquals("NOODLE5", order.coupon_code);
        // Two different items were added, so the order keeps two lines whatever the quantities.
        assertEquals(2, order.lines.size());
    }

    /** Opens the coupon screen from the form, enters the code and comes back with its answer. */
    private static void useCoupon(SubmitTakeOutOrderActivity form, String code) {
        // The coupon row opens the coupon screen for request code 10025.
        form.findViewById(R.id.layout_submit_order_coupon).performClick();
        CouponActivity coupon = (CouponActivity) follow(form, CouponActivity.class, 10025);
        ((EditText) coupon.findViewById(R.id.coupon_code_input)).setText(code);
        // The coupon screen's confirm button shares its id with the invoice screen's save button.
        coupon.findViewById(R.id.invoice_information_save).performClick();
        back(form, coupon);
    }

    @Test
    public void onlinePaymentAnswersUnpaid() {
        SubmitTakeOutOrderActivity form = form();
        // Choosing type 10 makes submit go through the pay path instead of opening the detail.
        choosePayment(form, 10);
        form.findViewById(R.id.button_submit_order).performClick();

        // The unpaid answer shows as a toast and the form stays open.
        assertTrue(TestSupport.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        stubserver.Store.Order order = StubServer.lastOrderOf(1);
        assertEquals(3, order.status);
        // The created order's id is kept in the form's preferences under orderID.
        assertEquals(String.valueOf(order.order_id), form.preferences.getString("orderID", ""));
    }

    @Test
    public void freeOrderSubmitsAPaymentTypeStillShown() {
        StubServer.findOrder(10001).payment_type_id = 9; // the last order here was paid online
        // Raising the coupon to 100 makes it larger than the 51.5 total, so the total shown is ￥0.
        StubServer.store().coupon("NOODLE5").amount = new BigDecimal("100");
        SubmitTakeOutOrderActivity form = form();
        // The form starts on the payment type of the user's last order, here 9.
        assertEquals(9, form.paymentTypeId);

        useCoupon(form, "NOODLE5");
        assertEquals("￥0", text(form, R.id.text_submit_order_order_amount));
        // Once the total is zero the selection moves from 9 to type 1, and that is the type stored
        // with the order.
        assertEquals(1, form.paymentTypeId);

        form.findViewById(R.id.button_submit_order).performClick();
        Intent detail = orderDetailStarted(form);
        assertEquals(String.valueOf(StubServer.lastOrderOf(1).order_id), detail.getStringExtra("info"));
        assertEquals(1, StubServer.lastOrderOf(1).payment_type_id);
    }

    @Test
    public void addressOutOfRangeAsksThenSubmitsAgain() {
        SubmitTakeOutOrderActivity form = form();
        // The address row opens the address list for request code 10026.
        form.findViewById(R.id.layout_submit_order_address_selected).performClick();
        SettingAddressActivity addresses = (SettingAddressActivity) follow(form, SettingAddressActivity.class, 10026);
        ListView list = addresses.findViewById(R.id.lv_address);
        // Both addresses must have loaded before the second one can be tapped.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(1) != null);
        // The list is never laid out, so its rows are created by hand before getChildAt can find
        // them.
        shadowOf(list).populateItems();
        // User 1's second address is picked; the stored order later carries address_id 2.
        list.getChildAt(1).performClick();
        back(form, addresses);
        choosePayment(form, 1);
        form.findViewById(R.id.button_submit_order).performClick();

        // The server rejects this address as out of range, and the form asks in a confirm dialog
        // before going on.
        assertTrue(TestSupport.waitFor(() -> confirmDialog() != null));
        // The message text sits at the bottom of nested groups, so the loop follows first children
        // down to the TextView.
        View message = confirmDialog().findViewById(R.id.dialog_content_layout);
        while (message instanceof ViewGroup) message = ((ViewGroup) message).getChildAt(0);
        assertEquals("您的地址超出了餐厅的配送范围，是否继续下单？", ((TextView) message).getText().toString());
        // Confirming submits again and ends, as a normal submit does, by opening the order's
        // detail.
        confirmDialog().findViewById(R.id.positive_btn).performClick();

        Intent detail = orderDetailStarted(form);
        assertEquals(String.valueOf(StubServer.lastOrderOf(1).order_id), detail.getStringExtra("info"));
        assertEquals(2, StubServer.lastOrderOf(1).address_id);
    }

    @Test
    public void staleSendTimeIsResetWithAToast() {
        SubmitTakeOutOrderActivity form = form();
        chooseTomorrow(form);
        // The shop's hours change after tomorrow's first slot was chosen, so the chosen time no
        // longer fits the server's list.
        StubServer.store().shop(101).shop_delivery_hours = "10:00-11:00";
        form.findViewById(R.id.button_submit_order).performClick();

        // Submit is refused with a toast saying the time list changed.
        assertTrue(TestSupport.waitFor(() -> "时间列表已更新,请重新选择时间".equals(ShadowToast.getTextOfLatestToast())));
        // The form drops the chosen time and falls back to send-now, so sendNowFlag becomes true.
        assertEquals("立即送餐", text(form, R.id.text_order_summary_send_time));
        assertTrue(form.sendNowFlag);
    }
}
