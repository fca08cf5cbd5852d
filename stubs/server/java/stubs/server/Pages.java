// Stand-in for the app's API server, which can't be had here: the web pages the app opens.
package stubs.server;

import static stubs.server.Data.SIGNED_OUT;
import static stubs.server.Data.blank;
import static stubs.server.Data.check;
import static stubs.server.Data.id;
import static stubs.server.Data.integer;
import static stubs.server.Data.money;
import static stubs.server.Data.now;
import static stubs.server.Data.str;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.Function;
import java.util.function.Supplier;

import stubs.server.Data.Refusal;
import stubs.server.StubServer.Request;

/**
 * The web pages the app opens in its WebViews. The billing pages (reservation payment, reservation
 * update, registration payment, renewal, campaign purchase) check what they are for and then,
 * since nothing can be paid here, redirect to the error URL that the page's WebViewClient watches
 * for; only when the server answers paid (a test's subclass) do they do their work and redirect to
 * the success URL. The reservation update page first answers a form for the new end, whose
 * submission (the same path with endDate) is billed. The agreement page and the result pages are
 * plain HTML.
 */
final class Pages {

    /** An HTTP answer: a redirect when location is set, else an HTML page with this status. */
    record Page(int status, String location, String html) {
    }

    private static final String DECLINED = "The payment was declined.";

    private final Data data;
    private final String url;

    Pages(Data data, String url) {
        this.data = data;
        this.url = url;
    }

    /** The page at path, or null for a path the app does not open. */
    Page answer(String path, Request request, boolean paid) {
        return switch (path) {
            case "reservations/payment.php" -> bill(request, paid, "reservations/payment", "-error", this::reserve);
            case "reservations/update.php" -> request.field("endDate") == null ? updateForm(request)
                    : bill(request, paid, "reservations/update", "-error", this::update);
            case "members/payment.php" -> bill(request, paid, "members/payment", "-failed", this::membershipFee);
            case "members/renew.php" -> bill(request, paid, "members/renew", "-error", this::renew);
            case "campaigns/campaignwithprice.php" ->
                    bill(request, paid, "campaigns/payment", "-error", this::purchase);
            case "members/agreement.php" -> agreement(request);
            default -> path.endsWith("-success") || path.endsWith("-error") || path.endsWith("-failed")
                    ? html(200, path.substring(path.lastIndexOf('/') + 1), request.field("message")) : null;
        };
    }

    /**
     * A billing page: check checks the request (a Refusal turns it down) and returns the work to do
     * once paid, which answers the success message. Redirects to result + "-success" once paid,
     * else to result + failure (as the page's WebViewClient watches).
     */
    private Page bill(Request request, boolean paid, String result, String failure,
                      Function<Request, Supplier<String>> check) {
        try {
            Supplier<String> work = check.apply(request);
            return paid ? redirect(result + "-success", work.get()) : redirect(result + failure, DECLINED);
        } catch (Refusal refusal) {
            return redirect(result + failure, refusal.getMessage());
        }
    }

