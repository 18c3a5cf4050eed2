/*
 * Stand-in for the MaterialViewPager library, which no registry serves: a small working
 * replacement written from this app's callers, with only the members they use.
 */
package com.github.florent37.materialviewpager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Joins a page's list to the activity's MaterialViewPager.
 */
public class MaterialViewPagerHelper {

    /**
     * The header follows the list as it scrolls. The third argument is passed as null and not read.
     */
    public static void registerRecyclerView(Activity activity, RecyclerView recyclerView, Object unused) {
        final MaterialViewPager materialViewPager = find(activity.getWindow().getDecorView());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrolled;

            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                scrolled += dy;
                materialViewPager.onListScrolled(scrolled);
            }
        });
    }

    private static MaterialViewPager find(View view) {
        if (view instanceof MaterialViewPager) {
            return (MaterialViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MaterialViewPager found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
