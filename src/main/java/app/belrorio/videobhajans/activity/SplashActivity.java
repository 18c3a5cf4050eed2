/*
 * Splash screen that checks the connection before moving on. With a connection, SplashDelayThread
 * waits and then opens the player. Without one, a toast is shown and SplashTimerTask is scheduled
 * on the Timer, first after 1 s and then every 10 s. onDestroy cancels the timer, so no further
 * runs happen once the screen is gone.
 */
package app.belrorio.videobhajans.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.util.ConnectionChecker;

import java.util.Timer;

public class SplashActivity extends AppCompatActivity {
    ConnectionChecker connectionChecker;
    Timer timer;
    SplashTimerTask retryTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        connectionChecker = new ConnectionChecker(this);

        if (timer!=null) {
            timer.cancel();
        }
        timer = new Timer();
        retryTask = new SplashTimerTask(this);

        if (connectionChecker.isConnected()) {
            SplashDelayThread delayThread = new SplashDelayThread(this);
            delayThread.start();
        } else {
            Toast.makeText(this, "There seems to be a problem connecting to the " +
                    "server. Please check your internet connection and try again", Toast.LENGTH_LONG)
                    .show();
            timer.schedule(retryTask,1000,10000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any future runs of the scheduled task; a run already in progress is
        // allowed to finish.
        timer.cancel();
        super.onDestroy();
    }
}
