/*
 * Copies the chosen seats spinner entry into SendDetailsActivity.seats, which sendDetails sends
 * with the booking. seats stays null until the spinner reports a selection.
 */
package app.belrorio.videobhajans.activity;

import android.view.View;
import android.widget.AdapterView;

class SeatsSelectionListener implements AdapterView.OnItemSelectedListener {
    final SendDetailsActivity activity;

    SeatsSelectionListener(SendDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.seatsSpinner.setSelection(position);
        activity.seats = (String)activity.seatsSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
