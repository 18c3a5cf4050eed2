/*
 * Runs once the submit button's ripple animation completes, so the form is checked and sent only
 * after the visual feedback. It dispatches on the activity's type: katha reuses the jagran form,
 * and any type outside the five known ones does nothing.
 */
package app.belrorio.videobhajans.activity;

import com.andexert.library.RippleView;

class SubmitRippleListener implements RippleView.OnRippleCompleteListener {
    final SendDetailsActivity activity;

    SubmitRippleListener(SendDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (activity.type.equalsIgnoreCase("jagran")) {
            activity.submitJagranForm();
        } else if (activity.type.equalsIgnoreCase("books")) {
            activity.submitBooksForm();
        } else if (activity.type.equalsIgnoreCase("bus_tour")) {
            activity.submitBusTourForm();
        } else if (activity.type.equalsIgnoreCase("katha")) {
            activity.submitJagranForm();
        } else if (activity.type.equalsIgnoreCase("partners")){
            activity.submitPartnersForm();
        }
    }
}
