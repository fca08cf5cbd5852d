/*
 * Signs a member in against PaidStubServer, opens a priced campaign from the news tab and drives
 * its purchase page. Each step hands a URL to the web view's client, as the page would navigate.
 * The server starts unpaid, so the first redirect must produce a decline alert, and a direct
 * payment-error URL checks how the message is decoded. After setPaid(true), the same page URL must
 * end in an alert naming the campaign. The account's payments list must then hold one more row
 * than the member's stored payments, with the campaign's name and price on top. The server and
 * screens are fields so that tearDown can stop them.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.confirm;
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.account.AccountFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.PaidStubServer;

/** A signed-in member buys a campaign that has a price, from its page under the news tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CampaignPurchaseJobTest {

    /**
     * Created with the test instance so tearDown can close whatever the test launched.
     */
    private final Screens screens = new Screens();
    /**
     * Assigned inside the test only after the member and campaign records have been read.
     */
    private PaidStubServer server;

    /**
     * Runs after the test whether or not it passed, so a failing assertion still leaves no screens
     * open and no port bound.
     */
    @After
    public void tearDown() {
        screens.close();
        server.stop();
    }

    @Test
    public void buyingACampaignIsDeclinedUntilPaidThenListedAmongThePayments() throws Exception {
        // records filters a table of the test data on one field's value, and get(0) takes the
        // first matching record.
        JsonObject ayse = Screens.records("members", "email", "ayse@example.com").get(0);
        JsonObject campaign = Screens.records("campaigns", "purchaseOptions", "withPrice").get(0);
        server = PaidStubServer.start(0);
        Activity activity = screens.launch(server);
        Screens.signIn(activity, ayse.get("email").getAsString(), ayse.get("password").getAsString());

        tap(waitFor(activity, R.id.nav_layout_news));
        View item = Screens.waitForText(activity, campaign.get("name").getAsString());
        // The campaign's name label may itself not be clickable, so the walk climbs through its
        // parents to the first view that is, which is the row to tap.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        tap(item);
        tap(waitFor(activity, R.id.fragment_content_detail_purchase_button));

        WebView page = (WebView) waitFor(activity, R.id.layout_web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded URL ends with a locale parameter, so only the part before "&locale=" is
        // compared: server url, campaign id and the member's access token.
        assertEquals(server.url() + "campaigns/campaignwithprice.php?campaign=" + campaign.get("id").getAsString()
                + "&accessToken=" + ayse.get("accessToken").getAsString(), url.substring(0, url.indexOf("&locale=")));
        // The location that the server answers for the page URL is handed to the client as if the
        // web view had navigated there; unpaid, it leads to a decline.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Screens.redirect(url));
        // confirm returns the alert's message and its button text, each followed by a newline.
        assertEquals("The payment was declined.\nOK\n", confirm());
        // A message with a stray percent sign shows as it is.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "campaigns/payment-error?message=Only%2050%%20paid");
        assertEquals("Only 50% paid\nOK\n", confirm());

        // With the server paid, the same page URL now redirects to a success location.
        server.setPaid(true);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Screens.redirect(url));
        String bought = confirm();
        assertTrue(bought, bought.contains(campaign.get("name").getAsString()));

        // The account opens; the newest payment is the campaign's.
        tap(waitFor(activity, R.id.fragment_account_payments_button));
        ((ViewPager) waitFor(activity, R.id.fragment_account_pager)).setCurrentItem(AccountFragment.POSITION_PAYMENT, false);
        ViewGroup payments = (ViewGroup) waitFor(activity, R.id.fragment_account_payment_container);
        // The member's payment records in the test data, plus the campaign just bought, give the
        // row count to wait for.
        int before = Screens.records("payments", "memberID", ayse.get("id").getAsString()).size();
        waitUntil(() -> payments.getChildCount() == before + 1);
        // The newest payment is expected as the first child, so the list puts the latest payment
        // on top.
        View newest = payments.getChildAt(0);
        assertEquals(campaign.get("name").getAsString(),
                ((TextView) newest.findViewById(R.id.layout_payment_list_item_name_text_view)).getText().toString());
        // The price is shown as the campaign's price, a space, and the currency symbol the app
        // uses.
        assertEquals(campaign.get("price").getAsString() + " " + Utils.getCurrencySymbol(activity),
                ((TextView) newest.findViewById(R.id.layout_payment_list_item_price_text_view)).getText().toString());
    }
}
