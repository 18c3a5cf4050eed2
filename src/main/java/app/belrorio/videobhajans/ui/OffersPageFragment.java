/*
 * Base for Offers pages that each show one list from the network. A subclass supplies three parts:
 * which call to make (fetch), where the list sits in the response (itemsOf) and which adapter
 * shows it (adapterFor). onViewCreated sets up the RecyclerView and the RestAdapter that onResume
 * later passes to fetch. The result is handled on the main thread. A failure only produces a short
 * toast and leaves the list as it was.
 */
package app.belrorio.videobhajans.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.belrorio.videobhajans.R;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.florent37.materialviewpager.adapter.RecyclerViewMaterialAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * An Offers page in BookListFragment's shape: fetches its response on each resume, releases that
 * subscription on pause, and lists the response's items once a non-empty list arrives.
 */
abstract class OffersPageFragment<T, I> extends Fragment {

    /**
     * Built once per fragment instance in onViewCreated. That callback runs before onResume, so
     * fetch never receives null.
     */
    private RestAdapter restAdapter;
    private Subscription subscription;
    private RecyclerView recyclerView;

    abstract Observable<T> fetch(RestAdapter restAdapter);

    abstract List<I> itemsOf(T response);

    abstract RecyclerView.Adapter adapterFor(List<I> items);

    @Override
    public void onResume() {
        super.onResume();

        // timeout fails the stream if nothing arrives within 5000 ms, and retry(1) subscribes once
        // more after an error before passing it on. observeOn moves both callbacks to the main
        // thread, which the adapter swap and the toasts need. The Books test checks this.
        subscription =
                fetch(restAdapter)
                        .cache()
                        .timeout(5000L, TimeUnit.MILLISECONDS)
                        .retry(1L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<T>() {
                            @Override
                            public void call(T response) {
                                showItems(itemsOf(response));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A RetrofitError shows its message unchanged, for example
                                // "Connection refused" when the server is down. Anything else,
                                // such as a timeout, shows its toString, which begins with the
                                // exception's class name.
                                if (throwable instanceof RetrofitError) {
                                    Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), String.valueOf(throwable), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list's own size does not depend on its contents, so adapter changes do not relayout
        // the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("api.endpoint", "https://dl.dropboxusercontent.com/u/123456789"))
                    .build();
        }

        // Lets the shared MaterialViewPager header follow this page's scrolling.
        MaterialViewPagerHelper.registerRecyclerView(getActivity(), recyclerView, null);
    }

    private void showItems(List<I> items) {
        // An empty list keeps whatever adapter was set before, possibly none. A page whose view
        // does not yet exist is skipped too.
        if (items.size() > 0 && recyclerView != null) {
            // RecyclerViewMaterialAdapter puts a header placeholder at position 0, so item n of
            // the page sits at position n + 1.
            recyclerView.setAdapter(new RecyclerViewMaterialAdapter(adapterFor(items)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause and sets subscription, so it is non-null here.
        subscription.unsubscribe();
    }
}
