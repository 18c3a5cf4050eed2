/*
 * OK handler of the success dialog: it resets the activity's form and state through the callback,
 * dismisses the dialog and finishes the activity.
 */
package app.belrorio.videobhajans.activity;

import android.content.DialogInterface;

class SendDetailsDialogClickListener implements DialogInterface.OnClickListener {
    final SendDetailsCallback parentCallback;

    SendDetailsDialogClickListener(SendDetailsCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentCallback.activity.clearForm();
        dialog.dismiss();
        parentCallback.activity.finish();
    }
}
