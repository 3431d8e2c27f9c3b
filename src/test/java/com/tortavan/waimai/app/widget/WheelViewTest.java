/*
 * Builds a WheelView over five time strings, measures it 300 wide with unbounded height, and drags
 * it with synthetic touch events whose times the test chooses. One listener records each item
 * change as old>new, and another counts finished scrolls. Settling runs on the main looper and is
 * stepped by advancing the Robolectric clock and running one task at a time. Afterwards the test
 * checks the current item, that scrollingOffset is back at 0, and that setCurrentItem ignores an
 * index past the end.
 */
package com.tortavan.waimai.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The time and city pickers read the wheel's current item once a drag has settled: the wheel
 * snaps to the nearest item, stops at its ends, and tells the listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

    private WheelView wheel;
    /**
     * Gets one entry per single-item step, so going from 0 to 2 records 0>1 and then 1>2.
     */
    private final List<String> changes = new ArrayList<String>();
    private int finished;

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] { "10:00", "10:30", "11:00", "11:30", "12:00" }));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        // The scroll-finished listener is a different interface, yet it goes through the same
        // addChangingListener call as the change listener.
        wheel.addChangingListener(new OnScrollFinishedListener() {
            @Override
            public void onScrollFinished() {
                finished++;
            }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
    }

    /** Drags the wheel slowly (no fling) from y by dy pixels, releases, and lets it settle. */
    public static void drag(WheelView wheel, float y, float dy) {
        // Event times start at the current uptime and advance 200 ms per move, which keeps the
        // drag slow.
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
        // Twenty equal steps of dy/20 take the finger from y to y + dy. x stays at 150, the middle
        // of the 300 px wide wheel.
        for (int i = 1; i <= 20; i++) {
            t += 200;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, y + dy * i / 20, 0));
        }
        // A 500 ms pause at the final position before the release leaves no speed for a fling.
        t += 500;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, y + dy, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 500 rounds of 10 ms each, so 5 s of clock, to step the settling animation.
        // The loop stops early once the main looper is idle.
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            looper.runOneTask();
        }
    }

    @Test
    public void dragSettlesOnNearestItemAndStopsAtTheEnd() {
        int h = wheel.getItemHeight();
        // Up by 2.3 items: two items pass, the leftover third snaps back.
        drag(wheel, wheel.getHeight() - 5, -2.3f * h);
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(0, wheel.scrollingOffset);
        assertEquals("11:00", wheel.getAdapter().getItem(wheel.getCurrentItem()));
        assertEquals(1, finished);

        // Up by 1.6 items: rounds on to the next item.
        drag(wheel, wheel.getHeight() - 5, -1.6f * h);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(0, wheel.scrollingOffset);

        // A plain wheel does not run past its last item.
        drag(wheel, wheel.getHeight() - 5, -2f * h);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(0, wheel.scrollingOffset);
        // Each drag produced exactly one finished scroll, so three drags give 3.
        assertEquals(3, finished);
        assertEquals("0>1", changes.get(0));
        assertEquals("3>4", changes.get(changes.size() - 1));

        // Setting an item outside the list is ignored.
        wheel.setCurrentItem(5);
        assertEquals(4, wheel.getCurrentItem());
    }
}
