/*
 * Carries the boolean data field of a response, read straight from the json-simple tree without
 * BaseJson. The Activity constructor enables the session-expiry dialog in ResponseMessage.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 判断增、删、改等操作请求的状态
 */
public class EmptyResponseMessage extends ResponseMessage {
	
	/**
	 * Stays false when the response has no data key.
	 */
	private boolean result;

	public EmptyResponseMessage() {
		super();
	}

	public EmptyResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// json-simple yields a Boolean for true and false. Any other data type throws
			// ClassCastException, and a JSON null throws on unboxing; parseResponse reports either
			// as code -1.
			result = (Boolean) obj.get("data");
		}
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
}
