/*
 * Feeds three envelopes to OrderResponseMessage.parseResponse and checks getResultCode for each.
 * An empty string where the order list belongs must not yield 1. A status_code that is not a
 * number must yield neither 0 nor 1. A list holding one order must yield 1 with exactly one
 * result.
 */
package com.tortavan.waimai.app.procotol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An envelope whose header or body cannot be read does not count as a success. */
@RunWith(RobolectricTestRunner.class)
public class ResponseMessageTest {

    @Test
    public void unreadableHeaderOrBodyIsNoSuccess() throws Exception {
        OrderResponseMessage empty = new OrderResponseMessage();
        empty.parseResponse("{\"status_code\":1,\"status_message\":\"ok\",\"data\":\"\"}", false);
        assertNotEquals(1, empty.getResultCode());

        OrderResponseMessage badCode = new OrderResponseMessage();
        // The data list here is empty but valid, so any failure in this case comes from the header
        // alone.
        badCode.parseResponse("{\"status_code\":\"ok\",\"data\":[]}", false);
        assertNotEquals(0, badCode.getResultCode());
        assertNotEquals(1, badCode.getResultCode());

        OrderResponseMessage orders = new OrderResponseMessage();
        orders.parseResponse("{\"status_code\":1,\"status_message\":\"ok\",\"data\":[{\"order_id\":7}]}", false);
        assertEquals(1, orders.getResultCode());
        assertEquals(1, orders.getResults().size());
    }
}
