/*
 * Adapts Venue objects to provider_card_row cards and leaves all text filling and click wiring to
 * ProviderAdapter.bind. It differs from ProviderAdapter only in the type string passed to bind.
 * That string reaches SendDetailsActivity as key_type when a card's booking ripple completes.
 */
package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.model.Venue;

import java.util.List;

/**
 * Binds Katha venues to the same cards as ProviderAdapter, booking with type "katha".
 */
public class ProviderListAdapter extends RecyclerView.Adapter<ProviderListViewHolder> {

    Context context;
    private List<Venue> venues;

    public ProviderListAdapter(List<Venue> list, Context context) {
        venues = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    @Override
    public void onBindViewHolder(ProviderListViewHolder holder, int position) {
        // "katha" is the key_type that the Katha test reads back from the booking intent.
        ProviderAdapter.bind(context, venues.get(position), "katha", holder.title, holder.owner, holder.events, holder.address, holder.youtubeRipple, holder.bookRipple);
    }

    @Override
    public ProviderListViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        return new ProviderListViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.provider_card_row, viewgroup, false));
    }
}
