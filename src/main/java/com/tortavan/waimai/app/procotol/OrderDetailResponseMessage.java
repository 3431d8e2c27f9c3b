/*
 * Decodes the data object of an order detail response into one OrderDetailVO through
 * BaseJson.parser. This happens only when the header code is 0 or 1.
 */
package com.tortavan.waimai.app.procotol;

import android.text.TextUtils;

import com.tortavan.waimai.app.vo.OrderDetailVO;
import com.google.gson.reflect.TypeToken;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class OrderDetailResponseMessage extends ResponseMessage{
	private OrderDetailVO result;
	
	public OrderDetailVO getResult() {
		return result;
	}

	public void setResult(OrderDetailVO result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")) {
			// data must be a JSON object. Another type throws ClassCastException, and a JSON null
			// throws on toString; parseResponse reports both as code -1.
			JSONObject dataObj = (JSONObject) obj.get("data");
			if(!TextUtils.isEmpty(dataObj.toString())) {
				result = (OrderDetailVO) BaseJson.parser(new TypeToken<OrderDetailVO>(){}, dataObj.toString());
			}
		}
	}
}
