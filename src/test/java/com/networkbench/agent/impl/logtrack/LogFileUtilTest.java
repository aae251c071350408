package com.networkbench.agent.impl.logtrack;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;

/**
 * Log files are taken in the order of the numbers they are named by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogFileUtilTest {
    @Test
    public void filesNamedByTimestampsAreSortedByThem() {
        File older = new File("1700000000001.log");
        File newer = new File("1700000000002.log");
        File[] files = {older, newer};

        LogFileUtil.sortByNumericName(files);

        assertEquals(older, files[0]);
        assertEquals(newer, files[1]);
    }
}
