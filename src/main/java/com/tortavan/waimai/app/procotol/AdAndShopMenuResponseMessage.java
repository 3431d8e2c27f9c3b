/*
 * Holds one decoded menu-and-advert payload. ResponseMessage.parseResponse reads the status
 * header, and for codes 0 and 1 it calls parseBody here, which decodes the data text into an
 * AdAndShopMenuVO through BaseJson.parser and a Gson TypeToken.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

@SuppressWarnings("rawtypes")
public class AdAndShopMenuResponseMessage extends ResponseMessage{
	private List<AdAndShopMenuVO>		results;
	private AdAndShopMenuVO			result;
	
	public List<AdAndShopMenuVO> getResults() {
		return results;
	}

	public void setResults(List<AdAndShopMenuVO> results) {
		this.results = results;
	}

	public AdAndShopMenuVO getResult() {
		return result;
	}

	public void setResult(AdAndShopMenuVO result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")) {
			// toString turns the parsed data node back into JSON text for BaseJson.parser. A JSON
			// null value throws here, and parseResponse reports that as code -1.
			String dataObj = obj.get("data").toString();
			result = (AdAndShopMenuVO) BaseJson.parser(new TypeToken<AdAndShopMenuVO>(){}, dataObj);
		}
	}

}
