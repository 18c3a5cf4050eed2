/*
 * Background thread that waits about 5 seconds in 100 ms sleeps, then starts YoutubePlayerActivity
 * and finishes the splash screen. An interrupt skips the launch, and the finally block finishes
 * the splash screen either way.
 */
package app.belrorio.videobhajans.activity;

import android.content.Intent;

class SplashDelayThread extends Thread {
    final SplashActivity activity;

    SplashDelayThread(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int waited = 0;
            // Here we can set the splash time
            // Currently its equal to 5000 ms
            while (waited < 5000) {
                sleep(100);
                waited += 100;
            }
            Intent intent = new Intent(activity,
                    YoutubePlayerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            activity.finish();
        }
    }
}
