/*
 * Measures a FlowLayout holding four fixed-size children at an exact width of 300 with unbounded
 * height, lays it out, and checks each child's left and top and the measured height. chip gives
 * every view exact layout params, so each child measures at exactly the width and height passed
 * in.
 */
package com.tortavan.waimai.app.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The remark screen's tag chips wrap: a chip that no longer fits beside the others, spacing
 * included, starts a new line below the tallest chip of the line before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlowLayoutTest {

    private static View chip(FlowLayout layout, int width, int height) {
        View v = new View(RuntimeEnvironment.getApplication());
        layout.addView(v, new ViewGroup.LayoutParams(width, height));
        return v;
    }

    @Test
    public void childThatDoesNotFitStartsANewLine() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        layout.setPadding(5, 5, 5, 5);
        layout.setHorizontalSpacing(10);
        layout.setVerticalSpacing(8);
        // With padding 5 and horizontal spacing 10, the first line holds a at 5..105 and b at
        // 115..215. c would end at 325, past the inner edge at 295, so it wraps to the next line.
        View a = chip(layout, 100, 30);
        View b = chip(layout, 100, 40);
        View c = chip(layout, 100, 30);
        View d = chip(layout, 50, 30);
        // 300 wide, 290 inside: 100 + 10 + 100 fits, a third 100 (320) does not.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        assertEquals(5, a.getLeft());
        assertEquals(115, b.getLeft());
        assertEquals(5, c.getLeft());
        // The second line starts at top padding 5, plus b's height of 40 (the taller of a and b),
        // plus vertical spacing 8, which gives 53.
        assertEquals(5 + 40 + 8, c.getTop());
        // d (50 wide) fits after c on the second line: it starts at 5 + 100 + 10 = 115 and ends at
        // 165.
        assertEquals(115, d.getLeft());
        assertEquals(c.getTop(), d.getTop());
        // The total height is 53 for the second line's top, plus its height of 30, plus bottom
        // padding 5, which gives 88.
        assertEquals(5 + 40 + 8 + 30 + 5, layout.getMeasuredHeight());
    }
}
