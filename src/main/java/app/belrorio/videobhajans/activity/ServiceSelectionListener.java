/*
 * Copies the chosen service spinner entry into SendDetailsActivity.service. submitPartnersForm
 * compares it with the prompt entry, and sendDetails sends it with the booking.
 */
package app.belrorio.videobhajans.activity;

import android.view.View;
import android.widget.AdapterView;

class ServiceSelectionListener implements AdapterView.OnItemSelectedListener {
    final SendDetailsActivity activity;

    ServiceSelectionListener(SendDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.serviceSpinner.setSelection(position);
        activity.service = (String)activity.serviceSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
