/*
 * Decodes the user's favourite shops from the data array into ShopVO objects, stored with
 * setResults. The Activity constructor lets ResponseMessage open the re-login dialog on code
 * 40026.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import com.tortavan.waimai.app.vo.ShopVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

@SuppressWarnings("rawtypes")
public class ShopFavoriteResponseMessage extends ResponseMessage{
	private List<ShopVO> results;
	
	public ShopFavoriteResponseMessage() {
		super();
	}

	public ShopFavoriteResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// toString gives JSON text for BaseJson.parser. A JSON null data value throws here,
			// and parseResponse reports it as code -1.
			String datas = obj.get("data").toString();
			if(datas!=null){
				setResults((List) BaseJson.parser(new TypeToken<List<ShopVO>>(){}, datas));
			}
		}
	}

	public List<ShopVO> getResults() {
		return results;
	}

	public void setResults(List<ShopVO> results) {
		this.results = results;
	}
	
}
