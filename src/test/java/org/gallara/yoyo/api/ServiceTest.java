/*
 * Drives Service's asynchronous calls against a local StubServer. Each test hands a callback to a
 * Service method and blocks in Calls.await or Calls.value until that callback has run, then checks
 * the decoded answer. await keeps all three things a callback can receive (value, message, error),
 * which lets tests tell a server refusal from a failed call. One server and one Service serve most
 * tests; they are started before the first test and stopped after the last. Registration, the
 * closed-port case and the status-500 case each build their own server or Service.
 */
package org.gallara.yoyo.api;

import static org.gallara.yoyo.api.Calls.DEVICE;
import static org.gallara.yoyo.api.Calls.LOCALE;
import static org.gallara.yoyo.api.Calls.VERSION;
import static org.gallara.yoyo.api.Calls.await;
import static org.gallara.yoyo.api.Calls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import org.gallara.yoyo.api.response.AnnouncementResponse;
import org.gallara.yoyo.api.response.AuthenticateResponse;
import org.gallara.yoyo.api.response.BaseData;
import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.CampaignResponse;
import org.gallara.yoyo.api.response.CommonResponse;
import org.gallara.yoyo.api.response.CreditResponse;
import org.gallara.yoyo.api.response.CreditTotals;
import org.gallara.yoyo.api.response.IncludedResponse;
import org.gallara.yoyo.api.response.PaymentResponse;
import org.gallara.yoyo.api.response.RegisterStepOneResponse;
import org.gallara.yoyo.api.response.RegisterStepResponse;
import org.gallara.yoyo.api.response.SuggestionResponse;
import org.gallara.yoyo.api.response.UserResponse;
import org.gallara.yoyo.api.response.content.NewsResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.HttpException;
import stubs.server.PaidStubServer;
import stubs.server.StubServer;

