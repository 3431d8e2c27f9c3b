/*
 * Builds a PullToRefreshView around a 700 px ScrollView whose content is only 100 px tall, lays it
 * out at 480x800, and pulls it with four touch events. The header's top margin shows the state: it
 * is minus the header height when folded, 0 while refreshing, and further negative while the
 * footer is loading. After each pull the main looper idles for one second so that any animation
 * finishes before the assertions.
 */
package com.tortavan.waimai.app.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The order, address, invoice and home lists refresh by pulling the header down past its height;
 * pulling up past the footer loads more until setFootStop ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshViewTest {

    private Context context;
    private PullToRefreshView view;
    /**
     * Counts onHeaderRefresh calls. The footer test checks that this stays 0.
     */
    private int refreshes;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new PullToRefreshView(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ScrollView content = new ScrollView(context);
        View rows = new View(context);
        content.addView(rows, new ScrollView.LayoutParams(-1, 100));
        // Content 100 px tall inside a 700 px ScrollView leaves it nothing to scroll in either
        // direction.
        view.addView(content, new LinearLayout.LayoutParams(-1, 700));
        // Called by hand because the view is built in code rather than inflated. The tests then
        // read headerView and take the footer as the last child.
        view.onFinishInflate();
        view.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                refreshes++;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Pulls the view by dy as a finger does: the layout decides whether it takes the moves. */
    public static void pull(PullToRefreshView view, float startY, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, startY, 0));
        // A first 10 px step in the pull's direction comes before the full move, giving the layout
        // a move to decide on intercepting.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, startY + Math.signum(dy) * 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, startY + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, startY + dy, 0));
        // One second of main-looper time lets the header or footer finish animating to wherever
        // the release sends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int headerMargin() {
        return ((LinearLayout.LayoutParams) view.headerView.getLayoutParams()).topMargin;
    }

    @Test
    public void headerPulledFullyRefreshesAndParksUntilReset() {
        int headerHeight = view.headerView.getMeasuredHeight();
        // Right after layout, the header is hidden by a negative top margin equal to its measured
        // height.
        assertEquals(-headerHeight, headerMargin());

        // Not far enough: the header folds away and nothing refreshes.
        pull(view, 100, headerHeight);
        assertEquals(0, refreshes);
        assertEquals(-headerHeight, headerMargin());

        // 30% of the drag must cover the header's height.
        pull(view, 100, headerHeight / 0.3f + 20);
        assertEquals(1, refreshes);
        // A margin of 0 keeps the whole header showing while the refresh runs.
        assertEquals(0, headerMargin());

        // resetHeader ends the refresh, and after a second of idling the header is hidden again.
        view.resetHeader();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-headerHeight, headerMargin());
    }

    @Test
    public void dragsWhileTheHeaderLoadsGoToTheContent() {
        int headerHeight = view.headerView.getMeasuredHeight();
        pull(view, 100, headerHeight / 0.3f + 20);
        assertEquals(1, refreshes);
        assertEquals(0, headerMargin());

        // While loading, neither a second pull nor a push up refreshes again or folds the header.
        pull(view, 100, headerHeight / 0.3f + 20);
        pull(view, 400, -(headerHeight / 0.3f + 20));
        assertEquals(1, refreshes);
        assertEquals(0, headerMargin());
    }

    @Test
    public void footerPulledFullyLoadsUntilStopped() {
        int headerHeight = view.headerView.getMeasuredHeight();
        View footer = view.getChildAt(view.getChildCount() - 1);
        // These views are found by literal ids, so the ids have to match those generated for the
        // footer's layout.
        TextView status = (TextView) footer.findViewById(2131165868);
        View progress = footer.findViewById(2131165866);

        // Starting at y 700 and pulling up by the footer height over 0.3, plus 20, follows the
        // same rule as the header and starts a load.
        pull(view, 700, -(footer.getMeasuredHeight() / 0.3f + 20));
        assertEquals(context.getString(R.string.pull_to_load_loading), status.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // While loading, the header's margin moves up by a further footer height, which brings the
        // footer into view.
        assertEquals(-(headerHeight + footer.getMeasuredHeight()), headerMargin());

        // Passing false ends this load. The footer goes back to its pull text with the progress
        // view hidden, and the header margin returns to minus the header height.
        view.setFootStop(false, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(context.getString(R.string.pull_to_load_pull), status.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(-headerHeight, headerMargin());

        // Stopped: the footer only shows the given text.
        view.setFootStop(true, "no more");
        // With stop set to true, the given text replaces the status at once, without any idling of
        // the looper.
        assertEquals("no more", status.getText().toString());
        assertEquals(0, refreshes);
    }
}
