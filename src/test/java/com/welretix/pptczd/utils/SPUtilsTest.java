/*
 * Checks that SPUtils allows a trial of a feature name while fewer than TRIAL_TIMES uses are
 * recorded for it, and refuses it after that. It also checks that each feature name is counted on
 * its own.
 */
package com.welretix.pptczd.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvero.common.TrackerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    @Test
    public void trialIsRefusedOnceItsFreeUsesAreCountedPerFeature() {
        TrackerManager.getInstance().setApplication(RuntimeEnvironment.getApplication());
        String feature = "FormatConversionActivity2";
        // Each pass checks that the trial is still allowed and then records one use, so the check
        // after the loop sees exactly TRIAL_TIMES uses.
        for (int i = 0; i < SPUtils.TRIAL_TIMES; i++) {
            assertTrue(SPUtils.judgeTrialTimes(feature));
            SPUtils.useTrialTimes(feature);
        }
        assertFalse(SPUtils.judgeTrialTimes(feature));
        // A second feature name with no recorded uses must still be allowed, so the count is kept
        // per name.
        assertTrue(SPUtils.judgeTrialTimes("FormatConversionActivity3"));
    }
}
