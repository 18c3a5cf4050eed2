/*
 * Fetches the books feed and shows it in a RecyclerView that is hooked into the material view
 * pager. View set-up builds the Retrofit client once. onResume then subscribes to the request and
 * passes results to showBooks on the main thread. onPause unsubscribes, so no result reaches a
 * paused fragment. The received list is also stored in the books field before it is displayed.
 */
package app.belrorio.videobhajans.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.adapter.BooksAdapter;
import app.belrorio.videobhajans.api.BookApi;
import app.belrorio.videobhajans.helper.RecyclerItemClickListener;
import app.belrorio.videobhajans.model.Book;
import app.belrorio.videobhajans.model.BookResponse;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.florent37.materialviewpager.adapter.RecyclerViewMaterialAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BookListFragment extends Fragment {

    /**
     * Built by initApi; onResume needs it set, and the fragment lifecycle runs onViewCreated
     * before onResume.
     */
    BookApi bookApi;

    /**
     * Handle for the current fetch; it is replaced on each resume and unsubscribed on pause.
     */
    private Subscription subscription;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Latest list received, written from the doOnNext callback before the hop to the main thread.
     */
    List<Book> books;

    @Override
    public void onResume() {
        super.onResume();

        // The timeout fails a subscription that gets no response within 5000 ms. retry(1)
        // resubscribes once after any error, so only a second error reaches the error callback.
        subscription =
                bookApi.fetchBooks()
                        .cache()
                        .timeout(5000L, TimeUnit.MILLISECONDS)
                        .retry(1L)
                        .doOnNext(new Action1<BookResponse>() {
                            @Override
                            public void call(BookResponse books) {
                                BookListFragment.this.books = books.getBooks();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())

                                //handle the results;
                        .subscribe(new Action1<BookResponse>() {
                            @Override
                            public void call(BookResponse books) {
                                // Runs on the main thread because of observeOn, so showBooks can
                                // touch the RecyclerView.
                                BookListFragment.this.showBooks(books.getBooks());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //there was an error :(
                                if (throwable instanceof RetrofitError) {
                                    // Retrofit errors show their message. A timeout is not a
                                    // RetrofitError, so it takes the else branch and its toString
                                    // is shown.
                                    Log.d(this.getClass().getSimpleName(), "Http Exception while fetching books");
                                    Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.d(this.getClass().getSimpleName(), "Exception while fetching books", throwable);
                                    Toast.makeText(getActivity(), String.valueOf(throwable), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    private void initApi() {
        // This guard keeps a single client even when onViewCreated runs again after the view is
        // recreated.
        if (bookApi == null) {
            // The endpoint comes from the api.endpoint system property when it is set, otherwise
            // from the built-in default. FULL logging writes headers and bodies of requests and
            // responses to the log.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("api.endpoint", "https://dl.dropboxusercontent.com/u/123456789"))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .build();
            bookApi = restAdapter.create(BookApi.class);
        }
    }

    public static BookListFragment newInstance() {
        return new BookListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);

        // Must happen before onResume subscribes, because that dereferences bookApi.
        initApi();

        // Lets the material view pager's header react to scrolling of this list.
        MaterialViewPagerHelper.registerRecyclerView(getActivity(), recyclerView, null);

        // A tap at any position calls onBooksShown; the position is not used.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onBooksShown();
            }
        }));
    }

    public void showBooks(List<Book> books) {
        // An empty list leaves any earlier adapter in place, and a result that arrives before the
        // view exists is skipped.
        if (books.size() > 0 && recyclerView != null) {
            // A new adapter is built for every result instead of updating the old one, and it gets
            // the application context rather than the activity.
            this.adapter = new RecyclerViewMaterialAdapter(new BooksAdapter(books, getActivity().getApplicationContext()));
            recyclerView.setAdapter(this.adapter);
            onBooksShown();
        }
    }

    private void onBooksShown() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // subscription is non-null here, because onResume, which sets it, always runs before
        // onPause.
        Log.d(getClass().getName(), "Called unsubscribe OnPause() done");
        //stop receiving results while the fragment is paused
        subscription.unsubscribe();
    }
}
