/*
 * Jagran page of Offers. fetch asks JagranApi for a VenueResponse, itemsOf takes its venues, and
 * adapterFor wraps them in ProviderAdapter, whose booking taps send type "jagran".
 * OffersPageFragment decides when each of these runs.
 */
package app.belrorio.videobhajans.ui;

import android.support.v7.widget.RecyclerView;

import app.belrorio.videobhajans.adapter.ProviderAdapter;
import app.belrorio.videobhajans.api.JagranApi;
import app.belrorio.videobhajans.model.Venue;
import app.belrorio.videobhajans.model.VenueResponse;

import java.util.List;

import retrofit.RestAdapter;
import rx.Observable;

/**
 * Lists the items of JagranApi through ProviderAdapter.
 */
public class JagranFragment extends OffersPageFragment<VenueResponse, Venue> {

    public static JagranFragment newInstance() {
        return new JagranFragment();
    }

    @Override
    Observable<VenueResponse> fetch(RestAdapter restAdapter) {
        return restAdapter.create(JagranApi.class).fetchJagran();
    }

    @Override
    List<Venue> itemsOf(VenueResponse response) {
        return response.getVenues();
    }

    @Override
    RecyclerView.Adapter adapterFor(List<Venue> items) {
        // This application context is why ProviderAdapter's intents carry FLAG_ACTIVITY_NEW_TASK.
        return new ProviderAdapter(items, getActivity().getApplicationContext());
    }
}
