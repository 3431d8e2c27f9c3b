/*
 * Toggles a remark tag chip and keeps the remark text in step with it. Selecting a chip colours it
 * green and appends its text, after a three-space separator, to the remark input. Unselecting
 * restores the normal look and removes that text, together with its leading separator when one is
 * found. Either way, unselectRemovedChips gets the new text, and the chip's Boolean under
 * R.id.tag_chip_type is flipped.
 */
package com.tortavan.waimai.app.activity.order;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.widget.FlowLayout;

/** 订单备注标签点击事件监听器。 */
final class RemarkTagClickListener implements View.OnClickListener {

	private AddRemarkActivity activity;
	private final FlowLayout flowLayout;
	private final GradientDrawable normalDrawable;
	private final GradientDrawable selectedDrawable;
	private final String tagText;

	RemarkTagClickListener(AddRemarkActivity addRemarkActivity,
			FlowLayout flowLayout, GradientDrawable normalDrawable,
			GradientDrawable selectedDrawable, String tagText) {
		this.activity = addRemarkActivity;
		this.flowLayout = flowLayout;
		this.normalDrawable = normalDrawable;
		this.selectedDrawable = selectedDrawable;
		this.tagText = tagText;
	}

	@Override
	public final void onClick(View v) {
		final String remarkText = activity.remarkInput.getText().toString()
				.trim(); // 原备注内容
		final int newItemIndex = (Integer) v.getTag(); // 当前所选标签的索引（下标）
		// Only the child whose index equals the tapped view's tag is changed; the loop skips all
		// others.
		for (int index = 0; index < flowLayout.getChildCount(); ++index) {
			final TextView tagView = (TextView) flowLayout.getChildAt(index);
			if (newItemIndex != index) { // 非当前标签
				continue;
			} else { // 当前标签
				// Each chip must carry a Boolean under R.id.tag_chip_type, or this cast fails.
				final boolean selectedState = (Boolean) tagView
						.getTag(R.id.tag_chip_type); // 当前所在的选中状态
				if (selectedState) { // 已选中
					tagView.setTextColor(activity.getResources().getColor(
							R.color.black_87));
					tagView.setBackgroundDrawable(normalDrawable);
					// Removal matches the chip's displayed text, while selecting appends tagText.
					final String currentTag = tagView.getText().toString(); // 当前被选中的标签文字内容
					String tempRemarkText;
					// Example: with remark "A   B", unselecting B finds "   B" and leaves "A";
					// unselecting A finds no "   A", so it removes "A", leaving "   B", and the
					// step below strips that to "B".
					if (remarkText.contains("   "
							+ currentTag)) {
						tempRemarkText = remarkText.replace(
								"   " + currentTag,
								""); // 移除标签
					} else {
						// String.replace removes every occurrence, including the same text inside
						// other words.
						tempRemarkText = remarkText.replace(currentTag, ""); // 移除标签
					}
					if (tempRemarkText.length() > 0
							&& tempRemarkText
									.startsWith("   ")) {
						tempRemarkText = tempRemarkText.replaceFirst(
								"   ", ""); // 若标签字符串首部有分隔符，则移除
					}
					activity.remarkInput.setText(tempRemarkText);
					activity.unselectRemovedChips(tempRemarkText);
				} else { // 未选中
					tagView.setTextColor(activity.getResources().getColor(
							R.color.green));
					tagView.setBackgroundDrawable(selectedDrawable);
					// Example: remark "A" plus tag "B" becomes "A   B"; an empty remark simply
					// becomes "B".
					if (remarkText.length() > 0
							&& !remarkText
									.endsWith("   ")) {
						activity.remarkInput
								.append("   "); // 若原备注内容非空且结尾不含分隔符，则添加空格作为分隔符
					}
					activity.remarkInput.append(tagText); // 标签拼接
					// Reads the input again, because the appends above changed it after remarkText
					// was taken.
					activity.unselectRemovedChips(activity.remarkInput.getText()
							.toString());
				}
				tagView.setTag(R.id.tag_chip_type, !selectedState); // 更新选中状态
			} // END 当前标签
		} // END for
	}
}
