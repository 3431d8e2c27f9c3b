/*
 * Decodes the data object of a coupon response into one CouponResponseVo. It runs only after
 * ResponseMessage has accepted status code 0 or 1.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.CouponResponseVo;
import com.google.gson.reflect.TypeToken;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class AddCouponResponseMessage extends ResponseMessage {
	private CouponResponseVo result;
	
	public CouponResponseVo getResult() {
		return result;
	}

	public void setResult(CouponResponseVo result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")) {
			// The cast needs data to be a JSON object. An array or a string throws
			// ClassCastException, which parseResponse catches and reports as code -1.
			JSONObject dataObj = (JSONObject) obj.get("data");
			result = (CouponResponseVo) BaseJson.parser(new TypeToken<CouponResponseVo>(){}, dataObj.toString());
		}
	}
}
