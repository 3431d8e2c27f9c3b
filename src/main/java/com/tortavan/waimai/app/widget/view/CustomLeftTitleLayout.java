/*
 * Builds the view for one city group: a colored title cell on the left with the group name, and
 * beside it a vertical stack of horizontal rows holding one clickable cell per city. setCity
 * rebuilds all children on each call. It measures every city cell at its natural width and wraps
 * to a new row when the running width would pass the space left of the title. Sizes are read once
 * at construction, and the title is finally stretched to the height of all rows.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.CityVO;

public class CustomLeftTitleLayout extends RelativeLayout {

	/**
	 * Pixel sizes come from dimension resources; screenWidth is the first entry of
	 * DensityUtils.getScreenSize, the full width that rows are fitted against.
	 */
	private int titleWidth;
	private int itemPadding;
	private int itemHeight;
	private int screenWidth;

	/**
	 * Width used so far in the current row; it is reset to 0 at the start of each setCity call.
	 */
	private int currentRowWidth = 0;

	public CustomLeftTitleLayout(Context context) {
		super(context);

		this.initDimens();
	}

	public CustomLeftTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initDimens();
	}

	public CustomLeftTitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initDimens();
	}


    private void initDimens()
    {
        titleWidth = getContext().getResources().getDimensionPixelSize(R.dimen.wm_city_title_width);
        itemPadding = getContext().getResources().getDimensionPixelSize(R.dimen.wm_city_item_title_padding);
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.wm_city_item_height);
		screenWidth = DensityUtils.getScreenSize(getContext())[0];
    }
	
    /**
     * Does nothing for a null city, leaving earlier content in place. index only chooses the title
     * background, which is darker for even values.
     */
    public void setCity(CityVO city, int index, final ContentItemClickListener listener)
    {
    	if(city != null)
    	{
    		this.currentRowWidth = 0;
    		
	    	this.removeAllViews();
	    	// Grows by itemHeight for each row opened by wrapping.
	    	int layoutHeight = itemHeight;
			
			// title text view
			TextView textTitle = new TextView(getContext());
			textTitle.setText(city.getCity_group());
			textTitle.setTextColor(Color.WHITE);
	        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
			textTitle.setMinHeight(itemHeight);
	        textTitle.setGravity(Gravity.CENTER);
			textTitle.setId(R.id.textview_title);
			
			LayoutParams paramText = new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
			if(index % 2 == 0)
			{
				textTitle.setBackgroundResource(R.drawable.selectable_background_dark_orange);
			}
			else
			{
				textTitle.setBackgroundResource(R.drawable.selectable_background_orange);
			}
			this.addView(textTitle, paramText);

	        // city layout
			LinearLayout layoutCity = new LinearLayout(getContext());
			layoutCity.setOrientation(LinearLayout.VERTICAL);
			layoutCity.setId(R.id.linearlayout_city);
			LayoutParams paramCity = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			paramCity.addRule(RelativeLayout.RIGHT_OF, R.id.textview_title);
			this.addView(layoutCity, paramCity);
	
			LinearLayout row = null;
	        for(int i = 0; city != null && i < city.getCity_list().size(); i++)
	        {
				final CityVO city1 = (CityVO) city.getCity_list().get(i);
	
				// The first row exists before any width test, so there is always a row to add to.
				if(i == 0)
				{
					row = new LinearLayout(getContext());
					row.setOrientation(LinearLayout.HORIZONTAL);
					layoutCity.addView(row, new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 
							itemHeight));
				}
				
				TextView textCity = new TextView(getContext());
				textCity.setText(city1.getCity_name());
				textCity.setTextColor(Color.BLACK);
				textCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
				textCity.setGravity(Gravity.CENTER);
				textCity.setPadding(itemPadding, 0, itemPadding, 0);
				textCity.setOnClickListener(new CityClickListener(this, listener, city1));
				
				// UNSPECIFIED specs on both axes give the cell's natural width, padding included,
				// for the wrap test.
				textCity.measure(
					    MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED ),  
					    MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED ) );  
	
				// start a new row when the city no longer fits beside the title
				if(this.currentRowWidth + textCity.getMeasuredWidth() > screenWidth - titleWidth)
				{
					// Example: width 1080 and title 200 leave 880; cells of 300 and 300 fill 600,
					// and a third would make 900, so it opens a second row at 300 and the height
					// doubles.
					row = new LinearLayout(getContext());
					row.setOrientation(LinearLayout.HORIZONTAL);
					layoutCity.addView(row, new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 
							itemHeight));
					this.currentRowWidth = textCity.getMeasuredWidth();
					layoutHeight += itemHeight;
				}
				else
				{
					this.currentRowWidth += textCity.getMeasuredWidth();
				}
				
	    		row.addView(textCity, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	        }
			
			paramText.height = layoutHeight;
			textTitle.setLayoutParams(paramText);
    	}
    }

    public void setOnContentItemCLickListener(ContentItemClickListener listener)
    {
    }
}
