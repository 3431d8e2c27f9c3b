/*
 * Holds the content string of one cache row as read back by AppCacheManager.query.
 */
package com.tortavan.waimai.app.db;

public final class CacheEntry
{
	private String content;
	
	public final String getContent()
	{
		return content;
	}
	
	public final void setContent(String content)
	{
		this.content = content;
	}
}