/** Service's member, content, common, registration and drive calls against the stand-in server. */
public class ServiceTest {
    /**
     * Shared by every test in the class and only read after startServer has run.
     */
    private static StubServer sServer;
    private static Service sService;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so url() is only known after start and the
        // Service has to be built after it.
        sServer = StubServer.start(0);
        sService = new Service(DEVICE, sServer.url(), VERSION);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, so no test may stop sServer itself.
        sServer.stop();
    }

    /**
     * Keeps the order of the items, so comparing with List.of checks the sorting as well as which
     * items came back.
     */
    private static List<Integer> ids(List<? extends BaseData> items) {
        return items.stream().map(BaseData::getId).collect(Collectors.toList());
    }

    @Test
    public void signInAnswersTheTokenOrTheServersRefusal() throws Exception {
        // On success only value is set; message and error stay null.
        Calls.Result<AuthenticateResponse> ok =
                await(r -> sService.authenticate("ayse@example.com", "yoyo1234", LOCALE, r::done));
        assertNull(ok.error);
        assertNull(ok.message);
        assertEquals("token-ayse", ok.value.getAccessToken());

        // A refusal is not a failed call: the callback gets only the server's message, with no
        // value and no error.
        Calls.Result<AuthenticateResponse> refused =
                await(r -> sService.authenticate("ayse@example.com", "wrong", LOCALE, r::done));
        assertNull(refused.value);
        assertNull(refused.error);
        assertEquals("The e-mail address or the password is wrong.", refused.message);
    }

    @Test
    public void userInfoCarriesTheProfileAndStatisticsOfTheToken() throws Exception {
        UserResponse ayse = value(r -> sService.getUserInfo("token-ayse", LOCALE, r::done));
        assertTrue(ayse.isSuccess());
        assertEquals("ayse@example.com", ayse.getData().getEmail());
        assertEquals("Yılmaz", ayse.getData().getLastName());
        assertEquals(3, ayse.getUserStatistics().getItems().size());
        assertEquals("1240", ayse.getUserStatistics().getItems().get(1).getValue());

        // An unknown token does not reach the callback as an error; the response arrives with
        // isSuccess false, code 401 and no data.
        UserResponse unknown = value(r -> sService.getUserInfo("token-nobody", LOCALE, r::done));
        assertFalse(unknown.isSuccess());
        assertEquals(401, unknown.getCode());
        assertNull(unknown.getData());
    }

    @Test
    public void paymentsAndCreditsAreTheMembersOwn() throws Exception {
        // As PaymentModel calls it through YoyoService: locale first, then the token.
        BaseResponse<List<PaymentResponse>> payments =
                value(r -> sService.listPayments(LOCALE, "token-ayse", r::done));
        assertTrue(payments.isSuccess());
        // Newest payment first, so the ids descend.
        assertEquals(List.of(9003, 9002, 9001),
                payments.getData().stream().map(PaymentResponse::getId).collect(Collectors.toList()));

        IncludedResponse<List<CreditResponse>, CreditTotals> credits =
                value(r -> sService.listCredits("token-ayse", LOCALE, r::done));
        assertEquals(3, credits.getData().size());
        // The totals come in the included block beside the credit list; a float needs a tolerance.
        assertEquals(110f, credits.getIncluded().getTotals().getAvailableAmount(), 0.001f);

        // The lambda parameter is typed explicitly because getCode is called straight on value's
        // result, and no assignment target is there to infer the type from.
        assertEquals(401, value((Calls.Result<BaseResponse<List<PaymentResponse>>> r) ->
                sService.listPayments(LOCALE, "token-nobody", r::done)).getCode());
    }

    @Test
    public void contentListsAreSortedAndPagedAsAsked() throws Exception {
        // Current campaigns only (403 has ended), latest start first; paging "2" of limit "1".
        List<CampaignResponse> campaigns =
                value(r -> sService.getCampaigns("startDate", "desc", "1", "10", LOCALE, r::done));
        assertEquals(List.of(402, 401), ids(campaigns));
        assertEquals("10 hour pack", campaigns.get(0).getTitle());
        List<CampaignResponse> second =
                value(r -> sService.getCampaigns("startDate", "desc", "2", "1", LOCALE, r::done));
        assertEquals(List.of(401), ids(second));

        // 303 is not published yet.
        List<AnnouncementResponse> announcements =
                value(r -> sService.getAnnouncements("publishingDate", "asc", "1", "10", LOCALE, r::done));
        assertEquals(List.of(301, 302), ids(announcements));
    }

    @Test
    public void newsWelcomesTheMemberOfTheTokenOrAGuest() throws Exception {
        // The member's news holds narrower lists than the guest's: one campaign and one
        // announcement here, against two announcements for the guest.
        NewsResponse member = value(r -> sService.getNews("token-ayse", "1", LOCALE, r::done));
        assertTrue(member.success);
        assertEquals("Welcome back, Ayşe", member.getData().getWelcomeMessage().getTitle());
        assertEquals(List.of(402), ids(member.getData().getCampaigns()));
        assertEquals(List.of(302), ids(member.getData().getAnnouncements()));

        // A null token is accepted and gives the guest greeting, not an error.
        NewsResponse guest = value(r -> sService.getNews(null, "100", LOCALE, r::done));
        assertEquals("Welcome to Yoyo", guest.getData().getWelcomeMessage().getTitle());
        assertEquals(2, guest.getData().getAnnouncements().size());
    }

    @Test
    public void commonDataAndLocaleSuggestion() throws Exception {
        // getCommon takes the locale before the token, the reverse of getUserInfo's order.
        CommonResponse common = value(r -> sService.getCommon(LOCALE, "token-ayse", r::done));
        assertEquals(List.of("TR", "DE"),
                common.getRegions().stream().map(CommonResponse.Region::getCode).collect(Collectors.toList()));
        assertEquals(3, common.getLanguages().size());
        assertEquals("electrical", common.getVehicles().getFilters().getFuelTypes().get(3).getTag());

        // Needs neither token nor locale; the answer sits in the included block.
        SuggestionResponse suggestion = value(r -> sService.getLocaleSuggestion(r::done));
        assertEquals("tr_TR", suggestion.getIncluded().getSuggestion().getLocale());
        assertEquals("TR", suggestion.getIncluded().getSuggestion().getRegion());
    }

    /** Steps 1, 2 and 4 in order on a server of its own (step 3, the fee, is a web page). */
    @Test
    public void registrationStepsStoreANewMember() throws Exception {
        // A server of its own, so the new member and the paid flag leave the shared server's data
        // alone; it starts unpaid.
        PaidStubServer server = PaidStubServer.start(0);
        try {
            Service service = new Service(DEVICE, server.url(), VERSION);
            // firstName, lastName, isForeigner, tckn, birthDate, cityID, email, phone, password
            RegisterStepOneResponse taken = value(r -> service.registerStepOne("Can", "Demir", false,
                    "10000000078", "1995-02-03", 34, "ayse@example.com", "+905550001122", "secret1", LOCALE, r::done));
            assertFalse(taken.isSuccess());
            assertEquals("This e-mail address is already registered.", taken.getMessage());

            RegisterStepOneResponse one = value(r -> service.registerStepOne("Can", "Demir", false,
                    "10000000078", "1995-02-03", 34, "can@example.com", "+905550001122", "secret1", LOCALE, r::done));
            assertTrue(one.getMessage(), one.isSuccess());
            // The token from step one authorises every later step and the final user lookup.
            String token = one.getData().getAccessToken();

            // type, name, accountingFlag, taxNumber, taxOffice, address, phone, cityID
            RegisterStepResponse two = value(r -> service.registerStepTwo(token, "individual", "Can Demir",
                    "personal", null, null, "Moda Cad. 20, Kadıköy", "+905550001122", 34, LOCALE, r::done));
            assertTrue(two.getMessage(), two.isSuccess());

            // licence number, office, date, birth place
            Calls.Result<RegisterStepResponse> early = await(r -> service.registerStepFour(token,
                    "TR-778899", "Kadıköy", "2015-05-05", "Ankara", LOCALE, r::done));
            assertEquals(213, early.value.getCode());

            // From here on PaidStubServer.paid() is true, so the billing page takes the payment.
            server.setPaid(true);
            HttpURLConnection page = (HttpURLConnection) new URL(
                    server.url() + "members/payment.php?accessToken=" + token).openConnection();
            // Redirects are not followed, so the Location header of the first answer is read;
            // getHeaderField sends the request.
            page.setInstanceFollowRedirects(false);
            assertTrue(page.getHeaderField("Location").contains("members/payment-success"));

            RegisterStepResponse four = value(r -> service.registerStepFour(token,
                    "TR-778899", "Kadıköy", "2015-05-05", "Ankara", LOCALE, r::done));
            assertTrue(four.getMessage(), four.isSuccess());

            // Step one's e-mail and step four's licence and birth place all have to show up on the
            // stored member.
            UserResponse member = value(r -> service.getUserInfo(token, LOCALE, r::done));
            assertTrue(member.isSuccess());
            assertEquals("can@example.com", member.getData().getEmail());
            assertEquals("TR-778899", member.getData().getDriverLicenceNumber());
            assertEquals("Ankara", member.getData().getBirthPlace());
        } finally {
            // In finally, so the port is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void commandIsAcceptedOnlyForTheActiveVehicle() throws Exception {
        // Arguments are token, vehicle id, action, locale and callback. Vehicle 101 is the one the
        // command is accepted for.
        BaseResponse locked = value(r -> sService.command("token-ayse", 101, "lockDoors", LOCALE, r::done));
        assertTrue(locked.isSuccess());
        assertEquals("The doors are locked.", locked.getMessage());

        // Same member and action, other vehicle: refused with isSuccess false and a message.
        BaseResponse other = value(r -> sService.command("token-ayse", 102, "lockDoors", LOCALE, r::done));
        assertFalse(other.isSuccess());
        assertEquals("This vehicle is not the one of your active reservation.", other.getMessage());

        // A member with no active reservation gets this message whatever the vehicle.
        BaseResponse none = value(r -> sService.command("token-jonas", 105, "unlockDoors", LOCALE, r::done));
        assertEquals("You have no active reservation.", none.getMessage());
    }

    @Test
    public void damageReportIsRecordedForTheMembersReservation() throws Exception {
        String[] photos = {"https://bucket.example/damage-1.jpg", "https://bucket.example/damage-2.jpg"};
        // Unlike command, the locale comes before the reservation id here. The message echoes the
        // photo count, 2, and the reservation number.
        BaseResponse report = value(r -> sService.damageReport("token-ayse", LOCALE, 5002, photos, r::done));
        assertTrue(report.isSuccess());
        assertEquals("Your damage report with 2 file(s) is recorded for reservation YY5002.", report.getMessage());

        // Another member's reservation, 5004, is answered as not found.
        BaseResponse foreign = value(r -> sService.damageReport("token-ayse", LOCALE, 5004, photos, r::done));
        assertFalse(foreign.isSuccess());
        assertEquals("Reservation not found.", foreign.getMessage());
    }

    @Test
    public void noServerGivesTheCallbackTheError() throws Exception {
        // Nothing listens at closedPortUrl, so every call fails to connect.
        Service service = new Service(DEVICE, Calls.closedPortUrl(), VERSION);
        Calls.Result<AuthenticateResponse> signIn =
                await(r -> service.authenticate("ayse@example.com", "yoyo1234", LOCALE, r::done));
        assertNull(signIn.value);
        assertNull(signIn.message);
        // A connection failure comes only as error, here a ConnectException, with no message,
        // unlike the refusal in the sign-in test.
        assertTrue(signIn.error instanceof ConnectException);

        Calls.Result<UserResponse> user = await(r -> service.getUserInfo("token-ayse", LOCALE, r::done));
        assertNull(user.value);
        assertNotNull(user.error);
    }

    /** Sign-in reports an error status as a message, the other calls as an error, with no body. */
    @Test
    public void errorStatusGivesTheCallbackAMessageOrTheError() throws Exception {
        // Every request gets status 500 with this JSON body, so any endpoint the loop calls fails
        // the same way.
        HttpServer server = Calls.answering(500, "{\"result\": false, \"message\": \"Server error\"}");
        try {
            // getInstance rather than new, since VehicleFilter.getInstance().build in the loop
            // goes through the shared Service and must reach this server too.
            Service service = Service.getInstance(DEVICE, Calls.url(server), VERSION);
            Calls.Result<AuthenticateResponse> signIn =
                    await(r -> service.authenticate("ayse@example.com", "yoyo1234", LOCALE, r::done));
            assertNull(signIn.value);
            assertNull(signIn.error);
            // Sign-in turns the 500 answer into a message, not an error.
            assertNotNull(signIn.message);

            YoyoLocationService locations = new YoyoLocationService(DEVICE, Calls.url(server), VERSION);
            // Each call is typed as a Consumer of Result<Object>, so calls with different answer
            // types share one loop; the explicit type witness on List.of lets the lambdas be
            // typed.
            for (Consumer<Calls.Result<Object>> call : List.<Consumer<Calls.Result<Object>>>of(
                    r -> Service.VehicleFilter.getInstance().build(LOCALE, r::done),
                    r -> service.getCampaigns("startDate", "desc", "1", "10", LOCALE, r::done),
                    r -> service.getAnnouncements("publishingDate", "asc", "1", "10", LOCALE, r::done),
                    r -> service.getCommon(LOCALE, "token-ayse", r::done),
                    r -> service.getUserInfo("token-ayse", LOCALE, r::done),
                    r -> service.getLocaleSuggestion(r::done),
                    r -> service.getModels(LOCALE, r::done),
                    r -> service.getMarkers(LOCALE, "location", 40.9876, 29.0264, r::done),
                    r -> service.getLocationVehicles(LOCALE, 1, r::done),
                    r -> service.getVehicleSchedule(LOCALE, 101, r::done),
                    r -> locations.getTeleportLocations(LOCALE, r::done))) {
                Calls.Result<Object> result = await(call);
                assertNull(result.value);
                // The cast fails if any call reports a different kind of error, so this also
                // checks that each one surfaces the HTTP status as an HttpException.
                assertEquals(500, ((HttpException) result.error).code());
            }
        } finally {
            // Stops without waiting for exchanges in progress.
            server.stop(0);
        }
    }
}
