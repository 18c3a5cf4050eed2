/*
 * Caches the views of one bus_tour_card_row by id for BusTourAdapter, which sets the texts and the
 * price button and listens on priceRipple.
 */
package app.belrorio.videobhajans.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.belrorio.videobhajans.R;

import com.andexert.library.RippleView;

class BusTourViewHolder extends RecyclerView.ViewHolder {

    final BusTourAdapter adapter;
    public TextView title, tour, time, boardingPoint;
    public Button priceButton;
    public RippleView priceRipple;

    public BusTourViewHolder(BusTourAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        title = (TextView)view.findViewById(R.id.textViewTitle);
        tour = (TextView)view.findViewById(R.id.textViewTour);
        time = (TextView)view.findViewById(R.id.textDepartureArrivalTime);
        boardingPoint = (TextView)view.findViewById(R.id.textBoardingDropPoint);
        // These casts assume the ids name a Button and a RippleView in the layout. Otherwise
        // construction throws ClassCastException.
        priceButton = (Button)view.findViewById(R.id.buttonTypePrice);
        priceRipple = (RippleView)view.findViewById(R.id.rippleTypePrice);
    }
}
