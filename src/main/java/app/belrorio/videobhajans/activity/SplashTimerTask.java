/*
 * Holds the splash screen until a connection is found, checking again on every tick of the splash
 * activity's timer.
 */
package app.belrorio.videobhajans.activity;

import android.content.Intent;
import android.widget.Toast;

import java.util.TimerTask;

/**
 * Each tick hops to the UI thread and either warns about the connection or stops the splash timer,
 * opens the player and finishes the splash activity.
 */
class SplashTimerTask extends TimerTask {

    /**
     * The task reads this activity's connectionChecker and timer on each tick.
     */
    final SplashActivity splashActivity;

    SplashTimerTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // While offline, nothing is cancelled, so the next tick checks again
                            // and shows the toast again.
                            if (!splashActivity.connectionChecker.isConnected())
                                Toast.makeText(splashActivity, "There seems to be a problem connecting to the server. Please check your internet connection and try again", Toast.LENGTH_LONG).show();
                            else {
                                // Cancelling first means the timer schedules no further ticks that
                                // could start the player a second time.
                                splashActivity.timer.cancel();
                                Intent youtube = new Intent(splashActivity, YoutubePlayerActivity.class);
                                splashActivity.startActivity(youtube);
                                // Finishing takes the splash off the back stack, so pressing Back
                                // in the player does not return here.
                                splashActivity.finish();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
        );
    }
}
