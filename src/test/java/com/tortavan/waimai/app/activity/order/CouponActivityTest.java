package com.tortavan.waimai.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.CouponResponseVo;
import com.tortavan.waimai.app.vo.ShopDishVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A coupon code goes to the server with the cart; its answer comes back to the order form as 10008. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        TestSupport.logIn(1);
    }

    @Test
    public void couponCodeComesBackWithTheNewTotal() {
        ArrayList<ShopDishVO> cart = new ArrayList<>();
        cart.add(new Gson().fromJson("{\"food_id\":1001,\"food_name\":\"炸酱面\",\"food_price\":18,\"food_num\":2}",
                ShopDishVO.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("shopList", cart).putExtra("shopId", 101).putExtra("sendNowflag", true);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.coupon_code_input)).setText(" NOODLE5 ");
        activity.findViewById(R.id.invoice_information_save).performClick();

        TestSupport.waitFor(activity::isFinishing);
        assertEquals(10008, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("NOODLE5", result.getStringExtra("coupon_number"));
        CouponResponseVo coupon = (CouponResponseVo) result.getSerializableExtra("coupon_result");
        assertEquals(5f, coupon.getCoupon_amount(), 0.001f);
        // 2 x 18 + box fees 2 + delivery 5 - 5
        assertEquals(38f, coupon.getOrder_amount(), 0.001f);
    }
}
