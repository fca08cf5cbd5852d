/*
 * Takes a new member through registration against a PaidStubServer. The test fills the forms for
 * steps 1, 2 and 4, whose labels and field names come from signUpForms in the data file, and
 * drives step 3's payment page by handing its redirect to the WebView client. It then signs the
 * member in and opens the renewal page. form waits until the labels on screen equal the step's
 * labels in order, and fill relies on each label being followed directly by its EditText. The
 * server's paid flag is switched between the two payment redirects, so the first fails and the
 * second lets registration go on.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.dialog;
import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.models.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.PaidStubServer;

/**
 * Registering from the sign-in screen's sign-up tab: steps 1 and 2 from the server's forms, step
 * 3's payment page, step 4, then signing in; and the renewal page from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    private final Screens screens = new Screens();
    private PaidStubServer server;

    @After
    public void tearDown() {
        screens.close();
        server.stop();
    }

    @Test
    public void registrationGoesThroughItsFourStepsAndRenewalOpensItsPage() throws Exception {
        String email = "mert@example.com";
        // The email must not belong to any member in the data, so the registration creates a new
        // account rather than colliding with an existing one.
        assertTrue(Screens.records("members", "email", email).isEmpty());
        server = PaidStubServer.start(0);
        Activity activity = screens.launch(server);
        tap(waitFor(activity, R.id.nav_layout_account));
        // The account tab leads to the sign-in screen, whose sign-up tab opens the registration
        // form.
        tap(waitFor(activity, R.id.fragment_sign_in_tab_sign_up_text_view));

        // Step 1, with a required field left empty, then complete.
        ViewGroup form = form(activity, 1);
        // lastName is left out, so the first submit must fail with its required message.
        fill(form, 1, Map.of("firstName", "Mert", "tckn", "12345678901", "birthDate", "1995-05-20",
                "email", email, "phone", "+905550001122", "password", "secret12"));
        tap(waitFor(activity, R.id.fragment_register_submit_button));
        // The message is built from the field's label in the data: a label "Last name" gives "Last
        // name is required.", followed by the OK button's line.
        assertEquals(label(1, "lastName") + " is required.\nOK\n", dialog());
        // The same form views are reused and keep the values already typed, so only the missing
        // field is filled.
        fill(form, 1, Map.of("lastName", "Kaya"));
        tap(waitFor(activity, R.id.fragment_register_submit_button));

        // form waits for step 2's labels, which also shows that step 1 was accepted.
        form = form(activity, 2);
        fill(form, 2, Map.of("name", "Mert Kaya", "address", "Moda Caddesi 1, Kadikoy", "phone", "+905550001122"));
        tap(waitFor(activity, R.id.fragment_register_submit_button));

        // Step 3: the membership fee page, declined while unpaid, then paid.
        WebView page = (WebView) waitFor(activity, R.id.layout_web_view);
        // The payment URL must carry the registration token from the earlier steps, followed by
        // more query parameters, as the trailing & requires.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "members/payment.php?accessToken="
                + UserModel.getRegistrationToken(activity) + "&"));
        // redirect gives the next URL for the page's URL, and it goes to the app's WebView client
        // as if the page had navigated there. While the server is unpaid, the app answers with the
        // failure alert.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Screens.redirect(url));
        assertEquals("Payment Failed\nOK\n", dialog());
        // Once the server is marked paid, the same redirect succeeds and registration moves on to
        // step 4.
        server.setPaid(true);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Screens.redirect(url));

        form = form(activity, 4);
        fill(form, 4, Map.of("driverLicenseNumber", "TR-987654", "driverLicenseOffice", "Kadikoy",
                "driverLicenseDate", "2015-06-01", "birthPlace", "Izmir"));
        tap(waitFor(activity, R.id.fragment_register_submit_button));
        // register_complete is read from the app's strings, so the check follows whatever locale
        // is active.
        assertEquals(activity.getString(R.string.register_complete) + "\nOK\n", dialog());

        // The new member signs in; the settings lead to the renewal page for the member's token.
        Screens.signIn(activity, email, "secret12");
        // The first name entered in step 1 is what the sign-in stores, which ties the account to
        // this registration.
        assertEquals("Mert", UserModel.getUserFirstName(activity));
        tap(waitFor(activity, R.id.layout_action_bar_settings_button));
        tap(waitFor(activity, R.id.fragment_account_settings_renew_subscription_layout));
        WebView renewal = (WebView) waitFor(activity, R.id.layout_web_view);
        String renewUrl = shadowOf(renewal).getLastLoadedUrl();
        // Renewal uses the signed-in member's token, not the registration token.
        assertTrue(renewUrl, renewUrl.startsWith(server.url() + "members/renew.php?accessToken="
                + UserModel.getToken(activity) + "&"));
        // The renewal page's redirect must lead to the success address.
        assertTrue(Screens.redirect(renewUrl).startsWith(server.url() + "members/renew-success?"));
    }

    /** The registration form once it shows the labels of the step's form in data.json. */
    private static ViewGroup form(Activity activity, int step) throws InterruptedException {
        // The labels in the order the data lists them; the form must match them exactly.
        List<String> expected = new ArrayList<>();
        for (JsonElement field : fields(step)) {
            expected.add(field.getAsJsonObject().get("label").getAsString());
        }
        // The lambda yields null until the form is shown with exactly these labels, and then
        // yields the form itself.
        return waitUntil(() -> {
            ViewGroup form = activity.findViewById(R.id.fragment_register_form_layout);
            return form != null && form.isShown() && labels(form).equals(expected) ? form : null;
        });
    }

    private static List<String> labels(ViewGroup form) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            // EditText is a TextView too, so it is excluded to keep only the labels.
            if (child instanceof TextView && !(child instanceof EditText)) {
                labels.add(((TextView) child).getText().toString());
            }
        }
        return labels;
    }

    /** Types each value into the text field below its field's label. */
    private static void fill(ViewGroup form, int step, Map<String, String> values) {
        values.forEach((name, value) -> {
            String label = label(step, name);
            // The bound i + 1 stays inside the children because the field is read at i + 1; a
            // label in the last position is never matched.
            for (int i = 0; i + 1 < form.getChildCount(); i++) {
                View child = form.getChildAt(i);
                if (!(child instanceof EditText) && child instanceof TextView
                        && ((TextView) child).getText().toString().equals(label)) {
                    ((EditText) form.getChildAt(i + 1)).setText(value);
                    // return leaves only this pair's lambda; forEach goes on with the next value.
                    return;
                }
            }
            // Reached when no label on screen matches the field's label from the data.
            throw new AssertionError("No field " + label);
        });
    }

    /**
     * Maps a field name to its label through the data; an unknown name fails the test instead of
     * returning null.
     */
    private static String label(int step, String name) {
        for (JsonElement field : fields(step)) {
            if (field.getAsJsonObject().get("name").getAsString().equals(name)) {
                return field.getAsJsonObject().get("label").getAsString();
            }
        }
        throw new AssertionError("No field " + name + " in step " + step);
    }

    private static JsonArray fields(int step) {
        try {
            // Steps are keyed by their number as a string, so step 4 reads signUpForms["4"], and
            // an absent step gives null. The IOException is wrapped unchecked so the callers and
            // lambdas need no throws clause.
            return Screens.data().getAsJsonObject("signUpForms").getAsJsonArray(String.valueOf(step));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
