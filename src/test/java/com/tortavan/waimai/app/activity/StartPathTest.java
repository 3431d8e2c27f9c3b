/*
 * Each test builds activities directly with Robolectric and follows the intents they start,
 * instead of letting the system open them. setUp restarts the server store, empties the app's
 * static activity stack and places the device, so screens built in one test do not carry into the
 * next. Tab activities are read through TabHostShadow, which starts them as the user switches
 * tabs.
 */
package com.tortavan.waimai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TabHostShadow;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.order.OrderActivity;
import com.tortavan.waimai.app.activity.setting.SettingActivity;
import com.tortavan.waimai.app.activity.shop.HomeActivity;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.util.DensityUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start path: splash, guide on a first start, the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.TabActivityShadow.class})
public class StartPathTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The app's activity stack is static: drop what earlier test classes left in it.
        com.tortavan.waimai.app.base.BaseActivity.activityStack.clear();
        TestSupport.placeAt(39.915, 116.404);
    }

    /** Starts the splash and returns the screen it opens after its 500 ms. */
    private Intent leaveSplash() {
        // setup runs the splash up to resume; the 500 ms idle advances the looper clock so the
        // splash's delayed switch runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it answers, so each call of this helper sees
        // only its own splash's intent.
        return shadowOf(splash).getNextStartedActivity();
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Activity tab(MainActivity main) {
        TabHost host = main.getTabHost();
        // The real TabHost starts no tab content here, so the activity comes from the shadow; it
        // is null before the current tab's activity has started.
        return ((TabHostShadow) Shadow.extract(host)).getTabActivity(host.getCurrentTabTag());
    }

    @Test
    public void firstStartShowsTheGuideOnceAndItsLastButtonOpensMain() {
        // Preferences are fresh for each test, so this first splash goes to the guide.
        Intent next = leaveSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ((ViewPager) guide.findViewById(R.id.guideViewPager)).setCurrentItem(2, false);
        // Runs the page-change callbacks the jump posted before the button is clicked.
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.btn_go_to_firstpage).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second splash must now go to main, so the guide's button has to have recorded that the
        // first start is over.
        assertEquals(MainActivity.class.getName(), leaveSplash().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensMainOnItsHomeTab() {
        Context context = RuntimeEnvironment.getApplication();
        // The key joins "is_first_login" with the version code, e.g. version code 3 gives
        // "is_first_login3"; false marks the first start as done for this version.
        new PreferenceStore(context, "file_config").putBoolean(
                "is_first_login" + DensityUtils.getVersionCode(context), false);
        Intent next = leaveSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // what the home tab lists is HomeActivityTest's
        assertTrue(tab(main) instanceof HomeActivity);
    }

    @Test
    public void tabBarSwitchesHomeOrdersAndMe() {
        MainActivity main = startMain();
        assertTrue(tab(main) instanceof HomeActivity);

        // Each nav click ends in the shadow's setCurrentTab, which starts or resumes that tab's
        // activity.
        main.findViewById(R.id.nav_list_order).performClick();
        assertTrue(tab(main) instanceof OrderActivity);
        main.findViewById(R.id.nav_list_setting).performClick();
        assertTrue(tab(main) instanceof SettingActivity);
        main.findViewById(R.id.nav_list_home).performClick();
        assertTrue(tab(main) instanceof HomeActivity);
        // Only the current tab's label uses the pressed colour; the others fall back to the normal
        // colour.
        assertEquals(main.getResources().getColor(R.color.tab_text_pressed),
                ((android.widget.TextView) main.findViewById(R.id.nav_list_home)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.tab_text_normal),
                ((android.widget.TextView) main.findViewById(R.id.nav_list_setting)).getCurrentTextColor());
    }

    @Test
    public void showOrderTabClosesTheScreensAboveTheTabs() {
        MainActivity main = startMain();
        // A second screen is built after main so there is a screen above the tabs to close.
        Activity above = Robolectric.buildActivity(GuideActivity.class).setup().get();

        MainActivity.showOrderTab();

        assertTrue(above.isFinishing());
        assertTrue(tab(main) instanceof OrderActivity);
        // The orders tab activity must stay alive even though screens above the tabs are finished.
        assertFalse(tab(main).isFinishing());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = startMain();

        // The first back only shows the toast; main finishes only on the second.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
