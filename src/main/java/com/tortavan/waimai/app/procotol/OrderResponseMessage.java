/*
 * Decodes order data that can arrive as a list or as a single order. parseBody checks the first
 * character of the serialised data and, through the setters, fills results for an array or result
 * for an object.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.OrderVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

@SuppressWarnings("rawtypes")
public class OrderResponseMessage extends ResponseMessage{
	private List<OrderVO>		results;
	private OrderVO			result;
	
	public List<OrderVO> getResults() {
		return results;
	}

	public void setResults(List<OrderVO> results) {
		this.results = results;
	}

	public OrderVO getResult() {
		return result;
	}

	public void setResult(OrderVO result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")) {
			String dataStr = obj.get("data").toString();
			// Example: [{...}] is stored in results as a List<OrderVO>, and {...} is stored in
			// result. An empty string value makes substring throw, which ends up as code -1.
			if (dataStr.substring(0, 1).equals("[")) {
				setResults((List) BaseJson.parser(new TypeToken<List<OrderVO>>(){}, dataStr));
			}else{
				setResult((OrderVO) BaseJson.parser(new TypeToken<OrderVO>(){}, dataStr));
			}
		}
	}

}
