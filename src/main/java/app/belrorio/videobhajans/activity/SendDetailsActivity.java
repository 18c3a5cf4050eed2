/*
 * Collects a contact or booking request and posts it to the booking API. onCreate reads the
 * provider id, type, code and package from the launching Intent and shows only the fields that
 * type needs. SubmitRippleListener later uses the same type string to pick a submit method. That
 * method runs the field checks in order and calls sendDetails only when every check passes. The
 * send callback shows the result and, on success, clears the form and closes the screen.
 */
package app.belrorio.videobhajans.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.api.BookingApi;

import com.andexert.library.RippleView;

import java.util.regex.Pattern;

import retrofit.RestAdapter;

public class SendDetailsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Each EditText sits in its own TextInputLayout, which shows the error message for that field.
     */
    private EditText nameInput, emailInput, mobileInput, areaInput, addressInput;
    private TextInputLayout nameLayout, emailLayout, mobileLayout, areaLayout, addressLayout;
    RelativeLayout seatsLayout, serviceLayout;
    TextView seatsLabel, serviceLabel;
    /**
     * These are package-private so the two spinner listeners can read the selected item and write
     * seats and service.
     */
    Spinner seatsSpinner, serviceSpinner;
    RippleView submitButton;
    String accountEmail = null;
    String deviceId = null;
    int providerId = 0;
    String type = null;
    String code = null;
    String packageName = null;
    String seats = null;
    String service = null;
    /**
     * Sent with every booking; the partners type switches it to "provider".
     */
    String userType = "user";
    /**
     * Twenty zero-padded seat counts for the seats spinner. The selected string, e.g. "05", is
     * sent as seats.
     */
    private String[] seatOptions = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    /**
     * The first entry is a prompt: submitPartnersForm will not send while it is the selected
     * service.
     */
    private String[] serviceOptions = {"Select Service","Jagran Party", "Books Publisher", "Tour Provider", "Katha Party"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_send_details);

        Intent callingIntent = getIntent();

        try {
            // getIntExtra gives 0 for a missing provider id, while a missing string extra comes
            // back null.
            providerId = callingIntent.getIntExtra("key_provider_id", 0);
            type = callingIntent.getStringExtra("key_type");
            code = callingIntent.getStringExtra("key_code");
            packageName = callingIntent.getStringExtra("key_package");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        // Back Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // The device id is sent when it can be read. If reading it throws, for example without
            // the phone-state permission, it stays null.
            TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            // the device id is optional
        }

        // Input Type Label
        if (type.equalsIgnoreCase("jagran")) {
            getSupportActionBar().setSubtitle("Jagran Parties");
        } else if (type.equalsIgnoreCase("books")) {
            getSupportActionBar().setSubtitle("Order Books");
        } else if (type.equalsIgnoreCase("bus_tour")) {
            getSupportActionBar().setSubtitle("Bus Tour");
        } else if (type.equalsIgnoreCase("katha")) {
            getSupportActionBar().setSubtitle("Planning Katha");
        } else if (type.equalsIgnoreCase("partners")){
            getSupportActionBar().setSubtitle("Partners");
        }

        nameLayout = (TextInputLayout) findViewById(R.id.input_layout_name);
        emailLayout = (TextInputLayout) findViewById(R.id.input_layout_email);
        mobileLayout = (TextInputLayout) findViewById(R.id.input_layout_mobile);
        areaLayout = (TextInputLayout) findViewById(R.id.input_layout_area);
        addressLayout = (TextInputLayout) findViewById(R.id.input_layout_address);
        nameInput = (EditText) findViewById(R.id.input_name);
        emailInput = (EditText) findViewById(R.id.input_email);
        mobileInput = (EditText) findViewById(R.id.input_mobile);
        areaInput = (EditText) findViewById(R.id.input_area);
        addressInput = (EditText) findViewById(R.id.input_address);
        seatsLayout = (RelativeLayout)findViewById(R.id.relativeLayoutSeats);
        seatsLabel = (TextView)findViewById(R.id.textViewSeats);
        seatsSpinner = (Spinner)findViewById(R.id.spinnerSeats);

        serviceLayout = (RelativeLayout)findViewById(R.id.relativeLayoutService);
        serviceLabel = (TextView)findViewById(R.id.textViewService);
        serviceSpinner = (Spinner)findViewById(R.id.spinnerService);

        // Fields shown per type: jagran and katha ask for an area, books for an address and
        // bus_tour for a seat count. Partners ask for an area and leave the service row as the
        // layout defines it, while every other type hides that row. Hidden text fields are still
        // sent by sendDetails, normally as empty text.
        if (type.equalsIgnoreCase("jagran")) {
            addressLayout.setVisibility(View.GONE);
            addressInput.setVisibility(View.GONE);
            seatsLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            areaLayout.setVisibility(View.VISIBLE);
            areaInput.setVisibility(View.VISIBLE);

        } else if (type.equalsIgnoreCase("books")) {
            areaLayout.setVisibility(View.GONE);
            areaInput.setVisibility(View.GONE);
            seatsLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressInput.setVisibility(View.VISIBLE);

        } else if (type.equalsIgnoreCase("bus_tour")) {
            areaLayout.setVisibility(View.GONE);
            areaInput.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            addressInput.setVisibility(View.GONE);
            seatsLayout.setVisibility(View.VISIBLE);
            serviceLayout.setVisibility(View.GONE);

        } else if (type.equalsIgnoreCase("katha")) {
            addressLayout.setVisibility(View.GONE);
            addressInput.setVisibility(View.GONE);
            seatsLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            areaLayout.setVisibility(View.VISIBLE);
            areaInput.setVisibility(View.VISIBLE);

        } else if (type.equalsIgnoreCase("partners")) {
            addressLayout.setVisibility(View.GONE);
            addressInput.setVisibility(View.GONE);
            seatsLayout.setVisibility(View.GONE);
            areaLayout.setVisibility(View.VISIBLE);
            areaInput.setVisibility(View.VISIBLE);
            userType = "provider";
        }

        submitButton = (RippleView) findViewById(R.id.rippleSubmit);


        // Each watcher re-runs the validate method for its own field, so error hints update while
        // the user types.
        nameInput.addTextChangedListener(new FieldValidationWatcher(this, nameInput));
        emailInput.addTextChangedListener(new FieldValidationWatcher(this, emailInput));
        mobileInput.addTextChangedListener(new FieldValidationWatcher(this, mobileInput));
        areaInput.addTextChangedListener(new FieldValidationWatcher(this, areaInput));
        addressInput.addTextChangedListener(new FieldValidationWatcher(this, addressInput));

        submitButton.setOnRippleCompleteListener(new SubmitRippleListener(this));


        // Prefills the e-mail field with a device account name that matches the e-mail pattern.
        // The loop does not stop early, so the last matching account wins. If reading accounts
        // throws, e.g. without the accounts permission, the field stays empty.
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    accountEmail = account.name;
                    emailInput.setText(accountEmail);
                }
            }
        } catch (Exception e) {
            // prefilling the e-mail is optional
        }

        focusAndShowKeyboard(nameInput);

        ArrayAdapter<String> seatsDataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_details, seatOptions);
        seatsDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seatsSpinner.setAdapter(seatsDataAdapter);
        // A spinner reports its initial selection once laid out, so seats and service start as
        // "01" and "Select Service" without any user choice.
        seatsSpinner.setOnItemSelectedListener(new SeatsSelectionListener(this));

        ArrayAdapter<String> serviceDataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_details, serviceOptions);
        serviceDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner.setAdapter(serviceDataAdapter);
        serviceSpinner.setOnItemSelectedListener(new ServiceSelectionListener(this));

    }

    /**
     * Validating form
     */
    final void submitJagranForm() {
        // The checks stop at the first failure, so only that field gets a new error and the focus.
        // Katha forms use this method too.
        if (!validateName()) {
            return;
        } else if (!validateEmail()) {
            return;
        } else if (!validateMobile()) {
            return;
        } else if (!validateArea()) {
            return;
        } else {
            sendDetails();
        }
    }

    final void submitBooksForm() {
        // Same as the jagran form except that it requires the address instead of the area.
        if (!validateName()) {
            return;
        } else if (!validateEmail()) {
            return;
        } else if (!validateMobile()) {
            return;
        } else if (!validateAddress()) {
            return;
        } else {
            sendDetails();
        }
    }

    final void submitBusTourForm() {
        // Bus tours need only name, e-mail and mobile. The seat count comes from the spinner and
        // is not checked.
        if (!validateName()) {
            return;
        } else if (!validateEmail()) {
            return;
        } else if (!validateMobile()) {
            return;
        } else {
            sendDetails();
        }
    }

    final void submitPartnersForm() {
        if (!validateName()) {
            return;
        } else if (!validateEmail()) {
            return;
        } else if (!validateMobile()) {
            return;
        } else {
            // The prompt entry counts as no choice and only shows a toast; any other service is
            // sent.
            if (service.equalsIgnoreCase("Select Service")){
                Toast.makeText(this, "You must Select a Service", Toast.LENGTH_SHORT).show();
            } else {
                sendDetails();
            }
        }
    }

    /**
     * Validating name
     */
    final boolean validateName() {
        // Thanks to trim, a name of only spaces fails. On success, setErrorEnabled(false) removes
        // the error text and the space it took below the field.
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameLayout.setError(getString(R.string.err_msg_name));
            focusAndShowKeyboard(nameInput);
            return false;
        } else {
            nameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Validating email
     */
    final boolean validateEmail() {
        String email = emailInput.getText().toString().trim();

        // isValidEmail also tests for empty, so in effect the full-string pattern match decides.
        if (email.isEmpty() || !isValidEmail(email)) {
            emailLayout.setError(getString(R.string.err_msg_email));
            focusAndShowKeyboard(emailInput);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Validating mobile
     */
    final boolean validateMobile() {
        // The length test uses the untrimmed text and counts any characters. For example, "98765
        // 432" (9 characters) fails, while "9876543210" passes.
        if (mobileInput.getText().toString().trim().isEmpty() || mobileInput.length() < 10) {
            mobileLayout.setError(getString(R.string.err_msg_mobile));
            focusAndShowKeyboard(mobileInput);
            return false;
        } else {
            mobileLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Validating area
     */
    final boolean validateArea() {
        // A trimmed empty area fails; only forms submitted through submitJagranForm check this
        // field.
        if (areaInput.getText().toString().trim().isEmpty()) {
            areaLayout.setError(getString(R.string.err_msg_area));
            focusAndShowKeyboard(areaInput);
            return false;
        } else {
            areaLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Validating address
     */
    final boolean validateAddress() {
        // A trimmed empty address fails; only the books form checks this field.
        if (addressInput.getText().toString().trim().isEmpty()) {
            addressLayout.setError(getString(R.string.err_msg_address));
            focusAndShowKeyboard(addressInput);
            return false;
        } else {
            addressLayout.setErrorEnabled(false);
        }

        return true;
    }


    private static boolean isValidEmail(String email) {
        // Uses the platform EMAIL_ADDRESS pattern, which must match the whole string.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * requestFocus returns false for a hidden or unfocusable view, and then the keyboard mode is
     * left unchanged.
     */
    private void focusAndShowKeyboard(View view) {
        // Show the soft keyboard once the view has taken focus
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows a progress dialog that SendDetailsCallback dismisses on both success and failure. It
     * then posts the form asynchronously through Retrofit.
     */
    private void sendDetails() {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending ...");
        pDialog.show();

        // The api.endpoint system property overrides the built-in default endpoint.
        RestAdapter restAdapter  = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("api.endpoint", "https://api.example/dharm_php_scripts"))
                .build();

        BookingApi serviceInterface = restAdapter.create(BookingApi.class);
        // Every text field is sent, hidden ones included, along with the Intent extras, both
        // spinner values, the user type and the device id. Several of these object fields may
        // still be null here.
        serviceInterface.sendBooking(nameInput.getText().toString(), emailInput.getText().toString(), mobileInput.getText().toString(),
                areaInput.getText().toString(), addressInput.getText().toString(), type, providerId, code, packageName, seats,service, userType, deviceId,
                new SendDetailsCallback(this,pDialog));
    }

    /**
     * Resets every field, error and piece of request state, just before the activity finishes
     * after a successful send. Emptying the inputs fires the field watchers, which flag the empty
     * fields, so the setError(null) calls must come after the setText calls.
     */
    public void clearForm() {
        nameInput.setText(null);
        emailInput.setText(null);
        mobileInput.setText(null);
        areaInput.setText(null);
        addressInput.setText(null);
        nameLayout.setError(null);
        emailLayout.setError(null);
        mobileLayout.setError(null);
        areaLayout.setError(null);
        addressLayout.setError(null);
        type = null;
        providerId = 0;
        code = null;
        packageName = null;
        seats = null;
        service = null;
        userType = null;
        deviceId = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up closes the form without sending.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


}
