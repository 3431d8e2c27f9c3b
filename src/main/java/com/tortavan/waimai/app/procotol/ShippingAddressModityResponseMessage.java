/*
 * Decodes one shipping address from the data field into a ShippingAddressVO through
 * BaseJson.parser. The Activity constructor lets ResponseMessage show the re-login dialog on code
 * 40026.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.google.gson.reflect.TypeToken;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class ShippingAddressModityResponseMessage extends ResponseMessage {
	private ShippingAddressVO result;
	
	public ShippingAddressModityResponseMessage() {
		super();
	}

	public ShippingAddressModityResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// toString turns the parsed data object back into JSON text. A JSON null data value
			// throws here and becomes code -1 in parseResponse.
			String jsonData = obj.get("data").toString();
			if(jsonData!=null){
				result = (ShippingAddressVO) BaseJson.parser(new TypeToken<ShippingAddressVO>(){}, jsonData);
			}
		}
	}

	public ShippingAddressVO getResult() {
		return result;
	}

	public void setResult(ShippingAddressVO result) {
		this.result = result;
	}

	
}
