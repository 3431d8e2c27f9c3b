/*
 * Remark editor for an order. The caller passes the current remark text as "remarkUser" and a list
 * of preset phrases as "remark". Each phrase becomes a rounded chip in a FlowLayout inside a
 * ScrollView, and a chip's selected state lives in its R.id.tag_chip_type tag. highlightChips
 * marks chips already found in the starting text, while unselectRemovedChips clears selected chips
 * whose phrase is gone from the text. The bar's done button returns the trimmed text with
 * REMARK_RESULT_CODE.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.widget.FlowLayout;

import java.util.List;

public class AddRemarkActivity extends BaseActivity
{
	private LinearLayout chipContainer;
	/**
	 * Holds the ScrollView built in initViews. Its first child must stay the chip FlowLayout,
	 * because both chip methods read getChildAt(0).
	 */
	ViewGroup scrollContainer;
	EditText remarkInput;
	private String remarkUser;
	private List<String> remarkList;
	private TextWatcher remarkWatcher = new RemarkTextWatcher(this);
	/**
	 * Result code sent back with the remark instead of RESULT_OK, so the caller must match on
	 * 10025.
	 */
	public static int REMARK_RESULT_CODE = 10025;

	private void highlightChips(ViewGroup presetContainer)
	{
		FlowLayout flowLayout = (FlowLayout) presetContainer.getChildAt(0);
		// stroke and normal are the same colour. Chips found in the remark get R.color.cell text
		// on a cell_border fill; the others get text_normal text on a cell fill.
		int stroke = getResources().getColor(R.color.cell_border);
		int normal = getResources().getColor(R.color.cell_border);
		int selected = getResources().getColor(R.color.cell);
		int radius = DensityUtils.dipToPx(this, 5.0F);
		for (int i = 0; i < flowLayout.getChildCount(); i++)
		{
			TextView chip = (TextView) flowLayout.getChildAt(i);
			GradientDrawable bgNormal = AppLogger.createRoundedDrawable(selected,
					stroke, radius);
			GradientDrawable bgSelected = AppLogger.createRoundedDrawable(
					normal, stroke, radius);

			// With no starting remark the loop changes nothing, and chips keep the unselected look
			// set in initViews.
			if (remarkUser != null && !TextUtils.isEmpty(remarkUser))
			{
				// Matching is by substring, e.g. a chip "rice" counts as present in "more rice
				// no onion".
				if (remarkUser.contains(chip.getText().toString()))
				{
					chip.setTextColor(getResources().getColor(
							R.color.cell));
					chip.setBackgroundDrawable(bgSelected);
					chip.setTag(R.id.tag_chip_type, Boolean.valueOf(true));
				}
				else
				{
					chip.setTextColor(getResources().getColor(
							R.color.text_normal));
					chip.setBackgroundDrawable(bgNormal);
					chip.setTag(R.id.tag_chip_type, Boolean.valueOf(false));
				}
			}
		}
	}

	/**
	 * Unselects every selected chip whose text no longer appears in the given
	 * remark text, whose parts are separated by three spaces.
	 */
	void unselectRemovedChips(String text)
	{
		FlowLayout flowLayout = (FlowLayout) scrollContainer.getChildAt(0);
		int stroke = getResources().getColor(R.color.cell_border);
		int selected = getResources().getColor(R.color.cell);
		int radius = DensityUtils.dipToPx(this, 5.0F);
		for (int i = 0; i < flowLayout.getChildCount(); i++)
		{
			TextView chip = (TextView) flowLayout.getChildAt(i);
			GradientDrawable bgNormal = AppLogger.createRoundedDrawable(selected,
					stroke, radius);
			// Only chips tagged as selected are checked, and a chip is never reselected here.
			// initViews gives every chip this Boolean tag, so the unboxing always has a value.
			if ((Boolean) chip.getTag(R.id.tag_chip_type))
			{
				String chipText = chip.getText().toString().trim();
				// Unlike highlightChips, a whole trimmed part must equal the chip text. "no onion
				// extra rice" splits into "no onion" and "extra rice", so a selected chip "rice"
				// is cleared while "extra rice" stays.
				String[] parts = text.split("   ");
				boolean found = false;
				for (String part : parts)
				{
					if (part.trim().equals(chipText))
					{
						found = true;
					}
				}
				if (!found)
				{
					chip.setTextColor(getResources().getColor(
							R.color.text_normal));
					chip.setBackgroundDrawable(bgNormal);
					chip.setTag(R.id.tag_chip_type, Boolean.valueOf(false));
				}
			}
		}
	}

	void moveCursorToEnd(String str)
	{
		if (!TextUtils.isEmpty(str))
		{
			// str must not be longer than the field's text, or setSelection throws. setupContent
			// passes the same string it has just set.
			remarkInput.setSelection(str.length());
		}
	}

	@Override
	public final void initLayout()
	{
		setContentView(R.layout.activity_remark_view);
	}

	@Override
	public final void initData()
	{
	}

	@Override
	public final void initViews()
	{
		remarkInput = (EditText) findViewById(R.id.textRemark);
		chipContainer = (LinearLayout) findViewById(R.id.tableBodyRemark);
		remarkUser = getIntent().getStringExtra("remarkUser");
		remarkList = (List<String>) getIntent().getSerializableExtra("remark");

		ScrollView presetScrollView = new ScrollView(this);
		presetScrollView.setFillViewport(true);

		FlowLayout flowLayout = new FlowLayout(this);
		// 10 dp pads the sides and bottom and spaces chips across; 13 dp pads the top and spaces
		// the rows.
		int itemOffset = DensityUtils.dipToPx(this, 10F);

		int chipMarginTop = DensityUtils.dipToPx(this, 13F);
		flowLayout.setPadding(itemOffset, chipMarginTop, itemOffset, itemOffset);
		flowLayout.setHorizontalSpacing(itemOffset);
		flowLayout.setVerticalSpacing(chipMarginTop);

		int verMargin = DensityUtils.dipToPx(this, 10F);
		int baseMargin = DensityUtils.dipToPx(this, 13F);
		int stroke = getResources().getColor(R.color.cell_border);
		int normal = getResources().getColor(R.color.cell_border);
		int radius = DensityUtils.dipToPx(this, 5F);
		for (int i = 0; i < remarkList.size(); i++)
		{
			TextView chip = new TextView(this);
			// Width wraps the text; height is fixed at 30.
			chip.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					DensityUtils.toPixels(this, 30F)));

			GradientDrawable bgNormal = AppLogger.createRoundedDrawable(getResources().getColor(R.color.cell), 
					normal, radius);
			GradientDrawable bgSelected = AppLogger.createRoundedDrawable( 
					stroke,normal , radius);

			chip.setBackgroundDrawable(bgNormal);
			// The plain tag holds the chip's index, and the keyed tag holds its selected flag,
			// which starts false for every chip.
			chip.setTag(Integer.valueOf(i));
			chip.setTag(R.id.tag_chip_type, Boolean.valueOf(false));

			final String remark = remarkList.get(i);
			chip.setText(remark);
			chip.setTextColor(getResources().getColor(R.color.text_normal));
			// Scaled pixels, so the text follows the user's font size setting.
			chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.33F);
			chip.setGravity(Gravity.CENTER);
			chip.setPadding(baseMargin, verMargin, baseMargin, verMargin);
			chip.setOnClickListener(new RemarkTagClickListener(this,
					flowLayout, bgNormal, bgSelected, remark));
			flowLayout.addView(chip);
		}

		presetScrollView.addView(flowLayout);
		// scrollContainer is set before highlightChips so that it sees the finished chips. The
		// ScrollView is attached to the page only afterwards.
		scrollContainer = presetScrollView;
		highlightChips(scrollContainer);
		chipContainer.addView(scrollContainer);
	}

	@Override
	public final void initListeners()
	{
		remarkInput.addTextChangedListener(this.remarkWatcher);
	}

	@Override
	public final void setupContent()
	{
		setTitleRes(R.string.title_remark);

		setRightButton(0, 0, R.string.bar_deal);
		remarkInput.setText(remarkUser);
		moveCursorToEnd(remarkUser);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.btnBarDeal:
			Intent intent = new Intent();
			intent.putExtra("remark", remarkInput.getText().toString().trim());
			setResult(REMARK_RESULT_CODE, intent);
			finish();
			break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
