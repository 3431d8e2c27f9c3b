/*
 * Decodes a data field that holds a list of cities into CityVO objects through BaseJson.parser,
 * and stores them with setResults. When there is no data key, results keeps its previous value.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.CityVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 城市选择解析类
 *
 */
@SuppressWarnings("rawtypes")
public class CityResponseMessage extends ResponseMessage {
	private List<CityVO> results;
	
	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// A JSON null data value throws on toString, and parseResponse turns that into code
			// -1.
			String addresses = obj.get("data").toString();
			if(addresses!=null){
				setResults((List) BaseJson.parser(new TypeToken<List<CityVO>>(){}, addresses));
			}
		}
	}

	public List<CityVO> getResults() {
		return results;
	}

	public void setResults(List<CityVO> results) {
		this.results = results;
	}

}
