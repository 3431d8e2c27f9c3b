/*
 * Reads the comment_list and total keys from the data object of a successful response. getComments
 * and getTotal expose the results. A key that is absent leaves its field unchanged.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopCommentVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 店铺评论
 *
 */
public final class ShopCommentRequest extends BaseRequest {
    /**
     * 店铺评论
     */
    private List<ShopCommentVO> comments;

    /**
     * 符合条件的评论数目
     */
    private long total;

    /**
     * 构造函数
     */
    public ShopCommentRequest() {
        super();
    }

    /**
     * 构造函数
     * @param act 执行网络请求的Activity
     */
    public ShopCommentRequest(Activity act) {
        // The Activity lets BaseRequest show the login dialog for status code 40026. Without it,
        // no dialog is shown.
        super(act);
    }

    /**
     * 获取符合条件的评论数目
     * @return 符合条件的评论数目
     */
    public final long getTotal() {
        return total;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // data is read without a containsKey check. A missing or null data node throws
        // NullPointerException on the next line, and BaseRequest's generic catch absorbs it. A
        // non-object value throws ClassCastException instead.
        JSONObject data = (JSONObject)result.get("data");
        if(data.containsKey("comment_list")) {
            // The list is serialized back to JSON text because fromJson parses text.
            String shopCommentListJson = data.get("comment_list").toString();
            comments = AppLogger.fromJson(new ShopCommentListToken(this), shopCommentListJson);

        }
        if(data.containsKey("total")){
            // json-simple parses JSON integers as Long, so 42 casts cleanly. A fractional value
            // such as 4.0 comes back as Double and throws ClassCastException, which BaseRequest
            // swallows.
            total =  (Long)data.get("total");
        }
        if(data.containsKey("page")){
            long page =  (Long)data.get("page");
        }
        if(data.containsKey("page_size")){
            long page_size =  (Long)data.get("page_size");
        }
    }

    /**
     * 获取店铺评论
     * @return 店铺评论
     */
    public final List<ShopCommentVO> getComments() {
        return comments;
    }
}
