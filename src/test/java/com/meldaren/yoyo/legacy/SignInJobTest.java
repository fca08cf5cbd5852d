/*
 * Drives the sign-in screens of the launched app in Robolectric against a StubServer, using one
 * member record from the shared test data. The single test goes through the account tab, then the
 * forgot-password form with an unknown and then a known address, then back to the sign-in form
 * with empty fields, a wrong password and the right one. The screens and server fields hold what
 * tearDown closes and stops after the test.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.dialog;
import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.models.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Signing in from the account tab, and the forgotten-password request beside it. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    /**
     * Launches the activity in the test and is closed in tearDown.
     */
    private final Screens screens = new Screens();
    private StubServer server;

    @After
    public void tearDown() {
        screens.close();
        server.stop();
    }

    @Test
    public void signInShowsEachRefusalThenOpensTheMembersAccount() throws Exception {
        // The first member record with this email; its email, password, firstName and accessToken
        // fields supply the inputs and the expected results below.
        JsonObject ayse = Screens.records("members", "email", "ayse@example.com").get(0);
        server = StubServer.start(0);
        Activity activity = screens.launch(server);
        tap(waitFor(activity, R.id.nav_layout_account));

        // Forgot password: the server's refusal for an unknown address, its confirmation for a known one.
        tap(waitFor(activity, R.id.fragment_sign_in_forgot_password_text_view));
        EditText forgotEmail = (EditText) waitFor(activity, R.id.fragment_forgot_password_email_edit_text);
        forgotEmail.setText("nobody@example.com");
        tap(waitFor(activity, R.id.fragment_forgot_password_button));
        // The dialog text is compared in full: the message, a newline, the OK button label and a
        // closing newline.
        assertEquals("No member is registered with nobody@example.com.\nOK\n", dialog());
        forgotEmail.setText(ayse.get("email").getAsString());
        tap(waitFor(activity, R.id.fragment_forgot_password_button));
        assertTrue(dialog().contains(activity.getString(R.string.forgot_password_alert_sent)));
        // Leaves the forgot-password form for the sign-in form whose fields are read next.
        activity.onBackPressed();

        EditText email = (EditText) waitFor(activity, R.id.fragment_sign_in_email_edit_text);
        EditText password = (EditText) waitFor(activity, R.id.fragment_sign_in_password_edit_text);
        // Both fields are still empty here, so the alert expected is the email one.
        tap(waitFor(activity, R.id.fragment_sign_in_button));
        assertTrue(dialog().contains(activity.getString(R.string.sign_in_alert_email)));

        email.setText(ayse.get("email").getAsString());
        // The right email with one extra character on the password, so the sign-in must be refused
        // and no token kept.
        password.setText(ayse.get("password").getAsString() + "x");
        tap(waitFor(activity, R.id.fragment_sign_in_button));
        assertTrue(dialog().contains(activity.getString(R.string.sign_in_alert_authorization_fail)));
        assertNull(UserModel.getToken(activity));

        password.setText(ayse.get("password").getAsString());
        tap(waitFor(activity, R.id.fragment_sign_in_button));
        // Waiting for the account pager shows that the sign-in has moved on before the action bar
        // name is read.
        waitFor(activity, R.id.fragment_account_pager);
        TextView name = (TextView) waitFor(activity, R.id.layout_action_bar_name_text_view);
        assertEquals(ayse.get("firstName").getAsString(), name.getText().toString());
        assertEquals(ayse.get("accessToken").getAsString(), UserModel.getToken(activity));
    }
}
