/*
 * Lists PlaylistItem videos with their title, upload date, duration and thumbnail, and highlights
 * one selected row. Tapping a video's options icon shares its watch link through the system
 * chooser.
 */
package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.model.PlaylistItem;

import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoListAdapter extends ArrayAdapter<PlaylistItem> {

    private List<PlaylistItem> videos;
    Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    String shareUrl;

    public VideoListAdapter(Context context, int resource, List<PlaylistItem> list) {
        super(context, resource, list);
        this.context = context;
        videos = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and the passed-in view is not reused.
        View row = inflater.inflate(R.layout.item_file, viewgroup, false);
        final PlaylistItem playlistitem = videos.get(position);
        ((TextView)row.findViewById(R.id.title)).setText(playlistitem.getTitle());
        ((TextView)row.findViewById(R.id.uploaded)).setText(playlistitem.getUploaded());
        ((TextView)row.findViewById(R.id.duration)).setText(playlistitem.getDuration());
        ImageView thumb = (ImageView)row.findViewById(R.id.thumb);
        // The thumbnail address is built from the video id alone, and Picasso loads it into the
        // ImageView in the background.
        String thumbUrl = "http://img.youtube.com/vi/" + playlistitem.getVideoId() + "/hqdefault.jpg";
        Picasso.with(getContext()).load(thumbUrl).into(thumb);
        ((ImageView)row.findViewById(R.id.options)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // shareUrl is a field, so each tap overwrites it with the tapped video's link.
                shareUrl = "https://www.youtube.com/watch?v=" + playlistitem.getVideoId();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Drops the share target from the task when the task is reset.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, playlistitem.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                context.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
        // The selected row gets the lighter gray #606060, and every other row gets #444444.
        if (selectedPosition == position)
        {
            row.setBackgroundColor(Color.parseColor("#606060"));
        } else
        {
            row.setBackgroundColor(Color.parseColor("#444444"));
        }
        return row;
    }
}
