/*
 * Stand-in for the MaterialViewPager library, which no registry serves: a small working
 * replacement written from this app's callers, with only the members they use.
 */
package com.github.florent37.materialviewpager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.materialviewpager.MaterialViewPager;

/**
 * Wraps a page's adapter behind one blank first row as tall as the header, so that the list
 * starts under it. Every other row is the wrapped adapter's, one position down.
 */
public class RecyclerViewMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;

    public RecyclerViewMaterialAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : adapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        View blank = new View(parent.getContext());
        int height = MaterialViewPager.dp(parent.getContext(), MaterialViewPager.HEADER_HEIGHT_DP);
        blank.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new RecyclerView.ViewHolder(blank) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            adapter.onBindViewHolder(holder, position - 1);
        }
    }
}
