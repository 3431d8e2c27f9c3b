/*
 * Contract for a flat list mixing section header rows and item rows, with lookups from a position
 * to its section.
 */
package com.tortavan.waimai.app.widget.view;

import android.view.View;

public abstract interface SectionedAdapter
{
  public abstract int getSectionForPosition(int position);

  public abstract boolean isSectionHeader(int position);

  public abstract int getPinnedHeaderCount();

  public abstract View getSectionHeaderView(int section, View convertView);

  public abstract int getCount();
}
