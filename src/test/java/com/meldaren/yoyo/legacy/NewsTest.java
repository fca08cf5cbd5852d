/*
 * Signs the first member in against a StubServer and checks the news screens against the data
 * file. It covers the home's welcome text with the first two current campaigns and announcements,
 * an announcement's detail, the full announcement list, and a notification intent that opens a
 * post's detail. current() works out which items are expected by comparing their dates with now
 * and sorting newest first. Each test stores its server in the field so that tearDown can close
 * the screens and stop it.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitForText;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.datasource.AppDatabase;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The news job as a member: the News tab, an item's detail, the lists, and a notification naming a post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class NewsTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own Screens.
     */
    private final Screens screens = new Screens();
    private StubServer server;

    @After
    public void tearDown() {
        screens.close();
        server.stop();
    }

    @Test
    public void newsShowsTheServersWelcomeCampaignsAndAnnouncements() throws Exception {
        JsonObject data = Screens.data();
        // This member signs in, and its firstName replaces {firstName} in the welcome title below.
        JsonObject ayse = data.getAsJsonArray("members").get(0).getAsJsonObject();
        JsonObject welcome = data.getAsJsonObject("welcome").getAsJsonObject("member");
        List<String> campaigns = current(data, "campaigns", "startDate", "finishDate", "name");
        // Announcements have no end date, so null skips the until check in current.
        List<String> announcements = current(data, "announcements", "publishingDate", null, "title");
        server = StubServer.start(0);
        Activity activity = screens.launch(server);
        Screens.signIn(activity, ayse.get("email").getAsString(), ayse.get("password").getAsString());

        // News, then Vehicles before the news refresh has landed: the refresh finds the home gone.
        AppDatabase database = AppDatabase.Companion.instance(activity);
        // Emptying the tables means the wait on welcomeMessage below can only be met by data that
        // the refresh stores after this point.
        database.clearAllTables();
        tap(waitFor(activity, R.id.nav_layout_news));
        // Switching tabs at once means the refresh lands after the news home has gone, which is
        // the case under test.
        tap(waitFor(activity, R.id.nav_layout_vehicles));
        waitUntil(() -> database.contentDao().welcomeMessage());

        // The home shows at most two of each, in the server's order.
        tap(waitFor(activity, R.id.nav_layout_news));
        // The expected home text in screen order, each line ending in a newline. A title "Hello
        // {firstName}" for first name Ana becomes "Hello Ana". The data must hold at least two
        // current campaigns and two current announcements, or get(1) throws
        // IndexOutOfBoundsException.
        String home = String.join("\n", welcome.get("title").getAsString().replace("{firstName}", ayse.get("firstName").getAsString()),
                welcome.get("text").getAsString(), welcome.get("button").getAsString(), "Campaigns ›", campaigns.get(0), campaigns.get(1),
                "Announcements ›", announcements.get(0), announcements.get(1)) + "\n";
        // contains rather than equals, so other text on the screen does not matter.
        waitUntil(() -> texts(activity).contains(home));

        // waitForText returns the title's view; the test taps its parent rather than the text
        // itself.
        tap((View) waitForText(activity, announcements.get(0)).getParent());
        assertEquals(announcements.get(0), ((TextView) waitFor(activity, R.id.fragment_content_detail_title_text_view)).getText().toString());
        // Back returns to the home, where show more opens the full list.
        activity.onBackPressed();
        tap(waitFor(activity, R.id.fragment_home_announcements_show_more));
        waitForText(activity, announcements.get(0));
        // Only the announcement titles are kept from the screen's lines. The list must therefore
        // show every current announcement in the same newest-first order; a missing, out-of-order
        // or repeated title fails the assertion.
        List<String> listed = new ArrayList<>(Arrays.asList(texts(activity).split("\n")));
        listed.retainAll(announcements);
        assertEquals(announcements, listed);
    }

    @Test
    public void aNotificationNamingAPostOpensItsDetail() throws Exception {
        JsonObject data = Screens.data();
        JsonObject ayse = data.getAsJsonArray("members").get(0).getAsJsonObject();
        // Uses the second announcement. Its id goes into the parameters JSON, and its title and
        // excerpt are checked on the detail.
        JsonObject post = data.getAsJsonArray("announcements").get(1).getAsJsonObject();
        server = StubServer.start(0);
        Activity activity = screens.launch(server);
        Screens.signIn(activity, ayse.get("email").getAsString(), ayse.get("password").getAsString());
        // The first screens are closed so that the intent below starts a new MainActivity, as a
        // tapped notification would.
        screens.close();

        // The extras the app reads from a notification: title and message for the alert, screen
        // "post", and a parameters JSON with the post id as a string, for example {"post":"12"}
        // for id 12.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("title", "News").putExtra("message", post.get("excerpt").getAsString())
                .putExtra("screen", "post").putExtra("parameters", "{\"post\":\"" + post.get("id").getAsInt() + "\"}");
        Activity opened = screens.start(MainActivity.class, intent);
        // The alert carries the excerpt as its message and appears together with the detail.
        assertTrue(Screens.dialog().contains(post.get("excerpt").getAsString()));
        TextView title = (TextView) waitFor(opened, R.id.fragment_content_detail_title_text_view);
        assertEquals(post.get("title").getAsString(), title.getText().toString());
        assertEquals(post.get("excerpt").getAsString(),
                ((TextView) opened.findViewById(R.id.fragment_content_detail_subtitle_text_view)).getText().toString());
    }

    /** The text of the items that are out today, latest first, as the server lists them. */
    private static List<String> current(JsonObject data, String key, String from, String until, String text) {
        // Keeps the items whose from time has passed and, when until is given, whose until time is
        // still ahead, then sorts them by from time, latest first. A campaign that ran from
        // yesterday to tomorrow is kept; one that ended yesterday is dropped. now() is read for
        // each item.
        return StreamSupport.stream(data.getAsJsonArray(key).spliterator(), false).map(item -> item.getAsJsonObject())
                .filter(item -> Screens.time(item, from).isBefore(LocalDateTime.now())
                        && (until == null || Screens.time(item, until).isAfter(LocalDateTime.now())))
                .sorted(Comparator.comparing((JsonObject item) -> Screens.time(item, from)).reversed())
                .map(item -> item.get(text).getAsString()).collect(Collectors.toList());
    }
}
