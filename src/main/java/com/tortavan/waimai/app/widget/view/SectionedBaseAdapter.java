/*
 * Flattens sections into one list where each section is a header row followed by its item rows,
 * and maps every position to a section and a row, with the header taking row -1. Subclasses supply
 * counts, views, items and ids. Section count, section sizes, the total and per-position lookups
 * are cached lazily, and only the two notify methods clear them.
 */
package com.tortavan.waimai.app.widget.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter
  implements SectionedAdapter
{
  private static int defaultSection = 0;
  private static int defaultRow = 0;
  /**
   * Per-position section and row answers and per-section row counts, kept until a notify call.
   */
  private SparseArray<Integer> sectionIndexCache = new SparseArray<>();
  private SparseArray<Integer> itemCache = new SparseArray<>();
  private SparseArray<Integer> sectionSizeCache = new SparseArray<>();
  private int cachedCount = -1;
  private int cachedSectionCount = -1;

  /**
   * Sections of 2 and 3 rows span positions 0-2 and 3-6, so position 5 is row 5 - 3 - 1 = 1 and
   * position 3 is row -1; a position past the end gives 0 and is not cached.
   */
  private int getRowInSection(int position)
  {
    Integer cached = (Integer)this.itemCache.get(position);
    int i;
    if (cached == null) {
      int j = 0;
      i = j;
      for (int k = 0; k < getSectionCount(); k++) {
        int l = j;
        j = j + getSectionItemCount(k) + 1;
        if ((position >= l) && (position < j)) {
          i = position - l - 1;
          this.itemCache.put(position, Integer.valueOf(i));
          return i;
        }
      }
    } else {
      i = cached.intValue();
    }
    return i;
  }

  private int getSectionCount()
  {
    int i;
    if (this.cachedSectionCount >= 0) {
      i = this.cachedSectionCount;
    } else {
      this.cachedSectionCount = computeSectionCount();
      i = this.cachedSectionCount;
    }
    return i;
  }

  private int getSectionItemCount(int section)
  {
    int i;
    Integer cached = (Integer)this.sectionSizeCache.get(section);
    if (cached != null) {
      i = cached.intValue();
    } else {
      i = getSectionRowCount(section);
      this.sectionSizeCache.put(section, Integer.valueOf(i));
    }
    return i;
  }

  public abstract Object getItemObject(int section, int row);

  /**
   * Header position of a section: all earlier rows plus one header each, so with 2 and 3 rows
   * section 1 is at 3. Section 0 and out-of-range values give 0; this reads the abstract counts
   * directly, bypassing the caches.
   */
  public final int getPositionForSection(int section)
  {
    if ((section > 0) && (section < computeSectionCount())) {
      int i = 0;
      for (int j = 1; j <= section; j++) {
        i += getSectionRowCount(j - 1);
      }
      // one header row per preceding section
      return i + section;
    }
    return 0;
  }

  public abstract int computeSectionCount();

  public abstract int getSectionRowCount(int section);

  @Override
  public final int getCount() {
    // Each section adds its rows plus a header: 2 and 3 rows give 7.
    int i;
    if (this.cachedCount < 0) {
      int k = 0;
      for (int l = 0; l < getSectionCount(); l++) {
        k = k + getSectionItemCount(l) + 1;
      }
      i = k;
      this.cachedCount = k;
    } else {
      i = this.cachedCount;
    }
    return i;
  }

  @Override
  public final long getItemId(int position) {
    // The section lookup only fills its cache; a header position asks getRowId for row -1.
    getSectionForPosition(position);
    return getRowId(getRowInSection(position));
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final Object getItem(int position) {
    return getItemObject(getSectionForPosition(position), getRowInSection(position));
  }

  public abstract View getSectionHeaderView(int section, View convertView);

  public abstract View getItemView(int section, int row, View convertView);

  @Override
  public final int getItemViewType(int position) {
    int i;
    if (isSectionHeader(position)) {
      i = 1;
      getSectionForPosition(position);
    } else {
      int j = getSectionForPosition(position);
      j = getRowInSection(position);
      i = 0;
    }
    return i;
  }

  public abstract long getRowId(int row);

  @Override
  public final boolean isSectionHeader(int position) {
    // True when position equals a section's start; the walk stops once starts pass position, and
    // nothing is cached.
    int i = 0;
    boolean j = false;
    int k = 0;
    while (k < getSectionCount()) {
      if (position == i) {
        j = true;
        break;
      }
      if (position < i) {
        break;
      }
      i += getSectionItemCount(k) + 1;
      k++;
    }

    return j;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // parent is not forwarded to the subclass.
    return isSectionHeader(position) ? 
      getSectionHeaderView(getSectionForPosition(position), convertView) : 
      getItemView(getSectionForPosition(position), getRowInSection(position), convertView);
  }

  @Override
  public void notifyDataSetChanged() {
    // Clearing before super notifies lets observers recount from the new data.
    this.sectionIndexCache.clear();
    this.itemCache.clear();
    this.sectionSizeCache.clear();
    this.cachedCount = -1;
    this.cachedSectionCount = -1;
    super.notifyDataSetChanged();
  }

  @Override
  public void notifyDataSetInvalidated() {
    this.sectionIndexCache.clear();
    this.itemCache.clear();
    this.sectionSizeCache.clear();
    this.cachedCount = -1;
    this.cachedSectionCount = -1;
    super.notifyDataSetInvalidated();
  }

  @Override
  public final int getSectionForPosition(int position) {
    Integer cached = (Integer)this.sectionIndexCache.get(position);
    int i;
    if (cached == null) {
      i = 0;
      int j = 0;
      int k = 0;
      while (k < getSectionCount()) {
        int l = i;
        i += getSectionItemCount(k) + 1;
        if ((position >= l) && (position < i)) {
          j = k;
          this.sectionIndexCache.put(position, Integer.valueOf(j));
          return j;
        }
        k++;
      }
      i = 0;
    } else {
      i = cached.intValue();
    }
    return i;
  }

  @Override
  public final int getPinnedHeaderCount() {
    return 0;
  }
}
