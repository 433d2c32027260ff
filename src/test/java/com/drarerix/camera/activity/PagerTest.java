/*
 * Robolectric test that the main pager, after a pause and a resume, still has exactly two pages. A
 * shadow answers no to the SDK-sandbox check so that activity launches can go ahead under the test
 * runner.
 */
package com.drarerix.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagerTest.NoSdkSandbox.class)
public class PagerTest {

    /** The host's package manager cannot answer the SDK-sandbox question that LocalActivityManager's launch asks. */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Answering false treats every intent as an ordinary activity launch.
            return false;
        }
    }

    @Test
    public void pagerShowsCameraAndStorePagesOnceAfterAResume() {
        // The pause and resume check that resuming does not add pages again: the adapter must
        // still count two.
        MainViewPagerActivity pager = Robolectric.buildActivity(MainViewPagerActivity.class).setup().pause().resume().get();
        assertEquals(2, pager.mViewPager.getAdapter().getCount());
        // IndexActivity is only set up; the test passes if that does not throw.
        Robolectric.setupActivity(IndexActivity.class);
    }
}
