/*
 * Bus tour page of Offers. OffersPageFragment's cycle calls fetch to get a BusTourResponse from
 * BusTourApi, itemsOf to take its tours, and adapterFor to wrap them in a BusTourAdapter. Cards
 * appear only if the tours list is non-empty.
 */
package app.belrorio.videobhajans.ui;

import android.support.v7.widget.RecyclerView;

import app.belrorio.videobhajans.adapter.BusTourAdapter;
import app.belrorio.videobhajans.api.BusTourApi;
import app.belrorio.videobhajans.model.BusTour;
import app.belrorio.videobhajans.model.BusTourResponse;

import java.util.List;

import retrofit.RestAdapter;
import rx.Observable;

/**
 * Lists the items of BusTourApi through BusTourAdapter.
 */
public class BusTourFragment extends OffersPageFragment<BusTourResponse, BusTour> {

    public static BusTourFragment newInstance() {
        return new BusTourFragment();
    }

    @Override
    Observable<BusTourResponse> fetch(RestAdapter restAdapter) {
        return restAdapter.create(BusTourApi.class).fetchBusTours();
    }

    @Override
    List<BusTour> itemsOf(BusTourResponse response) {
        return response.getTours();
    }

    @Override
    RecyclerView.Adapter adapterFor(List<BusTour> items) {
        // Called only from showItems, while the page's subscription is live between onResume and
        // onPause, so getActivity is non-null here.
        return new BusTourAdapter(items, getActivity().getApplicationContext());
    }
}
