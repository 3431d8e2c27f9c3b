/*
 * Static UI animation helpers. One flies a view to the cart across a transparent full-window
 * overlay, one fades a view in from a resource, and one shakes two views. The shake's repeats
 * rotate three circle images through the shared iconIds array, which ColorCycleListener changes in
 * place.
 */
package com.tortavan.waimai.app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortavan.waimai.app.R;

/**
 * 动画处理类
 */
public final class AnimationUtil {

	/**
	 * Shared, mutable order of three backgrounds. ColorCycleListener rotates it, so the order
	 * carries over across calls and views.
	 */
	static int[] iconIds = { R.drawable.pic_ad_circle_1, R.drawable.pic_ad_circle_2, R.drawable.pic_ad_circle_3 };
	/**
	 * 动画效果：购物车加一个
	 * 
	 * @param act
	 *            当前的Activity
	 * @param parentView
	 *            动画的开始位置
	 * @param movingView
	 *            移动的图片
	 * @param destination
	 *            动画的结束位置
	 * @param listener
	 *            动画的回调
	 */
	public final static void animateToCart(Activity act, View parentView, View movingView, View destination,
			Animation.AnimationListener listener) {
		
		// 获取parentView的坐标
		int[] locationParent = new int[2];
		// The start view's window coordinates become the moving view's margins inside the overlay,
		// so the view first appears over parentView.
		parentView.getLocationInWindow(locationParent);
		ViewGroup rootContainer = (ViewGroup) act.getWindow().getDecorView();

		LinearLayout animationRoot = new LinearLayout(act);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		animationRoot.setLayoutParams(linearParams);
		animationRoot.setId(Integer.MAX_VALUE);
		animationRoot.setBackgroundResource(android.R.color.transparent);
		// The overlay is added to the decor view on each call, with movingView as its child.
		// movingView must not already have a parent, as addView requires.
		rootContainer.addView(animationRoot);
		animationRoot.addView(movingView);
		int mLeft = locationParent[0];
		int mTop = locationParent[1];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = mLeft;
		params.topMargin = mTop;

		movingView.setLayoutParams(params);

		int[] locationDestination = new int[2];
		destination.getLocationInWindow(locationDestination);
		int destinationSize = act.getResources().getDimensionPixelSize(
				R.dimen.animation_dest_size);
		// Centres a box of animation_dest_size inside the destination vertically. For example,
		// height 100 and size 40 add 30.
		locationDestination[1] = locationDestination[1]
				+ (destination.getHeight() - destinationSize) / 2;
		// X cancels the start x, then adds half of size plus destination width. For example, start
		// x 300, size 40 and width 100 give -300 + 70 = -230, ending at window x 70.
		int mXTarget = 0 - locationParent[0];
		int mYTarget = locationDestination[1] - locationParent[1];
		TranslateAnimation animationX = new TranslateAnimation(0, mXTarget
				+ (destinationSize + destination.getWidth()) / 2, 0, 0);
		animationX.setInterpolator(new LinearInterpolator());
		animationX.setRepeatCount(0);
		animationX.setFillAfter(true);
		// Vertical motion accelerates while horizontal motion is linear, which curves the path.
		// AnimationSet(false) keeps each child's own interpolator.
		TranslateAnimation animationY = new TranslateAnimation(0, 0, 0, mYTarget);
		animationY.setInterpolator(new AccelerateInterpolator());
		animationY.setRepeatCount(0);
		animationX.setFillAfter(true);
		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.setFillAfter(false);
		mAnimationSet.addAnimation(animationY);
		mAnimationSet.addAnimation(animationX);
		mAnimationSet.setDuration(500);
		movingView.startAnimation(mAnimationSet);
		mAnimationSet.setAnimationListener(listener);
	}

	public final static void playFadeIn(Context ctx, View view) {
		Animation fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
		view.startAnimation(fadeIn);
	}
	
	/**
	 * Slides one 100 px right and two 100 px left, each for 500 ms, repeating forever in reverse.
	 * Only the first animation carries ColorCycleListener, and three is recoloured but never
	 * moved.
	 */
	public final static void startShake(ImageView one, ImageView two, ImageView three) {
		TranslateAnimation animation1 = new TranslateAnimation(0, 100, 0, 0);
		TranslateAnimation animation2 = new TranslateAnimation(0, -100, 0, 0);

		animation1.setDuration(500);
		animation1.setRepeatCount(Animation.INFINITE);
		animation1.setRepeatMode(Animation.REVERSE);
		DecelerateInterpolator interpolator = new DecelerateInterpolator();
		animation1.setInterpolator(interpolator);
		animation1.setAnimationListener(new ColorCycleListener(one, two, three));
		
		animation2.setDuration(500);
		animation2.setRepeatCount(Animation.INFINITE);
		animation2.setRepeatMode(Animation.REVERSE);
		DecelerateInterpolator interpolator2 = new DecelerateInterpolator();
		animation2.setInterpolator(interpolator2);

		one.startAnimation(animation1);
		two.startAnimation(animation2);
	}	
}
