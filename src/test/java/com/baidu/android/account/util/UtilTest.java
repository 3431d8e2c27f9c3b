/*
 * Writes a named file through Util's cache calls, cleans it, and then checks that it is gone both
 * on disk and through readFileFromCache, which must answer null.
 */
package com.baidu.android.account.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void cleaningACachedFileDeletesIt() {
        Context context = RuntimeEnvironment.getApplication();
        Util.writeFileFromCache("data", "cached", context);
        Util.cleanFileFromCache("cached", context);
        // getFileStreamPath resolves the name in the app's private files directory, so this checks
        // the real file and not just Util's view of it.
        assertFalse(context.getFileStreamPath("cached").exists());
        assertNull(Util.readFileFromCache(context, "cached"));
    }
}
