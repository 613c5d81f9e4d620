/*
 * Checks under Robolectric that AqySplashActivity, taken through setup() after AqyApi is
 * initialised with the test application, ends up finishing and launches nothing.
 */
package com.meldatec.sdk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AqySplashActivityTest {
    @Test
    public void finishesWithoutAChannelSplash() {
        AqyApi.getInstance().initApplication(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(AqySplashActivity.class).setup().get();

        assertTrue(splash.isFinishing());
        // The shadow gives null here only when the activity recorded no intent to start another
        // activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
