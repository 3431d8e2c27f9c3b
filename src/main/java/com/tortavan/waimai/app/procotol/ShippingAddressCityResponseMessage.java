/*
 * Decodes a list of cities for shipping addresses from data into ShippingAddressCityVO objects,
 * stored with setResults. The Activity constructor passes a context to ResponseMessage so that
 * code 40026 can open the re-login dialog.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import com.tortavan.waimai.app.vo.ShippingAddressCityVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

@SuppressWarnings("rawtypes")
public class ShippingAddressCityResponseMessage extends ResponseMessage {
	private List<ShippingAddressCityVO> results;

	public ShippingAddressCityResponseMessage() {
		super();
	}

	public ShippingAddressCityResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// toString gives JSON text for BaseJson.parser. A JSON null data value throws here,
			// and parseResponse reports it as code -1.
			String cityList = obj.get("data").toString();
			if(cityList!=null){
				setResults((List) BaseJson.parser(new TypeToken<List<ShippingAddressCityVO>>(){}, cityList));
			}
		}
	}

	public List<ShippingAddressCityVO> getResults() {
		return results;
	}

	public void setResults(List<ShippingAddressCityVO> results) {
		this.results = results;
	}
}
