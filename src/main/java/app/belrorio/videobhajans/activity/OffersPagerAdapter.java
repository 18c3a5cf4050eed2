/*
 * Supplies the four offer pages to the OffersActivity pager and restyles the shared header when a
 * different page becomes primary. getItem builds a new fragment for each position, and
 * getPageTitle reads the matching string resource. setPrimaryItem sets the header colour and image
 * and, through animateLogo, the logo. lastPosition holds the last styled page, so repeat calls for
 * the same page do nothing.
 */
package app.belrorio.videobhajans.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.ui.BookListFragment;
import app.belrorio.videobhajans.ui.BusTourFragment;
import app.belrorio.videobhajans.ui.JagranFragment;
import app.belrorio.videobhajans.ui.KathaFragment;

class OffersPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * -1 matches no page, so the first setPrimaryItem call always restyles the header.
     */
    int lastPosition = -1;
    final OffersActivity outerActivity;

    OffersPagerAdapter(OffersActivity activity, FragmentManager fm) {
        super(fm);
        this.outerActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment outFragment = null;
        // The remainder maps a position onto a page, e.g. 5 gives 1, the book list. getCount keeps
        // positions between 0 and 3, so only a negative remainder would reach the default.
        switch (position % 4) {
            case 0: {
                outFragment = JagranFragment.newInstance();
                break;
            }
            case 1: {
                outFragment = BookListFragment.newInstance();
                break;
            }
            case 2: {
                outFragment = BusTourFragment.newInstance();
                break;
            }
            case 3: {
                outFragment = KathaFragment.newInstance();
                break;
            }

            default:
                outFragment = JagranFragment.newInstance();
        }

        return outFragment;
    }

    @Override
    public int getCount() {
        // The page count must match the four cases in getItem(int) and getPageTitle(int).
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 keeps this fallback, e.g. "Page 7".
        String outTitle = "Page " + position;
        switch (position) {
            case 0: {
                outTitle = outerActivity.getResources().getString(R.string.pager_jagran);
                break;
            }
            case 1: {
                outTitle = outerActivity.getResources().getString(R.string.pager_books);
                break;
            }
            case 2: {
                outTitle = outerActivity.getResources().getString(R.string.pager_bus_tour);
                break;
            }
            case 3: {
                outTitle = outerActivity.getResources().getString(R.string.pager_katha);
                break;
            }
        }
        return outTitle;
    }

    // Updates the header colour, image and logo when the page changes
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        String photoUrl = null;
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem again for the same page while it lays out and scrolls, so
        // the header restyles only when the position actually changes.
        if (lastPosition != position) {
            // Black and null remain only for a position outside 0 to 3. Every listed page uses the
            // same colorPager colour, so pages differ only in their header image and logo icon.
            int barColor = Color.BLACK;
            Drawable drawable = null;
            lastPosition = position;
            switch (position) {
                case 0: {
                    photoUrl = "https://media.example/VB-Images/jagran.jpg";
                    barColor = outerActivity.getResources().getColor(R.color.colorPager);
                    drawable = outerActivity.getResources().getDrawable(R.drawable.icon_microphone);
                    break;
                }
                case 1: {
                    photoUrl = "https://media.example/VB-Images/books.jpg";
                    barColor = outerActivity.getResources().getColor(R.color.colorPager);
                    drawable = outerActivity.getResources().getDrawable(R.drawable.icon_book);
                    break;
                }
                case 2:{
                    photoUrl = "https://media.example/VB-Images/bus_tour.jpg";
                    barColor = outerActivity.getResources().getColor(R.color.colorPager);
                    drawable = outerActivity.getResources().getDrawable(R.drawable.icon_bus);
                    break;
                }
                case 3:{
                    photoUrl = "https://media.example/VB-Images/katha.jpg";
                    barColor = outerActivity.getResources().getColor(R.color.colorPager);
                    drawable = outerActivity.getResources().getDrawable(R.drawable.icon_video);
                    break;
                }
            }
            // All three header changes use the same 400 ms and start together. The logo reuses the
            // bar colour as its background fill.
            outerActivity.materialViewPager.setColor(barColor, 400);
            outerActivity.materialViewPager.setImageUrl(photoUrl, 400);

            outerActivity.animateLogo(drawable,barColor,400);
        }
    }
}
