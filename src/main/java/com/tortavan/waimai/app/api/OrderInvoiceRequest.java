/*
 * Decodes the data array of a successful response into the invoice list returned by getInvoices.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 获取订单发票信息列表
 *
 */
public final class OrderInvoiceRequest extends BaseRequest {

    /**
     * 订单发票信息列表
     */
    private List<OrderInvoiceVO> invoices;

    /**
     * 构造函数
     */
    public OrderInvoiceRequest() {
        super();
    }
    /**
     * 构造函数
     * @param act 执行网络请求的Activity
     */
    public OrderInvoiceRequest(Activity act) {
        // Passing the Activity lets BaseRequest show the login dialog when the response code is
        // 40026. Without it, only the toast can appear.
        super(act);
    }

    /**
     * 获取订单发票信息列表
     * @return 订单发票信息列表
     */
    public final List<OrderInvoiceVO> getInvoices() {
        return invoices;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A missing data node leaves invoices unchanged, which is null on a fresh request.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // The node is re-serialized to text because fromJson takes JSON text. A JSON null value
        // throws NullPointerException here, and BaseRequest catches it.
        String data = result.get("data").toString();
        if (data != null) {
            invoices = AppLogger.fromJson(new OrderInvoiceListToken(this), data);
        }
    }
}