    /** reservations/payment.php: books the vehicle for the period and records the payment. */
    private Supplier<String> reserve(Request request) {
        JsonObject member = data.signedIn(request.field("accessToken"));
        JsonObject vehicle = data.byId("vehicles", request.number("vehicleID"));
        LocalDateTime start = seconds(request.field("startDate"));
        LocalDateTime end = seconds(request.field("endDate"));
        Integer startDistrict = request.number("startDeliveryDistrictID");
        Integer endDistrict = request.number("endDeliveryDistrictID");
        String credits = request.field("creditsSpent");
        JsonObject prices = data.quote(member, vehicle, start, end, startDistrict, endDistrict,
                blank(credits) ? 0 : Double.parseDouble(credits))
                .getAsJsonObject("calculation").getAsJsonObject("prices");
        return () -> {
            int id = data.nextId("reservations");
            int home = integer(vehicle, "locationID");
            JsonObject reservation = new JsonObject();
            reservation.addProperty("id", id);
            reservation.addProperty("memberID", id(member));
            reservation.addProperty("vehicleID", id(vehicle));
            reservation.addProperty("uniqueCode", "YY" + id);
            reservation.addProperty("creationDate", now());
            reservation.addProperty("updateDate", now());
            reservation.addProperty("startDate", Data.format(start));
            reservation.addProperty("endDate", Data.format(end));
            Integer startLocation = request.number("startLocationID");
            Integer endLocation = request.number("endLocationID");
            reservation.addProperty("startLocationID", startLocation == null ? home : startLocation);
            reservation.addProperty("endLocationID", endLocation == null ? home : endLocation);
            reservation.addProperty("startDeliveryDistrictID", startDistrict);
            reservation.addProperty("endDeliveryDistrictID", endDistrict);
            data.list("reservations").add(reservation);
            data.spendCredits(member, prices.get("credits").getAsDouble());
            JsonObject group = data.byId("groups", integer(vehicle, "groupID"));
            double amount = prices.get("display").getAsDouble();
            JsonObject payment = payment(member, "Reservation YY" + id, "reservation", amount);
            payment.addProperty("provisionAmount", money(group.get("provisionAmount").getAsDouble()));
            payment.addProperty("status", "provisioned");
            payment.addProperty("reservationID", id);
            return "Your reservation YY" + id + " is confirmed.";
        };
    }

    /** A reservation of the member that has not ended, for reservations/update.php. */
    private JsonObject changeable(JsonObject member, Request request) {
        JsonObject reservation = data.byId("reservations", request.number("reservation"));
        check(reservation != null && id(member) == integer(reservation, "memberID"), 404, "Reservation not found.");
        String status = data.status(reservation);
        check(status.equals("reserved") || status.equals("active"), 400,
                "A " + status + " reservation cannot be changed.");
        return reservation;
    }

    /** reservations/update.php without an end: the form for the new end, showing the current end. */
    private Page updateForm(Request request) {
        try {
            JsonObject reservation = changeable(data.signedIn(request.field("accessToken")), request);
            StringBuilder form = new StringBuilder("<form action=\"update.php\" method=\"get\">");
            for (String name : new String[] {"accessToken", "locale", "reservation"}) {
                form.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                        .append(escape(request.field(name))).append("\">");
            }
            String end = str(reservation, "endDate");
            return new Page(200, null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + str(reservation, "uniqueCode") + "</title></head><body>" + form + "<p>Current end: " + end
                    + "</p><label>New end <input type=\"datetime-local\" name=\"endDate\" value=\""
                    + end.substring(0, 16).replace(' ', 'T') + "\"></label><button type=\"submit\">Change</button>"
                    + "</form></body></html>");
        } catch (Refusal refusal) {
            return redirect("reservations/update-error", refusal.getMessage());
        }
    }

    /**
     * reservations/update.php with the new end: after the current end, the vehicle free until then,
     * the added time priced as the price check prices it; once paid the reservation ends then.
     */
    private Supplier<String> update(Request request) {
        JsonObject member = data.signedIn(request.field("accessToken"));
        JsonObject reservation = changeable(member, request);
        LocalDateTime end = Data.time(reservation, "endDate");
        LocalDateTime newEnd = Data.time(request.field("endDate").replace('T', ' '));
        check(newEnd != null && newEnd.isAfter(end), 400, "The new end must be after the current end.");
        JsonObject vehicle = data.byId("vehicles", integer(reservation, "vehicleID"));
        double amount = data.quote(member, vehicle, end, newEnd, null, null, 0)
                .getAsJsonObject("calculation").getAsJsonObject("prices").get("display").getAsDouble();
        return () -> {
            reservation.addProperty("endDate", Data.format(newEnd));
            reservation.addProperty("updateDate", now());
            payment(member, "Reservation " + str(reservation, "uniqueCode") + " extended", "reservation", amount)
                    .addProperty("reservationID", id(reservation));
            return "Your reservation " + str(reservation, "uniqueCode") + " is updated.";
        };
    }

