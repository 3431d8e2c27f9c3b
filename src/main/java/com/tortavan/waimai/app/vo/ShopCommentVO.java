/*
 * Read-only shop comment with the author's nickname, the text and the time, which is kept as an
 * unparsed String.
 */
package com.tortavan.waimai.app.vo;

/**
 * 店铺评论
 */
public class ShopCommentVO extends BaseVO {
	private String nick_name;
	private String comment_content;
	private String comment_time;

	public String getNick_name() {
		return nick_name;
	}

	public String getComment_content() {
		return comment_content;
	}

	public String getComment_time() {
		return comment_time;
	}
}
