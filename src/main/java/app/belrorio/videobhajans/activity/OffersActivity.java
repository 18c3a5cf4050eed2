/*
 * Hosts a MaterialViewPager with four fragment pages and animates the header logo whenever the
 * page changes. onCreate wires the toolbar, the adapter and the title strip. OffersPagerAdapter
 * then calls animateLogo from setPrimaryItem. LogoColorAnimatorListener reads headerLogo and
 * headerLogoImage, so both must be set before any page becomes primary.
 */
package app.belrorio.videobhajans.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.belrorio.videobhajans.R;

import com.github.florent37.materialviewpager.MaterialViewPager;

public class OffersActivity extends AppCompatActivity {

    Toolbar toolbar;
    MaterialViewPager materialViewPager;
    View headerLogo;
    ImageView headerLogoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_offers);

        headerLogo = findViewById(R.id.headerLogo);
        headerLogoImage = (ImageView)findViewById(R.id.headerLogoContent);

        materialViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);

        // The toolbar comes from the pager view. When it is null, the screen has no action bar and
        // no up button.
        toolbar = materialViewPager.getToolbar();

        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        materialViewPager.getViewPager().setAdapter(new OffersPagerAdapter(this, getSupportFragmentManager()));

        // With four pages, a limit of 4 keeps every created page alive, so swiping back does not
        // rebuild its fragment.
        materialViewPager.getViewPager().setOffscreenPageLimit(4);
        materialViewPager.getPagerTitleStrip().setViewPager(materialViewPager.getViewPager());
    }

    /**
     * Chains two sets of equal duration: set1 scales the logo to zero on both axes, and its
     * listener swaps the icon and colour and then starts set2, which scales back to one. With the
     * adapter's 400 ms, one swap takes about 800 ms.
     */
    final void animateLogo(Drawable logoDrawable, int logoBackgroundColor,int animationDuration){

        AnimatorSet set1 = new AnimatorSet();
        set1.setDuration(animationDuration);
        set1.playTogether(
                ObjectAnimator.ofFloat(headerLogo, "scaleX",0),
                ObjectAnimator.ofFloat(headerLogo, "scaleY", 0));

        AnimatorSet set2 = new AnimatorSet();
        set2.setDuration(animationDuration);
        set2.playTogether(
                ObjectAnimator.ofFloat(headerLogo, "scaleX", 1),
                ObjectAnimator.ofFloat(headerLogo, "scaleY", 1)
        );

        set1.addListener(new LogoColorAnimatorListener(this,logoBackgroundColor,logoDrawable,set2));
        set1.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