    /** members/payment.php, step 3 of the registration: the region's membership fee. */
    private Supplier<String> membershipFee(Request request) {
        JsonObject member = data.memberByToken(request.field("accessToken"));
        check(member != null, 401, SIGNED_OUT);
        Integer step = integer(member, "nextStep");
        check(step != null && step <= 3, 400, "Your membership fee is already paid.");
        if (step < 3) {
            throw new Refusal(210 + step, "Please complete step " + step + " of your registration first.");
        }
        return () -> {
            double fee = data.region(member).getAsJsonObject("fees").get("registration").getAsDouble();
            payment(member, "Membership fee", "registration", fee);
            LocalDateTime now = LocalDateTime.now();
            member.addProperty("paymentStartDate", Data.format(now));
            member.addProperty("paymentRenewDate", Data.format(now));
            member.addProperty("paymentExpireDate", Data.format(now.plusYears(1)));
            member.addProperty("nextStep", 4);
            return "Your membership fee is paid.";
        };
    }

    /** members/renew.php: another year of membership from the later of now and the current expiry. */
    private Supplier<String> renew(Request request) {
        JsonObject member = data.registered(request.field("accessToken"));
        return () -> {
            double fee = data.region(member).getAsJsonObject("fees").get("registration").getAsDouble();
            payment(member, "Membership renewal", "renewal", fee);
            LocalDateTime expiry = Data.time(member, "paymentExpireDate");
            LocalDateTime now = LocalDateTime.now();
            member.addProperty("paymentRenewDate", Data.format(now));
            LocalDateTime from = expiry == null || expiry.isBefore(now) ? now : expiry;
            member.addProperty("paymentExpireDate", Data.format(from.plusYears(1)));
            return "Your membership is renewed until " + str(member, "paymentExpireDate").substring(0, 10) + ".";
        };
    }

    /** campaigns/campaignwithprice.php: a campaign that has a price. */
    private Supplier<String> purchase(Request request) {
        JsonObject member = data.signedIn(request.field("accessToken"));
        JsonObject campaign = data.byId("campaigns", request.number("campaign"));
        check(campaign != null && str(campaign, "price") != null, 404, "This campaign cannot be bought.");
        return () -> {
            payment(member, str(campaign, "name"), "campaign", campaign.get("price").getAsDouble());
            member.addProperty("campaign", String.valueOf(id(campaign)));
            return "You have bought " + str(campaign, "name") + ".";
        };
    }

    private JsonObject payment(JsonObject member, String description, String purpose, double amount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", data.nextId("payments"));
        payment.addProperty("memberID", id(member));
        payment.addProperty("description", description);
        payment.addProperty("creationDate", now());
        payment.addProperty("completeDate", now());
        payment.addProperty("amount", money(amount));
        payment.addProperty("provisionAmount", money(0));
        payment.addProperty("purpose", purpose);
        payment.addProperty("type", "creditCard");
        payment.addProperty("status", "completed");
        payment.addProperty("instalments", 1);
        data.list("payments").add(payment);
        return payment;
    }

    private Page agreement(Request request) {
        JsonObject agreement = data.byId("agreements", request.number("agreement"));
        if (agreement == null) {
            return html(404, "Agreement", "There is no such agreement.");
        }
        return new Page(200, null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + str(agreement, "title") + "</title></head><body>" + str(agreement, "html") + "</body></html>");
    }

    /** Seconds since 1970 as PaymentOptions.toURL sends the dates, or null. */
    private static LocalDateTime seconds(String text) {
        try {
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(text.trim())), ZoneId.systemDefault());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** To path with the message as the query, spaces as %20 (some pages decode only those). */
    private Page redirect(String path, String message) {
        String query = URLEncoder.encode(message, StandardCharsets.UTF_8).replace("+", "%20");
        return new Page(302, url + path + "?message=" + query, null);
    }

    private static Page html(int status, String title, String text) {
        return new Page(status, null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><p>" + escape(text) + "</p></body></html>");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
