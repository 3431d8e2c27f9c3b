/*
 * Decodes a shop's dish categories together with its ordering settings. parseBody reads the data
 * object and fills each field only when its key exists. category_list and coupon_list go through
 * BaseJson.parser, while minimum, packexplain, ispackaging and unifiedpackagingfee are converted
 * from their string forms.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 分类菜品
 *
 */
@SuppressWarnings("rawtypes")
public class ShopDishResponseMessage extends ResponseMessage {
	private List<ShopCatetoryVO> results;
	/**
	 * Keeps 0 when the response has no minimum key.
	 */
	private float minimum = 0;
	private String packexplain;	//打包费说明
	private boolean ispackaging;//是否计算打包费
	private String unifiedpackagingfee;	//是否有餐盒费
	/**
	 * Filled from coupon_list as plain strings decoded by BaseJson.parser.
	 */
	private List<String> coupon_list;




	public List<ShopCatetoryVO> getResults() {
		return results;
	}

	public void setResults(List<ShopCatetoryVO> results) {
		this.results = results;
	}

	public float getMinimum() {
		return minimum;
	}

	public void setMinimum(float minimum) {
		this.minimum = minimum;
	}

	public String getPackexplain() {
		return packexplain;
	}

	public void setPackexplain(String packexplain) {
		this.packexplain = packexplain;
	}

	public boolean isIspackaging() {
		return ispackaging;
	}

	public void setIspackaging(boolean ispackaging) {
		this.ispackaging = ispackaging;
	}

	public String getUnifiedpackagingfee() {
		return unifiedpackagingfee;
	}

	public void setUnifiedpackagingfee(String unifiedpackagingfee) {
		this.unifiedpackagingfee = unifiedpackagingfee;
	}

	public List<String> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<String> coupon_list) {
		this.coupon_list = coupon_list;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")){
			// data must be a JSON object; another type throws ClassCastException, which is
			// reported as code -1.
			JSONObject dataObj = (JSONObject) obj.get("data");
			if(dataObj.containsKey("category_list")){
				String data = dataObj.get("category_list").toString();
				results = (List) BaseJson.parser(new TypeToken<List<ShopCatetoryVO>>() {
				}, data);

			}

			if(dataObj.containsKey("minimum")){
				// Parses the string form, so integer and decimal JSON values both work, for
				// example 20 gives 20.0. A non-numeric string throws NumberFormatException and the
				// result is code -1.
				setMinimum(Float.parseFloat(dataObj.get("minimum").toString()));
			}
			if(dataObj.containsKey("packexplain")){
				setPackexplain(dataObj.get("packexplain").toString());
			}
			if(dataObj.containsKey("ispackaging")){
				// parseBoolean returns true only for the text "true" in any case, so a value such
				// as 1 or "yes" gives false.
				setIspackaging(Boolean.parseBoolean(dataObj.get("ispackaging").toString()));
			}
			if(dataObj.containsKey("unifiedpackagingfee")){
				// A key that is present with a JSON null value is stored as Java null instead of
				// being passed to toString, which would throw.
				setUnifiedpackagingfee(dataObj.get("unifiedpackagingfee")==null?null:dataObj.get("unifiedpackagingfee").toString());
			}
			if(dataObj.containsKey("coupon_list")){
				setCoupon_list((List) BaseJson.parser(new TypeToken<List<String>>() {
				}, dataObj.get("coupon_list").toString()));
			}
			
			
		}
	}
}
