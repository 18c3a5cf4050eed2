/*
 * Binds BusTour records to bus_tour_card_row cards, building the title, route, time, boarding and
 * price texts from each tour's details. When a card's price ripple completes, it opens
 * SendDetailsActivity with the tour id, the type "bus_tour" and the tour code.
 */
package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.activity.SendDetailsActivity;
import app.belrorio.videobhajans.model.BusTour;

import com.andexert.library.RippleView;

import java.util.List;

public class BusTourAdapter extends RecyclerView.Adapter<BusTourViewHolder> {

    Context context;
    private List<BusTour> tours;

    public BusTourAdapter(List<BusTour> list, Context context) {
        tours = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tours.size();
    }

    @Override
    public void onBindViewHolder(BusTourViewHolder bustourviewholder, int position) {
        // Final so the listener below captures this position's tour.
        final BusTour bustour = tours.get(position);
        bustourviewholder.title.setText(bustour.getTitle());
        // A null tour name shows as "null" instead of throwing.
        bustourviewholder.tour.setText(bustour.getDetails().getTourName() + " (" + bustour.getDetails().getFromPlace() + " to " + bustour.getDetails().getToPlace() + ")");
        bustourviewholder.time.setText(bustour.getDetails().getDepartureTime() + " - " + bustour.getDetails().getArrivalTime());
        // Boarding and drop points that match, ignoring case, are shown once, so "Gate" and "gate"
        // display "Gate". Different points are shown as "A - B".
        if (bustour.getDetails().getBoardingPoint().equalsIgnoreCase(bustour.getDetails().getDropPoint()))
        {
            bustourviewholder.boardingPoint.setText(bustour.getDetails().getBoardingPoint());
        } else
        {
            bustourviewholder.boardingPoint.setText(bustour.getDetails().getBoardingPoint() + " - " + bustour.getDetails().getDropPoint());
        }
        // The button shows the tour type, " | ", the symbol_rs string, a space and the price.
        bustourviewholder.priceButton.setText(bustour.getDetails().getTourType() + " | " + context.getResources().getString(R.string.symbol_rs) + " " + bustour.getDetails().getPrice());
        bustourviewholder.priceRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleview)
            {
                // The tour id is sent under key_provider_id. Unlike BooksAdapter, no key_package
                // extra is added.
                int tourId = bustour.getTourId();
                Log.d("provider_id :", String.valueOf(tourId));
                String code = bustour.getDetails().getTourCode();
                Log.d("code :", code);
                Intent intent = new Intent(context, SendDetailsActivity.class);
                intent.putExtra("key_provider_id", tourId);
                intent.putExtra("key_type", "bus_tour");
                intent.putExtra("key_code", code);
                // Needed when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public BusTourViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new BusTourViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.bus_tour_card_row, viewgroup, false));
    }
}
