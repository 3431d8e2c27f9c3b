package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.OrderVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * 获取订单列表
 *
 */
public final class OrderListRequest extends BaseRequest {


    /**
     * 订单列表
     */
    private List<OrderVO> orders;


    /**
     * 获取订单列表
     *
     * @return 订单列表
     */
    public final List<OrderVO> getOrders() {
        return orders;
    }

    @Override
    protected final void parseData(JSONObject result) {
        if (result.containsKey("data")) {
            String data = result.get("data").toString();
            // The first character tells a JSON array from a single object, which becomes a
            // one-order list; an empty string throws StringIndexOutOfBoundsException.
            if (data.substring(0, 1).equals("[")) {
                orders = AppLogger.fromJson(new OrderListToken(this), data);
            } else {
                OrderVO order = AppLogger.fromJson(new OrderToken(this), data);
                orders = order == null ? null : new ArrayList<OrderVO>(Collections.singletonList(order));
            }

        }
    }
}
