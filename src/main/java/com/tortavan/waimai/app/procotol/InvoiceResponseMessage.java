/*
 * Decodes a list of order invoices from the data field into OrderInvoiceVO objects. Building it
 * with an Activity lets ResponseMessage show the re-login dialog when the status code is 40026.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import com.tortavan.waimai.app.vo.OrderInvoiceVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 发票解析类
 *
 */
@SuppressWarnings("rawtypes")
public class InvoiceResponseMessage extends ResponseMessage {
	
	private List<OrderInvoiceVO> results;

	public InvoiceResponseMessage() {
		super();
	}

	public InvoiceResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		if(obj!=null&&obj.containsKey("data")){
			// toString of the parsed array gives JSON text for BaseJson.parser. A JSON null data
			// value throws here and becomes code -1 in parseResponse.
			String datas = obj.get("data").toString();
			if(datas!=null){
				setResults((List) BaseJson.parser(new TypeToken<List<OrderInvoiceVO>>(){}, datas));
			}
		}
	}

	public List<OrderInvoiceVO> getResults() {
		return results;
	}

	public void setResults(List<OrderInvoiceVO> results) {
		this.results = results;
	}

}
