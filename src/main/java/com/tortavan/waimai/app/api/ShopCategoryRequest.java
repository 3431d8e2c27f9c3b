/*
 * Reads up to three optional keys from the data object of a successful response: category_list,
 * minimum and coupon_list. getCategories, getMinimum and getCouponList return them afterwards.
 * Each key is handled independently, and a missing key leaves its field as it was.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 店铺分类列表
 */
public final class ShopCategoryRequest extends BaseRequest {
    /**
     * Null until a response containing category_list has been parsed.
     */
    private List<ShopCatetoryVO> categories;

    /**
     * Stays 0 when the response has no minimum key.
     */
    private float minimum=0;

    /**
     * 优惠券列表
     */
    private List<String> couponList;

    /**
     * 获取店铺分类列表
     *
     * @return 店铺分类列表
     */
    public final List<ShopCatetoryVO> getCategories() {
        return categories;
    }


    @Override
    protected final void parseData(JSONObject result) {
        if (result.containsKey("data")) {
            //如果存在data节点
            JSONObject data = (JSONObject)result.get("data");
            // This key is read before minimum and coupon_list. If a later step throws, categories
            // has already been assigned and keeps the new value.
            if(data.containsKey("category_list")){
                String shopCategoryJson = data.get("category_list").toString();
                categories = AppLogger.fromJson(new ShopCategoryListToken(this),shopCategoryJson);

            }
            if(data.containsKey("minimum")){
                // The value goes through its text form. A JSON 20 parses as Long 20 and gives
                // "20", which becomes 20.0f, and 12.5 gives 12.5f. A non-numeric string throws
                // NumberFormatException, and BaseRequest catches it, so coupon_list is then
                // skipped.
                minimum = Float.parseFloat(data.get("minimum").toString());

            }
            // Decoded with CouponListToken into plain strings. A missing key leaves couponList
            // null on a fresh request.
            if(data.containsKey("coupon_list")){
                String couponListJson = data.get("coupon_list").toString();
                couponList  = AppLogger.fromJson(new CouponListToken(this),couponListJson);
            }
        }
    }

    public final float getMinimum(){
        return  minimum;
    }

    public final List<String> getCouponList(){

        return couponList;
    }
}
