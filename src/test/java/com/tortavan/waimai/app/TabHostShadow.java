/*
 * Keeps its own tab list and current index instead of the real TabHost's, so every getter it
 * overrides answers from this shadow's state alone. started maps a tab tag to the controller of
 * its activity, so each tab activity is built once and then only resumed or paused. setCurrentTab
 * is the single path for switching: addTab, setCurrentTabByTag and tab clicks all end there. Tests
 * reach the tab activities through getTabActivity after Shadow.extract on the TabHost.
 */
package com.tortavan.waimai.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's TabHost under Robolectric (use with
 * @Config(shadows = {TabHostShadow.class, TabHostShadow.TabActivityShadow.class})). Robolectric's
 * own shadow tells the tab-change listener of every setCurrentTab, also when the tab stays the same,
 * and starts no tab content. Like a device's TabHost, this one makes the first added tab current,
 * tells the listener only of a change, and starts each tab's activity the first time the tab shows,
 * as a TabActivity's LocalActivityManager does: created, started and resumed, its window put into the
 * tab content frame; the tab left is paused and hidden.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {

    /** Lets TabActivity.getTabHost answer the layout's TabHost, as on a device (Robolectric's own
     * shadow answers a new, empty one). */
    @Implements(android.app.TabActivity.class)
    public static class TabActivityShadow extends ShadowActivityGroup {
    }

    /**
     * The real TabHost; it is used only to reach its tab content frame.
     */
    @RealObject
    private TabHost host;
    /**
     * Tabs in the order they were added; a tab's index is its position here.
     */
    private final List<TabHost.TabSpec> specs = new ArrayList<TabHost.TabSpec>();
    /**
     * Keyed by tag, so two tabs with the same tag would share one activity.
     */
    private final Map<String, ActivityController<? extends Activity>> started =
            new HashMap<String, ActivityController<? extends Activity>>();
    private TabHost.OnTabChangeListener tabListener;
    /**
     * -1 means no tab has been added yet; after the first addTab it is always a valid index.
     */
    private int current = -1;

    /** The activity of the tab with this tag, once the tab has shown; else null. */
    public Activity getTabActivity(String tag) {
        ActivityController<? extends Activity> controller = started.get(tag);
        return controller == null ? null : controller.get();
    }

    @Override
    @Implementation
    protected void addTab(TabHost.TabSpec spec) {
        specs.add(spec);
        // The spec is in the list before setCurrentTab(0) runs, so index 0 passes the bounds
        // check; later adds leave the selection unchanged.
        if (current == -1) {
            setCurrentTab(0);
        }
    }

    @Override
    @Implementation
    protected void setCurrentTab(int index) {
        // Out-of-range indexes and the already current tab are ignored: no lifecycle calls and no
        // listener call.
        if (index < 0 || index >= specs.size() || index == current) {
            return;
        }
        // Only a tab whose activity was started is paused and hidden; a tab without intent content
        // has nothing to pause.
        if (current >= 0) {
            ActivityController<? extends Activity> left = started.get(specs.get(current).getTag());
            if (left != null) {
                left.pause();
                left.get().getWindow().getDecorView().setVisibility(View.GONE);
            }
        }
        // current is updated before showContent and the listener run, so a listener calling
        // getCurrentTab sees the new tab.
        current = index;
        showContent(specs.get(index));
        if (tabListener != null) {
            tabListener.onTabChanged(specs.get(index).getTag());
        }
    }

    private void showContent(TabHost.TabSpec spec) {
        // Tabs whose content is a view or a factory give no intent and show nothing through this
        // shadow.
        Intent intent = ((ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
        if (intent == null) {
            return;
        }
        ActivityController<? extends Activity> controller = started.get(spec.getTag());
        if (controller == null) {
            try {
                // A new activity is taken only through create, start and postCreate; resume is
                // left to the end of the method, so both first and repeated shows end resumed.
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).create().start().postCreate(null);
            } catch (ClassNotFoundException e) {
                // A class name in the intent that does not exist ends the tab switch with
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
            started.put(spec.getTag(), controller);
            // The activity's window is put into the tab content frame once, filling it; later
            // shows only toggle its visibility.
            host.getTabContentView().addView(controller.get().getWindow().getDecorView(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        controller.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        controller.resume();
    }

    @Override
    @Implementation
    protected void setCurrentTabByTag(String tag) {
        // The loop does not stop at a match, so with duplicate tags each match is selected in turn
        // and the last one stays current.
        for (int i = 0; i < specs.size(); i++) {
            if (specs.get(i).getTag().equals(tag)) {
                setCurrentTab(i);
            }
        }
    }

    @Override
    @Implementation
    protected int getCurrentTab() {
        return current;
    }

    @Override
    public TabHost.TabSpec getCurrentTabSpec() {
        // This one has no @Implementation, so it is called on the shadow itself; it answers null
        // before any tab is added.
        return current < 0 ? null : specs.get(current);
    }

    @Override
    @Implementation
    protected String getCurrentTabTag() {
        return current < 0 ? null : specs.get(current).getTag();
    }

    @Override
    @Implementation
    protected View getCurrentView() {
        // Answers null until the current tab's activity has started, e.g. for a tab without intent
        // content.
        Activity activity = current < 0 ? null : getTabActivity(specs.get(current).getTag());
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    @Override
    @Implementation
    protected void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        tabListener = listener;
    }
}
