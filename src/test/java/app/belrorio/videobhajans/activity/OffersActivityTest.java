/*
 * Robolectric tests of OffersActivity's four pages, run against a local API server started before
 * each test and stopped after it. page builds the activity, idles the main looper and returns the
 * list of the fragment of the given class. card waits for that list's adapter and binds one
 * position into a fresh holder. tap completes a card's ripple and returns the intent it started.
 * Together they check card texts, intent extras, the header of each page, main-thread delivery on
 * resume, and a failed fetch.
 */
package app.belrorio.videobhajans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.TestSupport;
import app.belrorio.videobhajans.ui.BookListFragment;
import app.belrorio.videobhajans.ui.BusTourFragment;
import app.belrorio.videobhajans.ui.JagranFragment;
import app.belrorio.videobhajans.ui.KathaFragment;

import com.andexert.library.RippleView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {
    private ApiServer server;
    /**
     * Set by page. The header test builds its activity without it, and the resume test needs it to
     * pause and resume.
     */
    private ActivityController<OffersActivity> controller;
    private OffersActivity offers;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        ApiServer.routeImages(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView page(Class<? extends Fragment> type) {
        controller = Robolectric.buildActivity(OffersActivity.class).setup();
        offers = controller.get();
        // Runs the main thread's pending work, after which the fragments the pager has created
        // appear in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : offers.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Returns the first fragment of the type. Its view must already exist, so only
                // pages the pager has created can be found.
                return (RecyclerView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Waits for the page's list and binds the card at position, as the list would on screen. */
    private static View card(RecyclerView list, int position) throws Exception {
        TestSupport.waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Position 0 is RecyclerViewMaterialAdapter's header placeholder, so the tests bind
        // position 1 and up.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Runs the page adapter's own binding, e.g. ProviderAdapter.bind, which sets the ripple
        // listeners that tap fires.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static Intent tap(View card, int rippleId) {
        TestSupport.tap((RippleView) card.findViewById(rippleId));
        // Cards start activities from the application context, so the intent is recorded on the
        // application, not on the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pagesHaveTheirTitlesAndEachPageChangesTheHeader() throws Exception {
        offers = Robolectric.setupActivity(OffersActivity.class);
        // The strip's first child holds one tab view per page. Tab 0 is Jagran and tab 3 is Katha.
        ViewGroup tabs = (ViewGroup) offers.materialViewPager.getPagerTitleStrip().getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Jagran", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Katha", ((TextView) tabs.getChildAt(3)).getText().toString());

        offers.materialViewPager.getViewPager().setCurrentItem(2);
        // One second of looper time lets the switch to page 2, the bus page by its icon, finish
        // before the logo and colors are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.icon_bus, shadowOf(offers.headerLogoImage.getDrawable()).getCreatedFromResId());
        int pagerColor = offers.getResources().getColor(R.color.colorPager);
        assertEquals(pagerColor, ((GradientDrawable) offers.headerLogo.getBackground()).getColor().getDefaultColor());
        assertEquals(pagerColor, ((ColorDrawable) offers.materialViewPager.getChildAt(1).getBackground()).getColor());
        // The page's header image comes over the network, so the test waits until the server has
        // seen its path.
        TestSupport.waitFor(() -> server.paths.contains("/VB-Images/bus_tour.jpg"));

        shadowOf(offers).clickMenuItem(android.R.id.home);
        assertTrue(offers.isFinishing());
    }

    @Test
    public void jagranCardsBookTheVenueOrSearchItOnYoutube() throws Exception {
        View card = card(page(JagranFragment.class), 1);
        assertEquals("Jai Mata Di Jagran Mandal", text(card, R.id.textViewTitle));
        assertEquals("Ramesh Sharma", text(card, R.id.textViewOwner));
        assertEquals("Mata ki Chowki, Jagran", text(card, R.id.textViewEvents));
        assertEquals("12 Temple Road, Karol Bagh, Delhi", text(card, R.id.textViewAddress));
        Intent book = tap(card, R.id.rippleBook);
        assertEquals(SendDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("jagran", book.getStringExtra("key_type"));
        assertEquals(11, book.getIntExtra("key_provider_id", 0));
        Intent youtube = tap(card, R.id.rippleYoutube);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        // The spaces arrive as %20 because bind encodes the title.
        assertEquals("https://www.youtube.com/results?search_query=Jai%20Mata%20Di%20Jagran%20Mandal", youtube.getDataString());
    }

    @Test
    public void bookCardsOpenTheFormForEachPackage() throws Exception {
        View card = card(page(BookListFragment.class), 1);
        assertEquals("Sundarkand Path", text(card, R.id.textViewTitle));
        assertEquals("Gita Prakashan", text(card, R.id.textViewProviderName));
        assertEquals("10 books\n\u20b9 45 (per book)", text(card, R.id.textViewPackage1));
        assertEquals("50 books\n\u20b9 40 (per book)", text(card, R.id.textViewPackage2));
        Intent first = tap(card, R.id.ripplePackage1);
        assertEquals("books", first.getStringExtra("key_type"));
        assertEquals(1, first.getIntExtra("key_provider_id", 0));
        assertEquals("BK-101", first.getStringExtra("key_code"));
        // The package extra carries neither the card's line break nor its per-book note.
        assertEquals("10 books Rs. 45", first.getStringExtra("key_package"));
        Intent second = tap(card, R.id.ripplePackage2);
        assertEquals("BK-101", second.getStringExtra("key_code"));
        assertEquals("50 books Rs.40", second.getStringExtra("key_package"));
    }

    @Test
    public void eachResumeListsTheBooksOnceOnTheMainThread() throws Exception {
        RecyclerView list = page(BookListFragment.class);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // RecyclerView calls onAdapterChanged from setAdapter, so this records the thread of every
        // adapter swap.
        list.setLayoutManager(new LinearLayoutManager(offers) {
            @Override
            public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
                threads.add(Thread.currentThread());
            }
        });
        // Pausing drops the first subscription, and resuming starts a new fetch whose result sets
        // a fresh adapter.
        controller.pause().resume();
        TestSupport.waitFor(() -> !threads.isEmpty());
        // Exactly one swap, on the main thread. A second delivery, or one off the main thread,
        // fails here.
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), threads);
    }

    @Test
    public void busTourCardsOpenTheFormForTheTour() throws Exception {
        RecyclerView list = page(BusTourFragment.class);
        View card = card(list, 1);
        assertEquals("Volvo AC (Delhi to Haridwar)", text(card, R.id.textViewTour));
        assertEquals("21:00 - 05:30", text(card, R.id.textDepartureArrivalTime));
        assertEquals("Kashmere Gate - Har Ki Pauri", text(card, R.id.textBoardingDropPoint));
        assertEquals("Sleeper | \u20b9 1200", text(card, R.id.buttonTypePrice));
        // the same boarding and drop point, ignoring case, is shown once
        assertEquals("Sarai Kale Khan", text(card(list, 2), R.id.textBoardingDropPoint));
        Intent tour = tap(card, R.id.rippleTypePrice);
        assertEquals("bus_tour", tour.getStringExtra("key_type"));
        assertEquals(7, tour.getIntExtra("key_provider_id", 0));
        assertEquals("BT-HW1", tour.getStringExtra("key_code"));
    }

    @Test
    public void kathaCardsBookAsKatha() throws Exception {
        View card = card(page(KathaFragment.class), 1);
        assertEquals("Shrimad Bhagwat Katha Samiti", text(card, R.id.textViewTitle));
        Intent book = tap(card, R.id.rippleBook);
        assertEquals("katha", book.getStringExtra("key_type"));
        assertEquals(21, book.getIntExtra("key_provider_id", 0));
    }

    @Test
    public void aFailedFetchIsToastedAndThePageStays() throws Exception {
        // With the server stopped before the page is built, the fetch fails with a connection
        // error.
        server.stop();
        RecyclerView list = page(BookListFragment.class);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The RetrofitError message reaches the toast unchanged. The list stays without an adapter
        // and the activity stays open.
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());
        assertTrue(!offers.isFinishing());
    }
}
