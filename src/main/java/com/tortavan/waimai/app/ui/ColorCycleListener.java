/*
 * Animation listener that, on every second repeat, sets the three views' backgrounds from
 * AnimationUtil.iconIds and then rotates that array left by one.
 */
package com.tortavan.waimai.app.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

final class ColorCycleListener implements Animation.AnimationListener {

	private final ImageView first;
	private final ImageView second;
	private final ImageView third;
	
	ColorCycleListener(ImageView o, ImageView t, ImageView th) {
		first = o;
		second = t;
		third = th;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// A counter kept in the first view's tag lasts across repeats. Starting from null it
		// becomes 1, 2, 3 and so on, and only even values act, such as the 2nd and 4th repeat.
		if (first.getTag() == null) {
			first.setTag(Integer.valueOf(0));
		}
		int tag = (Integer) first.getTag();
		tag++;
		first.setTag(Integer.valueOf(tag));
		if (tag % 2 == 0) {
			first.setBackgroundResource(AnimationUtil.iconIds[0]);
			second.setBackgroundResource(AnimationUtil.iconIds[1]);
			third.setBackgroundResource(AnimationUtil.iconIds[2]);
			int first = AnimationUtil.iconIds[0];
			AnimationUtil.iconIds[0] = AnimationUtil.iconIds[1];
			AnimationUtil.iconIds[1] = AnimationUtil.iconIds[2];
			AnimationUtil.iconIds[2] = first;
		}
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
