/*
 * setTab rebuilds the tabs from a title array, giving each tab a TitleBarClickListener that
 * carries its index, then applies the selection. setSelectPosition only recolours tabs and flags
 * them selected; it does not call itemListener.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles of equal width; the selected one is highlighted, and a click on any of them
 * is reported to itemListener with its index.
 */
public class CustomTitleBarLayout extends LinearLayout
{
  private static final int SELECTED_COLOR = Color.rgb(255, 136, 0);
  private static final int NORMAL_COLOR = Color.rgb(102, 102, 102);

  /**
   * Package-private rather than private, unlike the other fields.
   */
  TitleBarItemListener itemListener;

  public CustomTitleBarLayout(Context context)
  {
    super(context);
    setOrientation(HORIZONTAL);
  }

  public CustomTitleBarLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public void setOnTitleChangeListener(TitleBarItemListener listener)
  {
    this.itemListener = listener;
  }

  public void setTab(String[] titles, int selected)
  {
    removeAllViews();
    for (int i = 0; i < titles.length; i++)
    {
      TextView tab = new TextView(getContext());
      tab.setText(titles[i]);
      tab.setGravity(Gravity.CENTER);
      tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
      tab.setOnClickListener(new TitleBarClickListener(this, i));
      // Width 0 with weight 1 splits the row evenly; for example, three titles in 300 px give 100
      // px each.
      addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1F));
    }
    setSelectPosition(selected);
  }

  public void setSelectPosition(int position)
  {
    // Every child is cast to TextView, so children should come only from setTab. A position
    // outside the range, such as -1, leaves every tab unselected.
    for (int i = 0; i < getChildCount(); i++)
    {
      TextView tab = (TextView) getChildAt(i);
      tab.setSelected(i == position);
      tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
    }
  }
}
