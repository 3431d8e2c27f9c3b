/*
 * Decodes one page of shop comments. parseBody reads the data object and takes comment_list as a
 * list of ShopCommentVO, and takes total, page and page_size as paging counts. Each key is read
 * only when it is present, so a missing key leaves that field at its previous value, which is 0 or
 * null on a new instance.
 */
package com.tortavan.waimai.app.procotol;

import android.app.Activity;

import com.tortavan.waimai.app.vo.ShopCommentVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.simple.BaseJson;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * 商户评论解析类
 *
 */
@SuppressWarnings("rawtypes")
public class ShopCommentResponseMessage extends ResponseMessage {
	private List<ShopCommentVO> results;
	private long total;
	private long page;
	private long page_size;
	
	public ShopCommentResponseMessage() {
		super();
	}

	public ShopCommentResponseMessage(Activity context) {
		super(context);
	}

	@Override
	protected void parseBody(JSONObject obj) throws ParseException {
		// Unlike the other classes, this does not check for a data key. When data is missing,
		// dataObj is null, and the resulting exception becomes code -1 in parseResponse.
		JSONObject dataObj = (JSONObject) obj.get("data");
		if(dataObj.containsKey("comment_list")){
			String data = dataObj.get("comment_list").toString();
			results = (List) BaseJson.parser(new TypeToken<List<ShopCommentVO>>(){}, data);
		}
		if(dataObj.containsKey("total")){
			// json-simple parses integer literals as Long, so these casts accept whole numbers. A
			// decimal value arrives as Double and throws ClassCastException, which is reported as
			// code -1.
			total = (Long)dataObj.get("total");
		}
		if(dataObj.containsKey("page")){
			page = (Long)dataObj.get("page");
		}
		if(dataObj.containsKey("page_size")){
			page_size = (Long)dataObj.get("page_size");
		}
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public long getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public List<ShopCommentVO> getResults() {
		return results;
	}

	public void setResults(List<ShopCommentVO> results) {
		this.results = results;
	}
}
