/*
 * Adapts a list of Venue objects to cards inflated from provider_card_row. onBindViewHolder hands
 * each venue to the static bind with type "jagran". bind fills the title, owner, events and
 * address, then wires two ripple buttons: booking starts SendDetailsActivity with the venue id and
 * type, and the other opens a YouTube search for the venue title. ProviderListAdapter calls the
 * same bind with its own type, so both lists share one card and one set of handlers.
 */
package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.activity.SendDetailsActivity;
import app.belrorio.videobhajans.model.Address;
import app.belrorio.videobhajans.model.Venue;

import com.andexert.library.RippleView;

import java.util.List;

/**
 * Binds Jagran venues to provider_card_row cards. Book opens SendDetailsActivity for the venue,
 * YouTube a YouTube search for it.
 */
public class ProviderAdapter extends RecyclerView.Adapter<ProviderViewHolder> {

    Context context;
    private List<Venue> venues;

    /**
     * The list is kept by reference. Later changes to it show only once the adapter is notified.
     */
    public ProviderAdapter(List<Venue> list, Context context) {
        venues = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    @Override
    public void onBindViewHolder(ProviderViewHolder holder, int position) {
        bind(context, venues.get(position), "jagran", holder.title, holder.owner, holder.events, holder.address, holder.youtubeRipple, holder.bookRipple);
    }

    /**
     * Also binds ProviderListAdapter's cards, which send another type.
     */
    static void bind(final Context context, final Venue venue, final String type, TextView title, TextView owner, TextView events,
                     TextView address, RippleView youtubeRipple, RippleView bookRipple) {
        title.setText(venue.getTitle());
        owner.setText(venue.getDetail().getOwner());
        // Events A and B give "A, B". An empty events list gives an empty text.
        events.setText(TextUtils.join(", ", venue.getEvents()));
        Address place = venue.getAddress();
        // Street S, area A and city C give "S, A, C", always in that order.
        address.setText(place.getStreet() + ", " + place.getArea() + ", " + place.getCity());
        bookRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                Intent intent = new Intent(context, SendDetailsActivity.class);
                intent.putExtra("key_provider_id", venue.getVenueId().intValue());
                intent.putExtra("key_type", type);
                // context is the application context, so the activity needs a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        youtubeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // Uri.encode percent-encodes the title, so its spaces arrive as %20 in the query,
                // as the Jagran test expects.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(venue.getTitle())));
                // Needed here as well, because this listener uses the same context as the booking
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ProviderViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.provider_card_row, viewgroup, false));
    }
}
