package com.tortavan.waimai.app.widget;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel scrolling has just started.
 * <li> It can be used to disable some controls user shouldn't interact with while the wheel is scrolling. For example, we have hidden a button that opens some new view, and the new view is being opened (animated) while the wheel still is scrolling. In this case, when new view runs, it is better to hide the button so that if user moves the finger it doesn't relaunch the view. In this case the button can be hidden in onScrollingStarted() and show it in onScrollingFinished().
 *
 * The onScrollingFinished() method is called after wheel scrolling has just finished.
 * <li> It can be used for operating with some controls that depend on wheel position.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
