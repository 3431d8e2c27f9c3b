/*
 * Checks HomeBannerAdapter's automatic paging of a hand-built ChildViewPager inside a bare test
 * screen, with three ads and a PointWidget for the dots. The main looper is advanced in 4-second
 * steps to fire each timed move. settle() runs the pager's scroll animation between moves, and
 * after destroy() the looper keeps running with no further move.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.AdInfoVO;
import com.tortavan.waimai.app.widget.view.ChildViewPager;
import com.tortavan.waimai.app.widget.view.PointWidget;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The home banner moves on by itself and never runs out of pages: after the last ad comes the
 * first again. A destroyed adapter stops moving.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerAdapterTest {

    /** Runs the display frames that carry the pager's smooth scroll to its end. */
    private static void settle(ChildViewPager pager) {
        // One hundred 16 ms frames add up to 1.6 s of clock. They drive computeScroll by hand
        // because nothing draws the pager in the test.
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    @Test
    public void autoScrollWrapsToFirstAdAndStopsWhenDestroyed() {
        TestSupport.Screen host = Robolectric.buildActivity(TestSupport.Screen.class).setup().get();
        List<AdInfoVO> ads = new ArrayList<AdInfoVO>();
        for (int i = 0; i < 3; i++) {
            AdInfoVO ad = new AdInfoVO();
            ad.setAd_content("http://ad.example/page" + i);
            ads.add(ad);
        }
        // The pager is added to the host's content frame at 480 by 200 so it has a real width to
        // scroll across.
        ChildViewPager pager = new ChildViewPager(host);
        ((FrameLayout) host.findViewById(android.R.id.content)).addView(pager, new FrameLayout.LayoutParams(480, 200));
        PointWidget dots = new PointWidget(host);
        HomeBannerAdapter adapter = new HomeBannerAdapter(host, ads, pager, dots);
        pager.setAdapter(adapter);
        // The widget holds one dot per ad, three in all.
        assertEquals(3, dots.getCount());

        // Three moves: past the third ad the pager shows the first one again. Each move waits
        // for the previous page to settle.
        for (int i = 1; i <= 3; i++) {
            // Each 4 s of idle time fires one move, taking the current item to 1, 2, then 3. Item
            // 3 lies past the last ad index of 2, so the adapter's page count must be larger than
            // the ad count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            assertEquals(i, pager.getCurrentItem());
            settle(pager);
        }

        // After destroy, ten seconds of idle time, enough for two more moves, must leave the pager
        // on item 3.
        adapter.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, pager.getCurrentItem());
    }
}
