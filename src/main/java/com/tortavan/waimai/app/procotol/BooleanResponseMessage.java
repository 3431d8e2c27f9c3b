/*
 * Response type whose body is ignored: parseBody does nothing, so callers read only resultCode,
 * message and timestamp from the header.
 */
package com.tortavan.waimai.app.procotol;

import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class BooleanResponseMessage extends ResponseMessage{

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		
	}

}
