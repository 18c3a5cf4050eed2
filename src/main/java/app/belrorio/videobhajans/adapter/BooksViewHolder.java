/*
 * Holds the views of one books_card_row, looked up once by id so that BooksAdapter can fill them
 * on each bind without searching the layout again.
 */
package app.belrorio.videobhajans.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.belrorio.videobhajans.R;

import com.andexert.library.RippleView;

class BooksViewHolder extends RecyclerView.ViewHolder {

    final BooksAdapter adapter;
    public TextView title, provider, size, pages, packageOne, packageTwo;
    public ImageView thumbnail;
    public RippleView packageOneRipple, packageTwoRipple;

    public BooksViewHolder(BooksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each cast assumes the view with that id has the matching type. A mismatch throws
        // ClassCastException here, and a missing id leaves the field null.
        thumbnail = (ImageView)view.findViewById(R.id.imageViewThumb);
        title = (TextView)view.findViewById(R.id.textViewTitle);
        size = (TextView)view.findViewById(R.id.textViewSize);
        pages = (TextView)view.findViewById(R.id.textViewPages);
        provider = (TextView)view.findViewById(R.id.textViewProviderName);
        packageOneRipple = (RippleView)view.findViewById(R.id.ripplePackage1);
        packageTwoRipple = (RippleView)view.findViewById(R.id.ripplePackage2);
        packageOne = (TextView)view.findViewById(R.id.textViewPackage1);
        packageTwo = (TextView)view.findViewById(R.id.textViewPackage2);
    }
}
