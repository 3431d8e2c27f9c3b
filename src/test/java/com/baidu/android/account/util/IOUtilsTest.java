/*
 * Checks that IOUtils copes with a directory whose listing fails: clearDir must return without
 * throwing, and deleteFile on the same directory is then expected to report false.
 */
package com.baidu.android.account.util;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void directoryThatCannotBeListedIsLeftAlone() throws Exception {
        // Its listing fails, as for a directory without read access.
        File dir = new File(folder.newFolder("logs").getPath()) {
            @Override
            public File[] listFiles() {
                // File.listFiles answers null when the path cannot be read as a directory, so this
                // stands in for a real unreadable folder without changing file permissions.
                return null;
            }
        };
        IOUtils.clearDir(dir);
        assertFalse(IOUtils.deleteFile(dir));
    }
}
