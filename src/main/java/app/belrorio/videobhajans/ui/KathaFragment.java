/*
 * Katha page of Offers. It reads the same VenueResponse shape as the Jagran page, but fetches from
 * KathaApi and shows cards through ProviderListAdapter, whose booking taps send type "katha".
 * OffersPageFragment decides when fetch, itemsOf and adapterFor run.
 */
package app.belrorio.videobhajans.ui;

import android.support.v7.widget.RecyclerView;

import app.belrorio.videobhajans.adapter.ProviderListAdapter;
import app.belrorio.videobhajans.api.KathaApi;
import app.belrorio.videobhajans.model.Venue;
import app.belrorio.videobhajans.model.VenueResponse;

import java.util.List;

import retrofit.RestAdapter;
import rx.Observable;

/**
 * Lists the items of KathaApi through ProviderListAdapter.
 */
public class KathaFragment extends OffersPageFragment<VenueResponse, Venue> {

    public static KathaFragment newInstance() {
        return new KathaFragment();
    }

    @Override
    Observable<VenueResponse> fetch(RestAdapter restAdapter) {
        return restAdapter.create(KathaApi.class).fetchKatha();
    }

    @Override
    List<Venue> itemsOf(VenueResponse response) {
        return response.getVenues();
    }

    @Override
    RecyclerView.Adapter adapterFor(List<Venue> items) {
        // Application context again, so the booking intent needs its new-task flag here too.
        return new ProviderListAdapter(items, getActivity().getApplicationContext());
    }
}
