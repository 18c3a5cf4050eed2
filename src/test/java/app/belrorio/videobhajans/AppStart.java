/*
 * Prints a walk through startup under Robolectric and asserts nothing itself. It fails only if a
 * wait passes TestSupport's ten-second limit or a cast does not hold. Robolectric records the
 * activities that are started but does not create them, so each one is built here from its intent.
 * The server and image routing come first so that every request the screens make gets an answer.
 */
package app.belrorio.videobhajans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Spinner;

import app.belrorio.videobhajans.model.PlaylistItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * The start: Robolectric hosts the app. Starts the API stand-in, launches the manifest's launcher,
 * waits out the splash, launches the screen it opened and prints what that screen lists.
 * Run: mvn -q test -Dtest=AppStart (surefire's own run leaves it out by its name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static Activity launch(Intent intent) throws Exception {
        // The intent must be explicit, naming a component. setup() drives the activity through
        // create, start and resume and makes it visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.routeImages(RuntimeEnvironment.getApplication());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.belrorio.videobhajans");
        Activity splash = launch(launcher);
        System.out.println("Shown: " + splash.getClass().getSimpleName() + ", waiting out the splash");
        // Idling the main looper is what lets the splash's posted work run. Without the wait,
        // isFinishing would be read before it could change.
        TestSupport.waitFor(() -> splash.isFinishing());

        // Takes the intent the splash started. If it started none this is null, and launch throws.
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        ListView list = (ListView) screen.findViewById(R.id.listVideos);
        // The adapter is set only once the playlist request answers on the main thread, so the
        // test waits for it instead of reading the list at once.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        System.out.println("Shown: " + screen.getClass().getSimpleName() + " \"" + ((AppCompatActivity) screen).getSupportActionBar().getTitle() + "\"");
        System.out.println("Playlist " + ((Spinner) screen.findViewById(R.id.spinnerPlaylist)).getSelectedItem() + ":");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The cast relies on getItem returning the PlaylistItem objects the adapter was built
            // with.
            PlaylistItem video = (PlaylistItem) list.getAdapter().getItem(i);
            System.out.println("  " + video.getTitle() + " | uploaded " + video.getUploaded() + " | " + video.getDuration());
        }
        server.stop();
    }
}
