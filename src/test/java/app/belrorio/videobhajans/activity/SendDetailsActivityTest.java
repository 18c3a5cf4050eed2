/*
 * Drives SendDetailsActivity under Robolectric against a local ApiServer that records each posted
 * booking as a map of its form fields. Each test opens the form through open(), which keeps the
 * activity in the form field that the helpers type, error, shown and submit all read, so open()
 * must come first. ApiServer.start also sets the api.endpoint system property to the new server's
 * URL, and a fresh server is started before and stopped after each test. send() fills every field,
 * taps submit and waits for exactly one booking, so the booking list must be empty beforehand.
 */
package app.belrorio.videobhajans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.TestSupport;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedString;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SendDetailsActivityTest {
    /**
     * Recreated for every test, so its bookings list starts empty in each one.
     */
    private ApiServer server;
    private SendDetailsActivity form;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The provider id goes in as an int extra but is checked later as the string "11" or "1",
     * because the server parses every form field as a string. setup() takes the activity through
     * create, start and resume, so its views are laid out before the test touches them.
     */
    private SendDetailsActivity open(String type, int providerId, String code, String packageName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendDetailsActivity.class)
                .putExtra("key_type", type).putExtra("key_provider_id", providerId)
                .putExtra("key_code", code).putExtra("key_package", packageName);
        form = Robolectric.buildActivity(SendDetailsActivity.class, intent).setup().get();
        return form;
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Returns null once a field's error has been cleared, which the tests use to check that a
     * corrected value removes the message.
     */
    private CharSequence error(int layoutId) {
        return ((TextInputLayout) form.findViewById(layoutId)).getError();
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    private boolean shown(int id) {
        return form.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Each value passes the checks in fieldsAreCheckedAsTypedAndOnSubmit; for example the mobile
     * has ten digits where five are rejected.
     */
    private void fillIn() {
        type(R.id.input_name, "Asha Devi");
        type(R.id.input_email, "asha@example.com");
        type(R.id.input_mobile, "9876543210");
        type(R.id.input_area, "Karol Bagh");
        type(R.id.input_address, "12 Temple Road");
    }

    private void submit() {
        TestSupport.tap(form.submitButton);
    }

    /**
     * The wait needs the size to be exactly 1, so a booking left over from an earlier send would
     * make it time out.
     */
    private Map<String, String> send() throws Exception {
        fillIn();
        submit();
        TestSupport.waitFor(() -> server.bookings.size() == 1);
        return server.bookings.get(0);
    }

    @Test
    public void eachTypeShowsItsFieldsAndSendsAllOfThem() throws Exception {
        // All values are strings so that one array can hold them; column 1 is parsed to an int for
        // the intent and compared as text with the posted field. The two books rows differ only in
        // the spacing of the package text, which checks that the package is posted exactly as
        // given.
        String[][] cases = {
                // type, provider id, code, package, subtitle, then shown: area, address, seats, service
                {"jagran", "11", null, null, "Jagran Parties", "true", "false", "false", "false"},
                {"books", "1", "BK-101", "10 books Rs. 45", "Order Books", "false", "true", "false", "false"},
                {"books", "1", "BK-101", "50 books Rs.40", "Order Books", "false", "true", "false", "false"},
                {"bus_tour", "7", "BT-HW1", null, "Bus Tour", "false", "false", "true", "false"},
                {"katha", "21", null, null, "Planning Katha", "true", "false", "false", "false"},
        };
        for (String[] c : cases) {
            // Without this the second pass would find two bookings and send() would never see a
            // size of 1.
            server.bookings.clear();
            open(c[0], Integer.parseInt(c[1]), c[2], c[3]);
            assertEquals(c[4], form.getSupportActionBar().getSubtitle());
            assertEquals(c[0], Boolean.parseBoolean(c[5]), shown(R.id.input_area));
            assertEquals(c[0], Boolean.parseBoolean(c[6]), shown(R.id.input_address));
            assertEquals(c[0], Boolean.parseBoolean(c[7]), shown(R.id.relativeLayoutSeats));
            assertEquals(c[0], Boolean.parseBoolean(c[8]), shown(R.id.relativeLayoutService));
            // Area and address are expected in the booking even when their inputs are hidden,
            // since fillIn types into all five fields whatever the type.
            Map<String, String> booking = send();
            assertEquals("Asha Devi", booking.get("name"));
            assertEquals("asha@example.com", booking.get("email"));
            assertEquals("9876543210", booking.get("mobile"));
            assertEquals("Karol Bagh", booking.get("area"));
            assertEquals("12 Temple Road", booking.get("address"));
            assertEquals(c[0], booking.get("mtype"));
            assertEquals(c[1], booking.get("provider_id"));
            // For the rows with a null code or package, the assertion expects that field to be
            // absent from the parsed form.
            assertEquals(c[2], booking.get("mcode"));
            assertEquals(c[3], booking.get("mpackage"));
            // a hidden spinner is never laid out, so it selects nothing
            assertEquals(c[0].equals("bus_tour") ? "01" : null, booking.get("mseats"));
            // No case in the table selects a service, so mservice is expected to be missing for
            // every type here.
            assertNull(booking.get("mservice"));
            // These types post stype "user"; partnersMustChooseAService expects "provider"
            // instead.
            assertEquals("user", booking.get("stype"));
        }
    }

    @Test
    public void thankYouDialogsOkClearsTheFormAndClosesIt() throws Exception {
        open("jagran", 11, null, null);
        send();
        // The dialog only appears after the reply arrives, and the toast shown with it carries the
        // server's reply text.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(ApiServer.SUCCESS, ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted to the main looper before the cleared field and
        // finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) form.findViewById(R.id.input_name)).getText().toString());
        assertNull(error(R.id.input_layout_name));
        assertTrue(form.isFinishing());
    }

    @Test
    public void otherRepliesAndADownServerAreToastedAndTheFormStays() throws Exception {
        open("jagran", 11, null, null);
        // Builds a 200 reply by hand whose body is the server's text for missing fields and feeds
        // it straight to the callback, so no request is made. Any body other than the success text
        // is expected to be toasted as it is.
        Response reply = new Response("", 200, "OK", Collections.<Header>emptyList(), new TypedString("Missing: email"));
        new SendDetailsCallback(form, new ProgressDialog(form)).success(reply, reply);
        assertEquals("Missing: email", ShadowToast.getTextOfLatestToast());

        // With the server gone the submit fails, and the toast begins with the RetrofitError class
        // name.
        server.stop();
        fillIn();
        submit();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("retrofit.RetrofitError"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void fieldsAreCheckedAsTypedAndOnSubmit() throws Exception {
        open("books", 1, "BK-101", "10 books Rs. 45");
        // Errors appear as the text changes, without a submit.
        type(R.id.input_email, "not-an-address");
        assertEquals("Enter a valid e-mail address", error(R.id.input_layout_email));
        type(R.id.input_email, "asha@example.com");
        assertNull(error(R.id.input_layout_email));
        type(R.id.input_mobile, "98765");
        assertEquals("Enter a valid mobile number", error(R.id.input_layout_mobile));
        // A single space counts as an empty address, which is required for the books type.
        type(R.id.input_address, " ");
        assertEquals("Enter your address", error(R.id.input_layout_address));

        submit();
        assertEquals("Enter your name", error(R.id.input_layout_name));
        type(R.id.input_name, "Asha Devi");
        submit();
        // With the name now valid, submit moves focus to the first field still invalid, the
        // five-digit mobile, and posts nothing.
        assertTrue(form.findViewById(R.id.input_mobile).hasFocus());
        // An absence cannot be waited for, so this pause gives any stray request time to reach the
        // server before the count is checked.
        Thread.sleep(300);
        assertEquals(0, server.bookings.size());
    }

    @Test
    public void partnersMustChooseAService() throws Exception {
        open("partners", 0, null, null);
        assertEquals("Partners", form.getSupportActionBar().getSubtitle());
        assertTrue(shown(R.id.relativeLayoutService));
        fillIn();
        submit();
        // With no service chosen, the submit only toasts and nothing is posted.
        assertEquals("You must Select a Service", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.bookings.size());

        ((Spinner) form.findViewById(R.id.spinnerService)).setSelection(2);
        // Waits because the spinner's selection reaches form.service through its listener rather
        // than at once.
        TestSupport.waitFor(() -> "Books Publisher".equals(form.service));
        // The earlier submit posted nothing, so the list is still empty and send() can wait for a
        // size of 1.
        Map<String, String> booking = send();
        assertEquals("partners", booking.get("mtype"));
        assertEquals("Books Publisher", booking.get("mservice"));
        assertEquals("provider", booking.get("stype"));
    }

    @Test
    public void emailIsPrefilledFromAnAccountThatLooksLikeAnAddress() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // Only the first account name looks like an e-mail address; the second has no @, so the
        // prefilled value must come from the first.
        shadowOf(accounts).addAccount(new Account("devotee@example.com", "com.google"));
        shadowOf(accounts).addAccount(new Account("Phone owner", "com.example"));
        open("katha", 21, null, null);
        assertEquals("devotee@example.com", ((EditText) form.findViewById(R.id.input_email)).getText().toString());
    }

    @Test
    public void upButtonClosesTheForm() {
        open("jagran", 11, null, null);
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertTrue(form.isFinishing());
    }
}
