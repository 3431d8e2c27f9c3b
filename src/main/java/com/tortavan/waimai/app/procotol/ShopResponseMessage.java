/*
 * Decodes a shop response whose data object holds either a shop list or a single shop. parseBody
 * picks the list branch when data has a ListData key and fills results. Otherwise it decodes the
 * whole data object as one ShopVO into result.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.ShopVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

@SuppressWarnings("rawtypes")
public class ShopResponseMessage extends ResponseMessage{
	private List<ShopVO>		results;
	private ShopVO				result;
	
	public List<ShopVO> getResults() {
		return results;
	}

	public void setResults(List<ShopVO> results) {
		this.results = results;
	}

	public ShopVO getResult() {
		return result;
	}

	public void setResult(ShopVO result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")){
			JSONObject dataObj = (JSONObject) obj.get("data");
			// Example: {"ListData":[...]} fills results from the array, and {"name":...} with no
			// ListData key fills result from the whole object. Only one of the two fields is set
			// per call.
			if (dataObj.containsKey("ListData")) { // 商户集合
				String data = dataObj.get("ListData").toString();
				results = (List) BaseJson.parser(new TypeToken<List<ShopVO>>() {
				}, data);
			}else{	// 商户详细信息
				String data = dataObj.toString();
				result = (ShopVO) BaseJson.parser(new TypeToken<ShopVO>() {
				}, data);
			}
		}
	}
}
