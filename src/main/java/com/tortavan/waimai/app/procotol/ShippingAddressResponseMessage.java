/*
 * Decodes the list of shipping addresses in data into ShippingAddressVO objects, stored with
 * setResults. Building it with an Activity lets ResponseMessage open the re-login dialog on code
 * 40026.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 获取配送地址集合
 *
 */
@SuppressWarnings("rawtypes")
public class ShippingAddressResponseMessage extends ResponseMessage {
	private List<ShippingAddressVO> results;
	
	public ShippingAddressResponseMessage() {
		super();
	}

	public ShippingAddressResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// toString gives BaseJson.parser the array as JSON text. A JSON null data value throws
			// here, and parseResponse reports it as code -1.
			String addresses = obj.get("data").toString();
			if(addresses!=null){
				setResults((List) BaseJson.parser(new TypeToken<List<ShippingAddressVO>>(){}, addresses));
			}
		}
	}

	public List<ShippingAddressVO> getResults() {
		return results;
	}

	public void setResults(List<ShippingAddressVO> results) {
		this.results = results;
	}
}
