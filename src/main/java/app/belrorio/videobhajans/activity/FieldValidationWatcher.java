/*
 * Re-runs one field check of SendDetailsActivity after every edit, so the error hint under that
 * field appears or clears as the user types. The activity attaches one watcher to each input and
 * passes that input as the view.
 */
package app.belrorio.videobhajans.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.belrorio.videobhajans.R;

class FieldValidationWatcher implements TextWatcher {
    private View view;
    final SendDetailsActivity activity;

    FieldValidationWatcher(SendDetailsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The id of the view given at construction chooses the check, not the edited text. A view
        // whose id matches none of the five inputs is ignored.
        switch (view.getId()) {
            case R.id.input_name: {
                activity.validateName();
                break;
            }
            case R.id.input_email: {
                activity.validateEmail();
                break;
            }
            case R.id.input_mobile: {
                activity.validateMobile();
                break;
            }
            case R.id.input_area: {
                activity.validateArea();
                break;
            }
            case R.id.input_address: {
                activity.validateAddress();
                break;
            }

            default:
                break;
        }
    }
}
