/*
 * Handles the Retrofit result of a booking post for SendDetailsActivity. On success it reads the
 * first line of the response body. If that line is the server's thank-you text (case ignored), a
 * confirmation dialog opens whose OK button clears the form and finishes the activity. Any other
 * line is only shown as a toast. On failure it dismisses the progress dialog and toasts the error.
 */
package app.belrorio.videobhajans.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import app.belrorio.videobhajans.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SendDetailsCallback implements Callback {
    final SendDetailsActivity activity;
    final ProgressDialog dialog;

    SendDetailsCallback(SendDetailsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void success(Object o, Response response) {
        // The untyped callback passes the body as Object, so the cast needs the API call to
        // deliver a raw Response.
        handleResponse((Response)o,response);
    }

    public void handleResponse(Response result, Response response) {
        BufferedReader reader = null;
        String output = "";
        try {
            reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
            // Only the first line is read. If an IOException occurs, output stays empty and is
            // handled like any other non-matching reply.
            output = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // an empty body yields no line
        if (output == null) {
            output = "";
        }

        if (output.equalsIgnoreCase("Thank You. Request Sent Successfully")){
            dialog.dismiss();
            Toast.makeText(activity, output, Toast.LENGTH_LONG).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setMessage("Thank You.\n\nRequest has been sent Successfully\n\nWe'll get in touch with you soon");
            builder.setPositiveButton("OK", new SendDetailsDialogClickListener(this));

            builder.show();
        } else {
            dialog.dismiss();
            Toast.makeText(activity, output, Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void failure(RetrofitError error) {
        dialog.dismiss();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
