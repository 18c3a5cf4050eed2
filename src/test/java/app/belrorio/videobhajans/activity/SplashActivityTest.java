/*
 * Checks SplashActivity's start-up routing under Robolectric. With a network it finishes itself
 * and starts YoutubePlayerActivity after a delay. Without one it toasts a message and keeps
 * retrying until the network returns.
 */
package app.belrorio.videobhajans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.belrorio.videobhajans.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineOpensThePlayerAfterTheDelay() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing is started straight away; the player opens only after the delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Waits in real time until the delay has passed and the activity has finished itself.
        TestSupport.waitFor(() -> splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void offlineToastsThenOpensThePlayerOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("check your internet connection"));

        // Stops the activity's own scheduled retries so that only the manual runs below act.
        splash.timer.cancel();
        splash.retryTask.run();
        // Lets the work a retry posts to the main looper run before its result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Still offline, so the retry starts nothing and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        splash.retryTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YoutubePlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
