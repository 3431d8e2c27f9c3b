/*
 * Wraps a scrolling child, an AdapterView or ScrollView, between a header hidden above it and a
 * footer below it, and turns an over-pull at either end into a loading state. One value drives
 * both ends, the header's top margin: -headerHeight is rest, 0 shows the header, and
 * -(headerHeight + footerHeight) shows the footer. onInterceptTouchEvent takes a move only when
 * the child is at the matching end, and it records the direction. onTouchEvent then moves the
 * margin and, on release, either loads or returns to rest.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.ui.AnimationUtil;
import com.tortavan.waimai.app.ui.DateFormats;

import java.util.Date;

public class PullToRefreshView extends LinearLayout
{
  /**
   * A LOADING state stops onInterceptTouchEvent from starting a pull until resetHeader or
   * setFootStop clears it.
   */
  private static final int LOADING = 4;

  private static final int PULL_TO_REFRESH = 2;

  private static final int RELEASE_TO_REFRESH = 3;

  private static final int FLIP_ANIMATION_DURATION = 250;

  /**
   * A 100 px drag moves the margin 30 px.
   */
  private static final float PULL_RESISTANCE = 0.3F;

  private static final int HEADER_TYPE_TOP = 1;

  private static final int HEADER_TYPE_FOOT = 0;

  /**
   * Largest gap between the first child's top and the list's top padding that still counts as the
   * top.
   */
  private static final int TOUCH_SLOP = 8;

  private AdapterView<?> adapterView;

  private ScrollView scrollView;

  private boolean headerStopped = false;

  private HeaderRefreshListener headerRefreshListener;

  /**
   * footerStopped swaps the footer prompts for footerText; footerLoading lasts from a footer
   * release until setFootStop.
   */
  private boolean footerStopped = false;
  private String footerText = "";
  private boolean footerLoading = false;

  private View footerView;

  private ImageView arrowImage;

  private ProgressBar progressBar;

  private TextView statusText;

  private TextView lastUpdatedText;

  private LayoutInflater inflater;

  private int headerState;

  private int footerState;

  /**
   * Set on down, but only onTouchEvent also updates it on moves, so intercept deltas count from
   * the down point and touch deltas count per event.
   */
  private int lastTouchY;

  private int footerHeight;

  private int headerHeight;

  private RotateAnimation flipUpAnimation;

  private RotateAnimation flipDownAnimation;

  private FooterRefreshListener footerRefreshListener;

  private int pullDirection;

  Handler handler = new Handler();
  View headerView;
  private Context context;

  public PullToRefreshView(Context context)
  {

    super(context);
    this.context = context;
    initView();
  }

  public PullToRefreshView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView();
  }

  /**
   * A margin of 0 or more gives RELEASE_TO_REFRESH; between rest and 0 gives PULL_TO_REFRESH;
   * exactly at rest the state is kept.
   */
  private void updateHeaderState(final int distance)
  {
    int top = updateTopMargin(distance);
    if ((top >= 0) && (this.headerState != RELEASE_TO_REFRESH)) {
      headerState = RELEASE_TO_REFRESH;
    } else if ((top < 0) && (top > -headerHeight)) {
      headerState = PULL_TO_REFRESH;
    }
  }

  /**
   * Height is exact for a positive layout height, otherwise mode 0, UNSPECIFIED, so
   * getMeasuredHeight gives the natural height; missing params count as match-parent by
   * wrap-content.
   */
  private static void measureView(final View child)
  {
    ViewGroup.LayoutParams p = child.getLayoutParams();
    if (p == null) {
      p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
    int lpHeight = p.height;
    int childHeightSpec;
    if (lpHeight > 0) {
      childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
    } else {
      childHeightSpec = MeasureSpec.makeMeasureSpec(0, 0);
    }
    child.measure(childWidthSpec, childHeightSpec);
  }

  /**
   * Flips last 250 ms, turn about the arrow's center (type 1 is relative to self) and hold their
   * end angle; the header starts hidden by a top margin of minus its height.
   */
  private void initView()
  {
    this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
    this.flipUpAnimation.setInterpolator(new LinearInterpolator());
    this.flipUpAnimation.setDuration(FLIP_ANIMATION_DURATION);
    this.flipUpAnimation.setFillAfter(true);

    this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
    this.flipDownAnimation.setInterpolator(new LinearInterpolator());
    this.flipDownAnimation.setDuration(FLIP_ANIMATION_DURATION);
    this.flipDownAnimation.setFillAfter(true);

    this.inflater = LayoutInflater.from(getContext());

    this.headerView = this.inflater.inflate(R.layout.pull_to_refresh_header, this, false);

    measureView(this.headerView);
    this.headerHeight = this.headerView.getMeasuredHeight();

    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.headerHeight);

    p.topMargin = (-this.headerHeight);

    ImageView point1 = (ImageView)headerView.findViewById(R.id.loading_img1);
    ImageView point2 = (ImageView)headerView.findViewById(R.id.loading_img2);
    ImageView point3 = (ImageView)headerView.findViewById(R.id.loading_img3);
    AnimationUtil.startShake(point1, point2, point3);
    addView(this.headerView, p);
  }

  /**
   * Compares against headerHeight + footerHeight: with 150 and 100, margin -260 gives
   * RELEASE_TO_REFRESH and -200 gives PULL_TO_REFRESH. Texts and arrow change only while the
   * footer is neither stopped nor loading.
   */
  private void updateFooterState(final int distance)
  {
    int top = updateTopMargin(distance);

    if ((Math.abs(top) >= this.headerHeight + this.footerHeight) && (this.footerState != RELEASE_TO_REFRESH))
    {
      if ((!footerStopped) && (!footerLoading)) {
        this.statusText.setText(R.string.pull_to_load_release);
        this.lastUpdatedText.setVisibility(View.VISIBLE);

        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipUpAnimation);
      }
      this.footerState = RELEASE_TO_REFRESH;
    }
    else if (Math.abs(top) < this.headerHeight + this.footerHeight)
    {
      if ((!footerStopped) && (!footerLoading)) {
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipUpAnimation);
        this.statusText.setText(R.string.pull_to_load_pull);
      }
      this.footerState = PULL_TO_REFRESH;
    }
  }

  /**
   * Adds 0.3 of distance, truncated, and returns the new margin; from rest with headerHeight 150,
   * a 100 px header pull gives -120.
   */
  private int updateTopMargin(int distance)
  {
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.headerView.getLayoutParams();
    float newTopMargin = lp.topMargin + distance * PULL_RESISTANCE;
    int top = (int) newTopMargin;
    // Stops each pull at rest: a downward footer move within headerHeight of 0, or an upward
    // header move at headerHeight or more from 0, leaves the margin unchanged.
    if (((distance > 0) && (this.pullDirection == HEADER_TYPE_FOOT) && (Math.abs(lp.topMargin) <= this.headerHeight)) || ((distance < 0) && (this.pullDirection == HEADER_TYPE_TOP) && (Math.abs(lp.topMargin) >= this.headerHeight)))
    {
      top = lp.topMargin;
      return top;
    }

    lp.topMargin = top;
    this.headerView.setLayoutParams(lp);
    invalidate();
    top = lp.topMargin;
    return top;
  }

  /**
   * Every child but the last, the footer, is scanned; the last AdapterView or ScrollView found is
   * kept, and finding neither throws.
   */
  private void findChildViews()
  {
    int childCount = getChildCount();
    if (childCount < 3) {
      throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
    }

    for (int i = 0; i < childCount - 1; i++) {
      View childView = getChildAt(i);
      if ((childView instanceof AdapterView)) {
        this.adapterView = ((AdapterView)childView);
      }
      if ((childView instanceof ScrollView)) {
        this.scrollView = ((ScrollView)childView);
      }
    }
    if ((this.adapterView == null) && (this.scrollView == null))
      throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
  }

  private int getTopMargin()
  {
    return ((LinearLayout.LayoutParams)this.headerView.getLayoutParams()).topMargin;
  }

  /**
   * Callers pass -headerHeight for rest, 0 to hold the header in view, or -(headerHeight +
   * footerHeight) to hold the footer.
   */
  private void animateTopMargin(final int from)
  {
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.headerView.getLayoutParams();
    MarginAnimator animation = new MarginAnimator(this, lp.topMargin, from);
    animation.start();
  }

  /**
   * Setting PULL_TO_REFRESH also ends a LOADING header, so pulls are detected again.
   */
  public final void resetHeader() {
    animateTopMargin(-this.headerHeight);
    this.headerState = PULL_TO_REFRESH;
  }

  /**
   * Runs after the XML children exist, so the footer is added last as findChildViews expects; the
   * footer views used by setFootStop are only looked up here.
   */
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.footerView = this.inflater.inflate(R.layout.pull_to_load_footer, this, false);
    this.arrowImage = ((ImageView)this.footerView.findViewById(R.id.pull_to_load_image));
    this.statusText = ((TextView)this.footerView.findViewById(R.id.pull_to_load_text));
    this.progressBar = ((ProgressBar)this.footerView.findViewById(R.id.pull_to_load_progress));
    this.lastUpdatedText = ((TextView)this.footerView.findViewById(R.id.pull_to_refresh_updated_at));

    measureView(this.footerView);
    this.footerHeight = this.footerView.getMeasuredHeight();

    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.footerHeight);
    addView(this.footerView, p);
    findChildViews();
  }

  /**
   * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; no other action is intercepted.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    int y = (int)event.getRawY();
    switch (event.getAction()) {
    case 0:
      this.lastTouchY = y;
      break;
    case 2:
      int deltaY = y - this.lastTouchY;
      boolean shouldIntercept = false;
      // the scroll view is only checked when the adapter view has not settled the decision
      boolean checkScrollView = true;
      if ((this.headerState == LOADING) || (this.footerState == LOADING))
      {
        checkScrollView = false;
      } else if (this.adapterView != null)
      {
        // A header pull starts when position 0 is visible and its view sits at 0 or within
        // TOUCH_SLOP of the top padding, as a top of 16 against padding 10 does.
        if (deltaY > 0)
        {
          View child = this.adapterView.getChildAt(0);
          if (child == null)
          {
            checkScrollView = false;
          }
          else if ((this.adapterView.getFirstVisiblePosition() == 0) && (child.getTop() == 0))
          {
            this.pullDirection = HEADER_TYPE_TOP;
            shouldIntercept = true;
          }
          else
          {
            int top = child.getTop();
            int padding = this.adapterView.getPaddingTop();

            if ((this.adapterView.getFirstVisiblePosition() == 0) && (Math.abs(top - padding) <= TOUCH_SLOP))
            {
              this.pullDirection = HEADER_TYPE_TOP;
              shouldIntercept = true;
            }

          }

        }
        else if (deltaY < 0)
        {
          // A footer pull needs a FooterRefreshListener and the last item shown with its bottom
          // inside this layout.
          if (this.footerRefreshListener == null)
          {
            checkScrollView = false;
          }
          else
          {
            View lastChild = this.adapterView.getChildAt(this.adapterView.getChildCount() - 1);
            if (lastChild == null)
            {
              checkScrollView = false;
            }
            else if ((lastChild.getBottom() <= getHeight()) && (this.adapterView.getLastVisiblePosition() == this.adapterView.getCount() - 1))
            {
              this.pullDirection = HEADER_TYPE_FOOT;
              shouldIntercept = true;
            }
          }
        }

      }
      // A header pull starts at scrollY 0 when moving down; a footer pull starts when moving up
      // once the child's height is within this layout's height plus scrollY.
      if (!shouldIntercept && checkScrollView && (this.scrollView != null)) {
        View child = this.scrollView.getChildAt(0);
        if ((deltaY > 0) && (this.scrollView.getScrollY() == 0))
        {
          this.pullDirection = HEADER_TYPE_TOP;
          shouldIntercept = true;
        } else if ((deltaY < 0) && (child.getMeasuredHeight() <= getHeight() + this.scrollView.getScrollY())) {
          this.pullDirection = HEADER_TYPE_FOOT;
          shouldIntercept = true;
        }
      }

      if (shouldIntercept)
        return shouldIntercept;
      int top = getTopMargin();
      // At rest, or while the header loads, the move goes to the children; every other margin
      // keeps the gesture in this layout.
      if ((top == -this.headerHeight) || (this.headerState == LOADING))
      {
        return false;
      }if (top < -this.headerHeight)
      {
        // Past rest toward the footer, an upward move while headerStopped returns to rest if 0.3
        // of it would lift the margin above 0, and otherwise moves the footer.
        if ((deltaY < 0) && (this.headerStopped))
        {
          if (top + deltaY * PULL_RESISTANCE > 0F) {
            animateTopMargin(-this.headerHeight);
          } else {
            updateFooterState(deltaY);
          }
        }return true; } if ((deltaY >= 0) || (!this.footerLoading))
        return true;
      // With the header partly shown, an upward move during a footer load returns to rest if 0.3
      // of it would drop the margin below 0, and otherwise moves the header.
      if (top + deltaY * PULL_RESISTANCE < 0F)
        animateTopMargin(-this.headerHeight);
      else {
        updateHeaderState(deltaY);
      }
      return true;
    }
    return false;
  }

  /**
   * Action 2 is a move, 1 is up and 3 is cancel; the event always goes on to LinearLayout
   * afterwards.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int y = (int)event.getRawY();
    int top;
    switch (event.getAction()) {
    case 1:
    case 3:
      top = getTopMargin();
      int from = -this.headerHeight;
      if (this.pullDirection == HEADER_TYPE_TOP) {
        // The header is held in view as LOADING and headerRefreshListener is called if set; a
        // smaller margin returns to rest.
        if (top >= 0) {
          from = 0;
          this.headerState = LOADING;
          animateTopMargin(from);
          if (this.headerRefreshListener != null)
          {
            this.headerRefreshListener.onHeaderRefresh();
          }
          break;
        }
        animateTopMargin(-this.headerHeight);
      }
      else if (this.pullDirection == HEADER_TYPE_FOOT) {
        // With header 150 and footer 100, a margin of -250 or lower holds the footer at -250 as
        // loading; a margin of -200 returns to rest.
        if (Math.abs(top) >= this.headerHeight + this.footerHeight) {
          from = -(this.headerHeight + this.footerHeight);
          this.footerState = LOADING;
          this.footerLoading = true;
          animateTopMargin(from);
          // The arrow gives way to the progress bar, and the updated-at text gets the current
          // time.
          if (!footerStopped) {
            this.arrowImage.setVisibility(View.GONE);
            this.lastUpdatedText.setVisibility(View.GONE);

            this.arrowImage.clearAnimation();
            this.arrowImage.setImageDrawable(null);

            this.progressBar.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.pull_to_load_loading);

            this.lastUpdatedText.setText(
                context.getString(R.string.pull_to_load_updated_at, DateFormats.format(new Date(), DateFormats.PATTERNS[9])));
          }
          break;
        }
        animateTopMargin(-this.headerHeight);
      }

      break;
    case 2:
      int deltaY = y - this.lastTouchY;
      if (this.pullDirection == HEADER_TYPE_TOP) {
        updateHeaderState(deltaY);
      } else if (this.pullDirection == HEADER_TYPE_FOOT) {
        updateFooterState(deltaY);
      }
      this.lastTouchY = y;
    }

    return super.onTouchEvent(event);
  }

  /**
   * Ends a footer load and returns to rest; stop false restores the arrow and pull prompt, while
   * stop true hides the arrow and shows footerText, which updateFooterState then leaves alone.
   */
  public void setFootStop(boolean stop, String footerText)
  {
    footerStopped = stop;
    this.footerText = footerText;
    footerLoading = false;
    animateTopMargin(-headerHeight);
    if (!footerStopped) {
      this.arrowImage.setVisibility(View.VISIBLE);
      this.arrowImage.setImageResource(R.drawable.pull_to_load_arrow);
      this.statusText.setText(R.string.pull_to_load_pull);
      this.progressBar.setVisibility(View.GONE);
    } else {
      this.arrowImage.setVisibility(View.GONE);
      this.statusText.setVisibility(View.VISIBLE);
      this.statusText.setText(this.footerText);
      this.progressBar.setVisibility(View.GONE);
    }
    footerState = PULL_TO_REFRESH;
  }

  /**
   * headerStopped only gates the footer branch of onInterceptTouchEvent.
   */
  public void setHearderStop(boolean stop, String footerText)
  {
    this.headerStopped = stop;
    resetHeader();
  }

  public void setLastUpdated(CharSequence lastUpdated)
  {
  }

  /**
   * A non-null listener is what lets an AdapterView footer pull start.
   */
  public void setOnFooterRefreshListener(FooterRefreshListener listener)
  {
    this.footerRefreshListener = listener;
  }

  public void setOnHeaderRefreshListener(HeaderRefreshListener headerRefreshListener) {
    this.headerRefreshListener = headerRefreshListener;
  }
}
