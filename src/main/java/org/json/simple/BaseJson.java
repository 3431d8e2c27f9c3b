/*
 * Wraps Gson parsing and serialization so callers get null or an empty string rather than
 * exceptions.
 */
package org.json.simple;

import com.tortavan.waimai.app.pay.AppLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BaseJson {

	private synchronized static Object parser(Type type, String json) {
		Object o = null;
		try {
			if (json != null) {
				// Whitespace-only input skips Gson, so the result stays null.
				if (!"".equals(json.trim())) {
					Gson gson = new Gson();
					o = gson.fromJson(json, type);
				}
			}
		} catch (Exception e) {
			// Parse errors are only logged, and the caller receives null.
			AppLogger.logException(e);
		}
		return o;
	}


	public synchronized static Object parser(final TypeToken<?> token, String json) {
		return parser(token.getType(), json);
	}
	
	public synchronized static String toJson(Object vo){
		if(vo != null){
			try {
				Gson gson  = new Gson();
				return gson.toJson(vo);
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}
		// Reached for null input or a failed serialization.
		return "";
	}
}
