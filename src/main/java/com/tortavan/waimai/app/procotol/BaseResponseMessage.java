/*
 * Decodes a data field that may be either a JSON array or a single object. parseBody looks at the
 * first character of the serialised data and fills resultList for an array, or result otherwise.
 * The other field keeps whatever value it had before.
 */
package com.tortavan.waimai.app.procotol;

import com.tortavan.waimai.app.vo.BaseVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 基础的vo解析类
 *
 */
@SuppressWarnings("rawtypes")
public class BaseResponseMessage extends ResponseMessage{
	private List<BaseVO>		resultList;
	private BaseVO			result;
	
	public List<BaseVO> getResultList() {
		return resultList;
	}

	public void setResultList(List<BaseVO> resultList) {
		this.resultList = resultList;
	}

	public BaseVO getResult() {
		return result;
	}

	public void setResult(BaseVO result) {
		this.result = result;
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj.containsKey("data")) {
			String targetStr = String.valueOf(obj.get("data"));
			// Example: data [{...},{...}] starts with '[' and becomes a two-element resultList,
			// while data {...} goes to result. An empty string value makes substring throw, which
			// parseResponse reports as code -1.
			if (targetStr.substring(0, 1).equals("[")) {
				if(obj.containsKey("data")){
					String res = obj.get("data").toString();
					resultList = (List) BaseJson.parser(new TypeToken<List<BaseVO>>(){}, res);
				}
			}else{
				String res = obj.get("data").toString();
				result = (BaseVO) BaseJson.parser(new TypeToken<BaseVO>(){}, res);
			}
		}
	}

}
