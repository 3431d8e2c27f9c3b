package com.baidu.android.pay;

/**
 * Each int[] lists the attribute IDs of one styleable, in ascending order. Each int constant is an
 * index into its array and is used to read from the TypedArray returned by obtainStyledAttributes.
 * The indices only stay valid while their array keeps the same order.
 */
public final class R$styleable {
 /**
  * This is an index into Switch_Style, whose only element is 2130771968.
  */
 public static final int Switch_Style_switchStyle = 0;
 /**
  * The Switch_* constants below index this array. For example, Switch_switchPadding = 7 selects
  * 2130771976 and Switch_thumb = 0 selects 2130771969. Inserting or reordering an element shifts
  * every index.
  */
 public static final int[] Switch = new int[] { 2130771969, 2130771970, 2130771971, 
         2130771972, 2130771973, 2130771974, 
         2130771975, 2130771976 };
 public static final int[] Switch_Style = new int[] { 2130771968 };
 public static final int Switch_switchMinWidth = 6;
 public static final int Switch_switchPadding = 7;
 public static final int Switch_switchTextAppearance = 5;
 public static final int Switch_textOff = 3;
 public static final int Switch_textOn = 2;
 public static final int Switch_thumb = 0;
 public static final int Switch_thumbTextPadding = 4;
 public static final int Switch_track = 1;
 /**
  * The TextAppearance_* constants index the TextAppearance array declared below them. For example,
  * textAllCaps = 7 selects 2130771984.
  */
 public static final int TextAppearance_textAllCaps = 7;
 public static final int TextAppearance_textColor = 0;
 public static final int TextAppearance_textColorHighlight = 4;
 public static final int TextAppearance_textColorHint = 5;
 public static final int TextAppearance_textColorLink = 6;
 public static final int TextAppearance_textSize = 1;
 public static final int TextAppearance_textStyle = 2;
 public static final int[] TextAppearance = new int[] { 2130771977, 2130771978, 2130771979, 
         2130771980, 2130771981, 2130771982, 
         2130771983, 2130771984 };
 /**
  * typeface = 3 selects 2130771980.
  */
 public static final int TextAppearance_typeface = 3;
}
