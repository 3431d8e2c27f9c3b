package com.tortavan.waimai.app.widget.view;

import android.view.View;

/**
 * Adapter whose flat positions mix section headers with rows.
 */
public abstract interface SectionedAdapter
{
  public abstract int getSectionForPosition(int paramInt);

  public abstract boolean isSectionHeader(int paramInt);

  public abstract int getPinnedHeaderCount();

  public abstract View getSectionHeaderView(int paramInt, View paramView);

  public abstract int getCount();
}
