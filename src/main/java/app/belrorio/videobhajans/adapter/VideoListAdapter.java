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

/**
 * List rows for playlist videos, with one highlighted row and a share button per row.
 */
public class VideoListAdapter extends ArrayAdapter<PlaylistItem> {

    private List<PlaylistItem> videos;
    Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until set.
     */
    private int selectedPosition;
    String shareUrl;

    public VideoListAdapter(Context context1, int i, List<PlaylistItem> list) {
        super(context1, i, list);
        shareUrl = null;
        selectedPosition = 0;
        context = context1;
        videos = list;
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
        // Redraws all rows so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // A new row is inflated on each call, ignoring the passed-in view, so text, listener and
        // background are all set again.
        View view1 = layoutinflater.inflate(R.layout.item_file, viewgroup, false);
        final PlaylistItem playlistitem = videos.get(i);
        ((TextView)view1.findViewById(R.id.title)).setText(playlistitem.getTitle());
        ((TextView)view1.findViewById(R.id.uploaded)).setText(playlistitem.getUploaded());
        ((TextView)view1.findViewById(R.id.duration)).setText(playlistitem.getDuration());
        ImageView thumb = (ImageView)view1.findViewById(R.id.thumb);
        String s = (new StringBuilder("http://img.youtube.com/vi/")).append(playlistitem.getVideoId()).append("/hqdefault.jpg").toString();
        Picasso.with(getContext()).load(s).into(thumb);
        ((ImageView)view1.findViewById(R.id.options)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Stored in a field, so it holds the link from the most recent share tap in any
                // row.
                shareUrl = (new StringBuilder("https://www.youtube.com/watch?v=")).append(playlistitem.getVideoId()).toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // 0x80000 is Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET. It drops the share target
                // from the task when the task is reset.
                intent.addFlags(0x80000);
                intent.putExtra("android.intent.extra.SUBJECT", playlistitem.getTitle());
                intent.putExtra("android.intent.extra.TEXT", shareUrl);
                context.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
        // The selected row is a lighter gray (#606060) than the others (#444444).
        if (selectedPosition == i)
        {
            view1.setBackgroundColor(Color.parseColor("#606060"));
        } else
        {
            view1.setBackgroundColor(Color.parseColor("#444444"));
        }
        return view1;
    }
}
