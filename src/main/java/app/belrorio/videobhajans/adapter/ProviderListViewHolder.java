/*
 * Looks up the thumbnail, four text views and two ripple views of a provider row once, by id, and
 * keeps them together with a reference to its ProviderListAdapter.
 */
package app.belrorio.videobhajans.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.belrorio.videobhajans.R;

import com.andexert.library.RippleView;

class ProviderListViewHolder extends RecyclerView.ViewHolder {

    final ProviderListAdapter adapter;
    public TextView title, events, address, owner;
    public ImageView thumbnail;
    public RippleView youtubeRipple, bookRipple;

    public ProviderListViewHolder(ProviderListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // A missing id leaves that field null, and a view of a different type makes the cast throw
        // ClassCastException.
        thumbnail = (ImageView)view.findViewById(R.id.imageViewThumb);
        title = (TextView)view.findViewById(R.id.textViewTitle);
        owner = (TextView)view.findViewById(R.id.textViewOwner);
        events = (TextView)view.findViewById(R.id.textViewEvents);
        address = (TextView)view.findViewById(R.id.textViewAddress);
        youtubeRipple = (RippleView)view.findViewById(R.id.rippleYoutube);
        bookRipple = (RippleView)view.findViewById(R.id.rippleBook);
    }
}
