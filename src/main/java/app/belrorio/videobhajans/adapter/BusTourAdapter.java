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

/**
 * Binds BusTour items to bus_tour_card_row cards. The price button opens SendDetailsActivity with
 * type "bus_tour".
 */
public class BusTourAdapter extends RecyclerView.Adapter<BusTourViewHolder> {

    Context context;
    private List<BusTour> tours;

    public BusTourAdapter(List<BusTour> list, Context context1) {
        tours = list;
        context = context1;
    }

    @Override
    public int getItemCount() {
        Integer int0 = Integer.valueOf(tours.size());
        return int0.intValue();
    }

    @Override
    public void onBindViewHolder(BusTourViewHolder bustourviewholder, int i) {
        final BusTour bustour = tours.get(i);
        bustourviewholder.title.setText(bustour.getTitle());
        // String.valueOf makes a null bus name show as "null" instead of throwing.
        bustourviewholder.tour.setText((new StringBuilder(String.valueOf(bustour.getDetails().getTourName()))).append(" (").append(bustour.getDetails().getFromPlace()).append(" to ").append(bustour.getDetails().getToPlace()).append(")").toString());
        bustourviewholder.time.setText((new StringBuilder(String.valueOf(bustour.getDetails().getDepartureTime()))).append(" - ").append(bustour.getDetails().getArrivalTime()).toString());
        // A boarding point equal to the drop point, ignoring case, is shown once. Otherwise the
        // card shows "boarding - drop".
        if (bustour.getDetails().getBoardingPoint().equalsIgnoreCase(bustour.getDetails().getDropPoint()))
        {
            bustourviewholder.boardingPoint.setText(bustour.getDetails().getBoardingPoint());
        } else
        {
            bustourviewholder.boardingPoint.setText((new StringBuilder(String.valueOf(bustour.getDetails().getBoardingPoint()))).append(" - ").append(bustour.getDetails().getDropPoint()).toString());
        }
        // Button text is "seat type | symbol price", e.g. "Sleeper | " + symbol_rs + " 1200".
        bustourviewholder.priceButton.setText((new StringBuilder(String.valueOf(bustour.getDetails().getTourType()))).append(" | ").append(context.getResources().getString(R.string.symbol_rs)).append(" ").append(bustour.getDetails().getPrice()).toString());
        bustourviewholder.priceRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleview)
            {
                Integer tourId = Integer.valueOf(bustour.getTourId());
                Log.d("provider_id :", String.valueOf(tourId));
                String code = bustour.getDetails().getTourCode();
                Log.d("code :", code);
                Intent intent = new Intent(context, SendDetailsActivity.class);
                // The tour id goes under key_provider_id. Unlike books, no key_package extra is
                // sent.
                intent.putExtra("key_provider_id", tourId.intValue());
                intent.putExtra("key_type", "bus_tour");
                intent.putExtra("key_code", code);
                // Intent.FLAG_ACTIVITY_NEW_TASK, needed when context is not an Activity.
                intent.setFlags(0x10000000);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public BusTourViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        BusTourViewHolder bustourviewholder = new BusTourViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.bus_tour_card_row, viewgroup, false));
        return bustourviewholder;
    }
}
