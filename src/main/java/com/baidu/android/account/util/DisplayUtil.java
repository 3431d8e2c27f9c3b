/*
 * Scales dip to pixels by screen density; 3 dip at density 1.5 gives 4.5, rounded to 5.
 */
package com.baidu.android.account.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** Rounds to the nearest pixel. */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
