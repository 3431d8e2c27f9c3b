package com.tortavan.waimai.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TmpTabProbeMainTest {
    public static class Tabs extends TabActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            setContentView(R.layout.activity_main);
            TabHost h = getTabHost();
            h.addTab(h.newTabSpec("1").setIndicator("a").setContent(new Intent(this, com.tortavan.waimai.app.activity.order.AddRemarkActivity.class)));
            h.addTab(h.newTabSpec("2").setIndicator("b").setContent(new Intent(this, com.tortavan.waimai.app.activity.user.UserLoginActivity.class)));
            h.setCurrentTab(0);
        }
    }

    @Test
    public void probe() {
        Tabs t = Robolectric.buildActivity(Tabs.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("PROBE current=" + t.getCurrentActivity());
        t.getTabHost().setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        System.out.println("PROBE current=" + t.getCurrentActivity());
    }
}
