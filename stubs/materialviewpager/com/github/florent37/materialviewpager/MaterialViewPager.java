/*
 * Stand-in for the MaterialViewPager library, which no registry serves: a small working
 * replacement written from this app's callers, with only the members they use.
 */
package com.github.florent37.materialviewpager;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * A ViewPager under a header (image and title strip) and a Toolbar. The header moves up as a
 * joined list scrolls, until the title strip meets the Toolbar.
 */
public class MaterialViewPager extends FrameLayout {
    public static final int HEADER_HEIGHT_DP = 256;
    private static final int TITLE_STRIP_HEIGHT_DP = 48;

    private final LinearLayout header;
    private final ImageView headerImage;
    private final PagerSlidingTabStrip pagerTitleStrip;
    private final Toolbar toolbar;
    private final ViewPager viewPager;
    private int color = Color.TRANSPARENT;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(headerImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pagerTitleStrip = new PagerSlidingTabStrip(context);
        header.addView(pagerTitleStrip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, TITLE_STRIP_HEIGHT_DP)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, HEADER_HEIGHT_DP)));

        toolbar = new Toolbar(context);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return pagerTitleStrip;
    }

    /**
     * Fades the header behind the image and the title strip from the last colour to this one.
     */
    public void setColor(int color, int duration) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), this.color, color);
        this.color = color;
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                header.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Loads the header image with Picasso and fades it in once it has arrived.
     */
    public void setImageUrl(String url, final int duration) {
        headerImage.setAlpha(0f);
        Picasso.with(getContext()).load(url).into(headerImage, new Callback() {
            @Override
            public void onSuccess() {
                headerImage.animate().alpha(1f).setDuration(duration);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Moves the header up by the distance a joined list has scrolled, at most until the title
     * strip lies under the Toolbar.
     */
    void onListScrolled(int scrolled) {
        int most = header.getHeight() - pagerTitleStrip.getHeight() - toolbar.getHeight();
        header.setTranslationY(-Math.max(0, Math.min(scrolled, most)));
    }
}
