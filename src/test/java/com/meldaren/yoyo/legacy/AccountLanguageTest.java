/*
 * Changes the region and language on the account settings screen and checks that the app restarts
 * into the new locale, endpoint and currency. The app runs under Robolectric against a local stub
 * server. The new region is any region in the test data whose code differs from the region stored
 * on first start, and its language is that region's default. After the settings are saved, the
 * test captures the restart intent and checks the stored preferences. It then closes the old
 * screens, replays the restart through the intro activity into the main activity, and checks that
 * the vehicle prices carry the new currency symbol and not the old one.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.common.LocaleHelper;

import java.util.Currency;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Account → Settings → Language: another region and language, and the app restarts in its locale and currency. */
@RunWith(RobolectricTestRunner.class)
public class AccountLanguageTest {

    @Test
    public void anotherRegionRestartsInItsLocaleWithItsEndpointAndCurrency() throws Exception {
        // Port 0 lets the server take any free port; its url() later replaces the {base}
        // placeholder in the region's endpoint.
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try {
            MainActivity activity = screens.launch(server);
            // The region chosen on the first start, and another one with its default language, from data.json.
            String country = LocaleHelper.getLocaleString(activity).split("_")[1];
            JsonObject data = Screens.data();
            JsonObject old = null;
            JsonObject region = null;
            // A region matching the stored code becomes old and every other one becomes region, so
            // with more than two regions the last non-matching entry in the array is the one used.
            for (JsonElement each : data.getAsJsonArray("regions")) {
                if (each.getAsJsonObject().get("code").getAsString().equals(country)) {
                    old = each.getAsJsonObject();
                } else {
                    region = each.getAsJsonObject();
                }
            }
            String language = region.get("defaultLanguage").getAsString();
            String languageName = null;
            // The spinner lists languages by display name, so the default language's code is
            // mapped to its name for select to match on.
            for (JsonElement each : data.getAsJsonArray("languages")) {
                if (each.getAsJsonObject().get("code").getAsString().equals(language)) {
                    languageName = each.getAsJsonObject().get("name").getAsString();
                }
            }

            tap(waitFor(activity, R.id.nav_layout_account));
            // Waiting for the email field makes sure the sign-in fragment is in place before the
            // action bar's settings button is tapped.
            waitFor(activity, R.id.fragment_sign_in_email_edit_text);
            tap(waitFor(activity, R.id.layout_action_bar_settings_button));
            tap(waitFor(activity, R.id.fragment_account_settings_language_layout));
            // The done button shows that the language screen is up before either spinner is
            // searched.
            waitFor(activity, R.id.fragment_account_settings_language_done_button);
            select((Spinner) waitFor(activity, R.id.fragment_account_settings_spinner_region), region.get("name").getAsString());
            select((Spinner) waitFor(activity, R.id.fragment_account_settings_spinner_language), languageName);
            tap(waitFor(activity, R.id.fragment_account_settings_language_done_button));

            // The locale the app should store is language, underscore, region code; "de" and "AT"
            // give "de_AT".
            String locale = language + "_" + region.get("code").getAsString();
            // The app restarts through an activity that carries the real restart intents in the
            // "phoenix_restart_intents" extra, and the first of those must open IntroActivity with
            // the new locale as an extra.
            Intent phoenix = waitUntil(() -> shadowOf(activity).getNextStartedActivity());
            Intent restart = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
            assertEquals(IntroActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals(locale, restart.getStringExtra("locale"));
            assertEquals(locale, LocaleHelper.getLocaleString(activity));
            // The region's endpoint template has {base} replaced by the stub server's url, so the
            // stored endpoint must point at the local server.
            assertEquals(region.get("endpoint").getAsString().replace("{base}", server.url()), YoyoPreferences.getEndpointUrl(activity));
            assertEquals(region.get("defaultCurrency").getAsString(), YoyoPreferences.getCurrency(activity));

            // The restarted app: intro loads the region's data, then the vehicle prices.
            screens.close();
            Activity intro = screens.start(IntroActivity.class, restart);
            // Intro starts the main activity itself, so the intent it started is captured and
            // replayed through screens.start.
            Activity main = screens.start(MainActivity.class, waitUntil(() -> shadowOf(intro).getNextStartedActivity()));
            tap(waitFor(main, R.id.fragment_vehicles_list_button));
            RecyclerView list = (RecyclerView) waitFor(main, R.id.fragment_vehicle_list_recycler_view);
            // The adapter can be missing or empty until the region's prices have loaded, so both
            // are checked before the rows are read.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            // Draining the main looper lets the visible rows finish binding before their texts are
            // collected.
            Screens.idle();
            // Currency symbols depend on the locale that shows them, so the expected symbol is
            // taken for the new language and region; for example, "EUR" in a German locale gives
            // "€".
            Locale shown = new Locale(language, region.get("code").getAsString());
            String prices = texts(list);
            // The leading space ties the symbol to an amount written before it, in the form
            // amount, space, symbol.
            assertTrue(prices, prices.contains(" " + Currency.getInstance(region.get("defaultCurrency").getAsString()).getSymbol(shown)));
            // The old region's currency symbol must be absent from every row.
            assertFalse(prices, prices.contains(Currency.getInstance(old.get("defaultCurrency").getAsString()).getSymbol(shown)));
        } finally {
            // Cleanup runs in finally so a failed assertion still closes the screens and frees the
            // server's port.
            screens.close();
            server.stop();
        }
    }

    /** Selects the spinner's item with the text; the listener hears of it at the next layout. */
    private static void select(Spinner spinner, String text) throws InterruptedException {
        // The spinner's adapter is filled asynchronously, so the lookup is polled; returning null
        // keeps waiting, and the first item whose text equals the wanted text gives the position.
        int position = waitUntil(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (text.equals(spinner.getAdapter().getItem(i))) {
                    return i;
                }
            }
            return null;
        });
        // Idling after setSelection runs the layout pass before the caller's next step relies on
        // the new selection.
        spinner.setSelection(position);
        Screens.idle();
    }
}
