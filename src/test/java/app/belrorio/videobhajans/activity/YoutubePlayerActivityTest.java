/*
 * Exercises YoutubePlayerActivity against a local ApiServer that serves playlist JSON from a stubs
 * directory and the same placeholder image for any .jpg or .png path. openPlayer starts the
 * server, routes Picasso's image requests to it, sets up the activity and waits until its adapter
 * exists. The titles, video ids and counts the tests expect come from that playlist data: three
 * videos in the first playlist and two in the second.
 */
package app.belrorio.videobhajans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerActivityTest {
    private ApiServer server;
    private YoutubePlayerActivity player;

    @Before
    public void openPlayer() throws Exception {
        server = ApiServer.start();
        // The Picasso singleton can be installed only once a process, but it reads the last
        // started server's address on every request, so each test's new server still receives the
        // image requests.
        ApiServer.routeImages(RuntimeEnvironment.getApplication());
        player = Robolectric.setupActivity(YoutubePlayerActivity.class);
        TestSupport.waitFor(() -> player.adapter != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // Passing no recycled view builds a fresh row, so it reflects the current state, such as
        // which row is selected.
        return player.listView.getAdapter().getView(position, null, player.listView);
    }

    @Test
    public void choosingAPlaylistListsItsVideosAndPlaysTheTappedOne() throws Exception {
        assertEquals(3, player.listView.getAdapter().getCount());
        // The first video is loaded into the web view as an embed URL as soon as the playlist
        // arrives.
        assertEquals("https://www.youtube.com/embed/bhajan00001", shadowOf(player.webView).getLastLoadedUrl());
        // The thumbnail path is the video id followed by hqdefault.jpg; the server answers it with
        // the placeholder.
        TestSupport.waitFor(() -> server.paths.contains("/vi/bhajan00001/hqdefault.jpg"));

        ((Spinner) player.findViewById(R.id.spinnerPlaylist)).setSelection(1);
        // Choosing the second playlist fetches it again, so the test waits for its two rows.
        TestSupport.waitFor(() -> player.listView.getAdapter().getCount() == 2);
        View second = row(1);
        assertEquals("Lakshmi Aarti", text(second, R.id.title));
        assertEquals("2015-02-09", text(second, R.id.uploaded));
        assertEquals("4:12", text(second, R.id.duration));

        shadowOf(player.listView).performItemClick(1);
        assertEquals("https://www.youtube.com/embed/aarti000002", shadowOf(player.webView).getLastLoadedUrl());
        // The tapped row gets the lighter background and the other rows keep the darker one.
        assertEquals(0xFF606060, ((ColorDrawable) row(1).getBackground()).getColor());
        assertEquals(0xFF444444, ((ColorDrawable) row(0).getBackground()).getColor());
    }

    @Test
    public void tickerShowsTheTitlesInTurnAndWrapsRound() throws Exception {
        TestSupport.waitFor(() -> player.textView.getText().length() > 0);
        // Cancelling the timer and idling the looper clears any pending tick, so resetting index
        // to 0 makes the sequence below start from the first title.
        player.timer.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        player.index = 0;
        StringBuilder shown = new StringBuilder();
        // Four ticks over three titles: the fourth wraps back to the first.
        for (int tick = 0; tick < 4; tick++) {
            new PlaylistTimerTask(player).run();
            shadowOf(Looper.getMainLooper()).idle();
            shown.append(player.textView.getText()).append('|');
        }
        assertEquals("Morning Bhajan|Evening Bhajan|Krishna Bhajan|Morning Bhajan|", shown.toString());
    }

    @Test
    public void optionsButtonSharesTheWatchLink() {
        // The share carries the watch URL rather than the embed URL, with the video's title as the
        // subject.
        row(2).findViewById(R.id.options).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=bhajan00003", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Krishna Bhajan", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aPlaylistTheServerLacksIsToasted() throws Exception {
        player.fetchPlaylist("Unknown");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed fetch leaves the list showing the three videos of the playlist that was
        // already loaded.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals(3, player.listView.getAdapter().getCount());
    }

    @Test
    public void menuOpensOffersAndPartners() {
        shadowOf(player).clickMenuItem(R.id.action_offers);
        assertEquals(OffersActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        shadowOf(player).clickMenuItem(R.id.action_partners);
        Intent partners = shadowOf(player).getNextStartedActivity();
        assertEquals(SendDetailsActivity.class.getName(), partners.getComponent().getClassName());
        // The partners entry opens the booking form with the type that SendDetailsActivityTest
        // checks as "partners".
        assertEquals("partners", partners.getStringExtra("key_type"));
    }
}
