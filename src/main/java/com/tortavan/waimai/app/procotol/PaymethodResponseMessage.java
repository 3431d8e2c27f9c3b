/*
 * Decodes the array of available payment types in data into a List<PaymentType>, stored in result.
 */
package com.tortavan.waimai.app.procotol;

import android.text.TextUtils;

import com.tortavan.waimai.app.vo.PaymentType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

@SuppressWarnings("rawtypes")
public class PaymethodResponseMessage extends ResponseMessage {
	private List<PaymentType>		result;
	
	public List<PaymentType> getResult() {
		return result;
	}

	public void setResult(List<PaymentType> result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")) {
			// data must be a JSON array. An object throws ClassCastException, which parseResponse
			// catches as code -1. An empty array serialises as [] and so is still decoded.
			JSONArray dataObj = (JSONArray) obj.get("data");
			if(!TextUtils.isEmpty(dataObj.toString())) {
				result = (List) BaseJson.parser(new TypeToken<List<PaymentType>>(){}, dataObj.toString());
			}
		}
	}
}
