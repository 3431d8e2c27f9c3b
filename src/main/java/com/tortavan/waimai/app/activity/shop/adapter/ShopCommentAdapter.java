/*
 * Shows shop comments from a list that only grows. appendComments adds each page, notifies the
 * adapter and refreshes the CustomLinearLayoutForListView that draws the rows. getView masks each
 * commenter's nickname and hides the divider under the last row.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopCommentVO;
import com.tortavan.waimai.app.widget.view.CustomLinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public final class ShopCommentAdapter extends BaseAdapter {
	private List<ShopCommentVO> comments;
	private CustomLinearLayoutForListView commentListView;
	private LayoutInflater inflater;
	private Context context;

	public ShopCommentAdapter(BaseActivity activity,
			CustomLinearLayoutForListView appendableView) {
		this.context = activity;
		this.commentListView = appendableView;
		this.inflater = LayoutInflater.from(context);
		comments = new ArrayList<ShopCommentVO>();
	}

	final private ShopCommentVO getComment(int position) {
		return comments.get(position);
	}

	public final void appendComments(List<ShopCommentVO> items) {
		if (items != null) {
			comments.addAll(items);
		}
		super.notifyDataSetChanged();
		// This runs even when items is null, so a null page still redraws the layout without
		// adding anything.
		commentListView.refresh();
	}

	@Override
	final public int getCount() {
		return comments.size();
	}

	@Override
	final public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	final public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	final public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_comment_item, null);
		}
		TextView nameView = (TextView) AppLogger.findView(convertView,
				R.id.shop_comment_item_name);
		TextView contentView = (TextView) AppLogger.findView(convertView,
				R.id.shop_comment_item_content);
		TextView timeView = (TextView) AppLogger.findView(convertView,
				R.id.shop_comment_item_time);
		ImageView lineView = (ImageView) AppLogger.findView(convertView,
				R.id.item_address_addr_region_divider);
		// Only the last row hides its divider; the else branch restores it on recycled rows that
		// were last used as the final row.
		if (position == comments.size() - 1) {
			lineView.setVisibility(View.INVISIBLE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}

		ShopCommentVO comment = getComment(position);
		if (comment != null) {
			String nickName = comment.getNick_name();
			// Masking keeps at most the first two and last two characters. "abcdef" becomes
			// "ab***ef", "abc" becomes "a***c" and "a" becomes "a***". An empty or null name
			// becomes "***".
			if (TextUtils.isEmpty(nickName)) {
				nickName = "***";
			} else {
				StringBuilder nickNameBuilder = new StringBuilder();
				if (nickName.length() >= 4) {
					nickNameBuilder.append(nickName.substring(0, 2));
					nickNameBuilder.append("***");
					nickNameBuilder.append(nickName.substring(
							nickName.length() - 2, nickName.length()));
				} else {
					nickNameBuilder.append(nickName.substring(0, 1));
					nickNameBuilder.append("***");
					if (nickName.length() >= 2) {
						nickNameBuilder.append(nickName.substring(
								nickName.length() - 1, nickName.length()));
					}
				}
				nickName = nickNameBuilder.toString();
			}
			nameView.setText(nickName);
			contentView.setText(comment.getComment_content());
			timeView.setText(comment.getComment_time());
		}
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
