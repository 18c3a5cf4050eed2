/*
 * Shows the activity's items one at a time in its textView, moving to the next entry on each timer
 * tick. Views may only be touched on the UI thread, so each tick posts its update there. The
 * position lives in the activity's index field, so it carries over between ticks.
 */
package app.belrorio.videobhajans.activity;

import java.util.TimerTask;

class PlaylistTimerTask extends TimerTask {

    final YoutubePlayerActivity youtubeActivity;

    PlaylistTimerTask(YoutubePlayerActivity youtubeActivity) {
        this.youtubeActivity = youtubeActivity;
    }

    @Override
    public void run() {
        youtubeActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Wraps after the last item: with 3 items, the ticks show items 0, 1,
                            // 2, 0, 1. An empty list makes get throw, and the catch discards that.
                            if (youtubeActivity.index == youtubeActivity.items.size()) {
                                youtubeActivity.index = 0;
                                youtubeActivity.textView.setText(youtubeActivity.items.get(youtubeActivity.index).toString());
                                youtubeActivity.index++;
                            } else {
                                youtubeActivity.textView.setText(youtubeActivity.items.get(youtubeActivity.index).toString());
                                youtubeActivity.index++;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
        );
    }
}
