/*
 * Shows a portrait screen with a playlist spinner, a list of videos, a WebView player and a title
 * ticker. Picking a name in the spinner calls fetchPlaylist, which asks PlaylistApi for that
 * playlist without blocking. On success it replaces videos, the ticker titles in items and the
 * list adapter together, resets index and plays the first video; on failure it only shows a toast.
 * Tapping a row plays that row. The Timer started in onCreate drives PlaylistTimerTask until
 * onDestroy cancels it.
 */
package app.belrorio.videobhajans.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.adapter.SpinnerAdapter;
import app.belrorio.videobhajans.adapter.VideoListAdapter;
import app.belrorio.videobhajans.api.PlaylistApi;
import app.belrorio.videobhajans.model.PlaylistItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the videos of the chosen playlist and plays the chosen one. A ticker shows their titles in
 * turn.
 */
public class YoutubePlayerActivity extends AppCompatActivity {
    /**
     * Read and advanced by PlaylistTimerTask.
     */
    int index = 0;
    /**
     * Titles of the current playlist, in list order. It starts empty and is replaced as a whole on
     * each successful fetch, never changed in place.
     */
    List<String> items = new ArrayList<>();
    TextView textView;
    Timer timer;
    ListView listView;
    WebView webView;
    VideoListAdapter adapter;
    /**
     * Null until the first fetch succeeds. play reads it and adapter, so play can only run after
     * success has set both.
     */
    List<PlaylistItem> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_youtube_player);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        textView = (TextView) findViewById(R.id.textViewTicker);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        listView = (ListView) findViewById(R.id.listVideos);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(position);
            }
        });

        final Spinner spinner = (Spinner) findViewById(R.id.spinnerPlaylist);
        // Names come from the playlists string array in its order, and the selected name is passed
        // unchanged to fetchPlaylist.
        spinner.setAdapter(new SpinnerAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.playlists)))));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its initial selection once it is laid out, so the first
                // playlist is fetched without any tap.
                fetchPlaylist((String) spinner.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        timer = new Timer();
        // A delay of 0 and a period of 3000 ms run the task at once and then every three seconds,
        // on the Timer's own thread rather than the main thread.
        timer.schedule(new PlaylistTimerTask(this), 0, 3000);
    }

    /**
     * A new RestAdapter is built on every call. The endpoint is the api.endpoint system property
     * if set, else the built-in default. Retrofit delivers these callbacks on Android's main
     * thread, which is why success can touch the views directly.
     */
    final void fetchPlaylist(String name) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("api.endpoint", "https://api.example"))
                .build();
        restAdapter.create(PlaylistApi.class).fetchPlaylist(name, new Callback<List<PlaylistItem>>() {
            @Override
            public void success(List<PlaylistItem> playlist, Response response) {
                videos = playlist;
                List<String> titles = new ArrayList<>();
                for (PlaylistItem video : playlist) {
                    titles.add(video.getTitle());
                }
                items = titles;
                // Restarts the ticker at the first title of the new list, so it never reads past
                // the end of a shorter list.
                index = 0;
                adapter = new VideoListAdapter(YoutubePlayerActivity.this, R.layout.item_file, playlist);
                listView.setAdapter(adapter);
                // Starts the first video as soon as its list is shown.
                play(0);
            }

            @Override
            public void failure(RetrofitError error) {
                // The previous playlist, adapter and ticker titles stay as they were.
                Toast.makeText(YoutubePlayerActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Highlights the row and loads the video's embed page.
     */
    final void play(int position) {
        // For example, play(2) marks row 2 and loads the embed page built from the third video's
        // id.
        adapter.setSelectedPosition(position);
        webView.loadUrl("https://www.youtube.com/embed/" + videos.get(position).getVideoId());
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so PlaylistTimerTask does not run after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_player, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_offers:
                startActivity(new Intent(this, OffersActivity.class));
                return true;

            case R.id.action_partners:
                Intent intent = new Intent(this, SendDetailsActivity.class);
                // Unlike a card's booking tap, this sends no provider id, only key_type
                // "partners".
                intent.putExtra("key_type", "partners");
                startActivity(intent);
                return true;

            default:
                // Any other item, such as Up, gets the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
