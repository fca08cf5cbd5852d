// Stand-in for the app's API server, which can't be had here: the *.json endpoints the app posts to.
package stubs.server;

import static stubs.server.Data.SIGNED_OUT;
import static stubs.server.Data.blank;
import static stubs.server.Data.check;
import static stubs.server.Data.copy;
import static stubs.server.Data.id;
import static stubs.server.Data.integer;
import static stubs.server.Data.now;
import static stubs.server.Data.object;
import static stubs.server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Data.Refusal;
import stubs.server.StubServer.Request;

/**
 * The *.json endpoints that org.gallara.yoyo.api (Api, LocationApi, ReservationApi) posts to,
 * answered in the shapes of the classes in org.gallara.yoyo.api.response: "result", "code",
 * "message", "data" and "included". Every answer is computed from the request and the data.
 */
final class Endpoints {
    private final Data data;

    Endpoints(Data data) {
        this.data = data;
    }

    /** The answer to a post to path, or null for a path the app's API does not have. */
    JsonObject answer(String path, Request request) {
        try {
            return switch (path) {
                case "authentication.json" -> authenticate(request);
                case "member.json" -> member(request);
                case "vehicle.json" -> vehicles(request);
                case "model.json" -> models(request);
                case "marker.json" -> markers(request);
                case "payment.json" -> payments(request);
                case "credit.json" -> credits(request);
                case "common.json" -> common(request);
                case "city.json" -> ok(data.list("cities").deepCopy());
                case "news.json" -> news(request);
                case "campaign.json" -> content(request, "campaigns", "campaign");
                case "announcement.json" -> content(request, "announcements", "announcement");
                case "delivery.json" -> delivery(request);
                case "reservation.json" -> reservations(request);
                case "command.json" -> command(request);
                case "damage.json" -> damage(request);
                default -> null;
            };
        } catch (Refusal refusal) {
            return answer(false, refusal.code, refusal.getMessage());
        }
    }

    // authentication.json and member.json

    private JsonObject authenticate(Request request) {
        String email = request.field("email");
        String password = request.field("password");
        check(!blank(email) && !blank(password), 400, "Please enter your e-mail address and password.");
        JsonObject member = data.memberByEmail(email);
        check(member != null && password.equals(str(member, "password")), 400,
                "The e-mail address or the password is wrong.");
        member.addProperty("lastLoginDate", now());
        // The device's push token, to send the member's notifications to; answered in the profile.
        member.addProperty("appUserID", request.header("Appuserid"));
        return ok(object("accessToken", member.get("accessToken")));
    }

    /** Without an action the member's profile; else the sign-up form, a sign-up step or a password reset. */
    private JsonObject member(Request request) {
        String action = request.field("action");
        if (action == null) {
            JsonObject member = data.signedIn(request.header("accessToken"));
            JsonElement statistics = member.has("statistics") ? member.get("statistics").deepCopy() : new JsonArray();
            JsonObject included = includes(request, "statistics") ? object("statistics", statistics) : null;
            return with(ok(data.memberView(member)), "included", included);
        }
        return switch (action) {
            case "getSignUpForm" -> signUpForm(request);
            case "signUp" -> signUp(request);
            case "reset" -> resetPassword(request);
            default -> throw new Refusal(400, "Unknown action " + action + ".");
        };
    }

    private JsonObject signUpForm(Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement field : form(request.number("step"))) {
            JsonObject item = copy(field.getAsJsonObject(), "required", "valuesFrom");
            item.add("values", values(field.getAsJsonObject()));
            items.add(item);
        }
        return ok(items);
    }

    private JsonObject resetPassword(Request request) {
        String email = request.field("email");
        check(!blank(email), 400, "Please enter your e-mail address.");
        check(data.memberByEmail(email) != null, 404, "No member is registered with " + email.trim() + ".");
        return answer(true, 200, "We have sent a link to reset your password to " + email.trim() + ".");
    }

    private JsonArray form(Integer step) {
        JsonElement form = step == null ? null : data.setting("signUpForms").get(String.valueOf(step));
        check(form != null && form.isJsonArray(), 400, "There is no registration step " + step + ".");
        return form.getAsJsonArray();
    }

    /** The field's choices: its own, or for valuesFrom "cities" the cities. */
    private JsonArray values(JsonObject field) {
        if (!"cities".equals(str(field, "valuesFrom"))) {
            return field.has("values") ? field.getAsJsonArray("values").deepCopy() : null;
        }
        JsonArray values = new JsonArray();
        for (JsonObject city : data.all("cities")) {
            JsonObject value = object("value", new JsonPrimitive(String.valueOf(id(city))));
            value.add("label", city.get("name"));
            value.addProperty("selected", false);
            values.add(value);
        }
        return values;
    }

    /**
     * Steps 1, 2 and 4 of the registration (step 3 is the payment page). The fields are checked
     * against the step's form. Step 1 stores a new member and answers its access token; steps 2 and
     * 4 need that token and store their fields on the member.
     */
    private JsonObject signUp(Request request) {
        Integer step = request.number("step");
        JsonArray form = form(step);
        check(step != 3, 400, "Step 3 of the registration is the payment page members/payment.php.");
        JsonObject member = step == 1 ? copy(data.setting("newMember"), "_comment")
                : data.memberByToken(request.header("accessToken"));
        check(member != null, 401, SIGNED_OUT);
        Integer next = integer(member, "nextStep");
        if (next != null && next < step) {
            throw new Refusal(210 + next, "Please complete step " + next + " of your registration first.");
        }
        JsonObject errors = new JsonObject();
        for (JsonElement element : form) {
            JsonObject field = element.getAsJsonObject();
            String problem = problem(field, request.field(str(field, "name")));
            if (problem != null) {
                errors.addProperty(str(field, "name"), str(field, "label") + " " + problem);
            }
        }
        if (step == 1 && data.memberByEmail(request.field("email")) != null) {
            errors.addProperty("email", "This e-mail address is already registered.");
        }
        if (errors.size() > 0) {
            String first = errors.entrySet().iterator().next().getValue().getAsString();
            return with(answer(false, 400, first), "errors", errors);
        }

        if (step == 1) {
            member.addProperty("id", data.nextId("members"));
            member.addProperty("accessToken", UUID.randomUUID().toString());
            member.addProperty("creationDate", now());
            store(member, request, "email", "password", "firstName", "lastName", "phone", "isForeigner", "tckn");
            member.addProperty("cityID", request.number("cityID"));
            member.addProperty("birthDate", day(request, "birthDate"));
            data.list("members").add(member);
        } else if (step == 2) {
            JsonObject billing = new JsonObject();
            store(billing, request, "name", "accountingFlag", "taxNumber", "taxOffice", "address", "phone");
            billing.addProperty("cityID", request.number("cityID"));
            member.add("billing", billing);
            store(member, request, "type");
        } else {
            member.addProperty("driverLicenceNumber", request.field("driverLicenseNumber").trim());
            member.addProperty("driverLicenceOffice", request.field("driverLicenseOffice").trim());
            member.addProperty("driverLicenceDate", day(request, "driverLicenseDate"));
            store(member, request, "birthPlace");
        }
        member.addProperty("updateDate", now());
        if (step.equals(integer(member, "nextStep"))) {
            member.addProperty("nextStep", step + 1);
        }
        if (Integer.valueOf(5).equals(integer(member, "nextStep"))) {
            member.remove("nextStep");
            member.addProperty("status", "active");
        }
        return with(answer(true, 200, "Step " + step + " of your registration is saved."), "data",
                step == 1 ? object("accessToken", member.get("accessToken")) : null);
    }

    /** What is wrong with a field's value by the rules of its form item, or null. */
    private String problem(JsonObject field, String sent) {
        String value = sent == null ? "" : sent.trim();
        Integer min = integer(field, "minlength");
        Integer max = integer(field, "maxlength");
        JsonArray values = values(field);
        String rule = str(field, "validate");
        if ("legend".equals(str(field, "type"))) {
            return null;
        } else if (value.isEmpty()) {
            return field.has("required") && field.get("required").getAsBoolean() ? "is required." : null;
        } else if (min != null && value.length() < min) {
            return "needs at least " + min + " characters.";
        } else if (max != null && value.length() > max) {
            return "takes at most " + max + " characters.";
        } else if (values != null
                && Data.objects(values).stream().noneMatch(choice -> value.equals(str(choice, "value")))) {
            return "has an unknown value.";
        }
        boolean valid = rule == null || switch (rule) {
            case "email" -> value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
            case "numeric" -> value.matches("\\d+");
            case "phone" -> value.matches("\\+?[0-9 ]+");
            case "date" -> Data.date(value) != null;
            default -> true;
        };
        return valid ? null : "is not valid.";
    }

    private static void store(JsonObject target, Request request, String... keys) {
        for (String key : keys) {
            target.addProperty(key, request.field(key) == null ? null : request.field(key).trim());
        }
    }

    private static String day(Request request, String key) {
        return Data.date(request.field(key)) + " 00:00:00";
    }

    // vehicle.json, model.json, marker.json

    /**
     * With include "schedule" the one vehicle and its schedule; otherwise the active vehicles that
     * pass every filter sent, nearest first when gps is sent. Lists (location, models, fuelTypes,
     * gearTypes, tags) match when the vehicle has any of their values; teleport, longTerm and
     * discounted restrict only when "yes"; maximumDistance is in metres from gps; startDate and
     * endDate keep the vehicles free over that whole period.
     */
    private JsonObject vehicles(Request request) {
        Integer id = request.number("vehicle");
        if (includes(request, "schedule")) {
            JsonObject vehicle = data.byId("vehicles", id);
            check(vehicle != null, 404, "Vehicle not found.");
            return with(ok(data.vehicleView(vehicle)), "included", object("schedule", data.schedule(vehicle)));
        }
        LocalDateTime start = time(request, "startDate");
        LocalDateTime end = time(request, "endDate");
        double[] gps = coordinates(request.field("gps"));
        Integer maximumDistance = request.number("maximumDistance");
        Map<JsonObject, Double> distances = new HashMap<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vehicle : data.all("vehicles")) {
            JsonObject location = data.location(vehicle);
            boolean pass = "active".equals(str(vehicle, "status"))
                    && (id == null || id == id(vehicle))
                    && matches(request.field("location"), str(vehicle, "locationID"))
                    && matches(request.field("models"), str(vehicle, "modelID"))
                    && matches(request.field("fuelTypes"), str(vehicle, "fuelTypeID"))
                    && matches(request.field("gearTypes"), str(vehicle, "gearTypeID"))
                    && matches(request.field("tags"), str(vehicle, "tags").split(","))
                    && (!"yes".equals(request.field("teleport")) || "yes".equals(str(location, "isTeleportEnabled")))
                    && (!"yes".equals(request.field("longTerm"))
                            || "long".equals(str(vehicle.getAsJsonObject("pricing"), "term")))
                    && (!"yes".equals(request.field("discounted")) || vehicle.get("isDiscounted").getAsBoolean())
                    && (start == null || end == null || data.statusBetween(vehicle, start, end).equals("available"));
            if (pass && gps != null) {
                distances.put(vehicle, distance(gps, location));
                pass = maximumDistance == null || distances.get(vehicle) <= maximumDistance;
            }
            if (pass) {
                found.add(vehicle);
            }
        }
        if (gps != null) {
            found.sort(Comparator.comparing(distances::get));
        }
        JsonArray vehicles = new JsonArray();
        found.forEach(vehicle -> vehicles.add(data.vehicleView(vehicle)));
        return ok(vehicles);
    }

    private JsonObject models(Request request) {
        JsonArray models = new JsonArray();
        for (JsonObject model : data.all("models")) {
            if (matches(request.field("model"), str(model, "id"))) {
                JsonObject view = model.deepCopy();
                view.add("brand", copy(data.byId("brands", integer(model, "brandID"))));
                view.add("group", copy(data.byId("groups", integer(model, "groupID"))));
                models.add(view);
            }
        }
        return ok(models);
    }

    /** Active locations of the type sent ("teleport": those with teleport), nearest first to gps, at most limit. */
    private JsonObject markers(Request request) {
        String type = request.field("type");
        double[] gps = coordinates(request.field("gps"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject location : data.all("locations")) {
            boolean ofType = blank(type) || ("teleport".equals(type)
                    ? "yes".equals(str(location, "isTeleportEnabled")) : type.equals(str(location, "type")));
            if (ofType && "active".equals(str(location, "status"))) {
                found.add(location);
            }
        }
        if (gps != null) {
            found.sort(Comparator.comparing(location -> distance(gps, location)));
        }
        JsonArray markers = new JsonArray();
        page(found, 1, request.number("limit")).forEach(location -> markers.add(data.locationView(location)));
        return ok(markers);
    }

    // payment.json, credit.json

    private JsonObject payments(Request request) {
        List<JsonObject> payments = data.ofMember("payments", data.signedIn(request.header("accessToken")));
        payments.sort(Comparator.comparing((JsonObject payment) -> str(payment, "creationDate")).reversed());
        JsonArray page = new JsonArray();
        page(payments, request.number("paging"), request.number("limit"))
                .forEach(payment -> page.add(copy(payment, "memberID")));
        return ok(page);
    }

    /** The token comes as a form field here. include "totals" adds the amount that can be spent. */
    private JsonObject credits(Request request) {
        JsonObject member = data.signedIn(request.field("accessToken"));
        JsonArray credits = new JsonArray();
        for (JsonObject credit : data.ofMember("credits", member)) {
            JsonObject view = copy(credit, "memberID");
            if (Data.time(credit, "expirationDate").isBefore(LocalDateTime.now())) {
                view.addProperty("status", "expired");
            }
            credits.add(view);
        }
        JsonPrimitive available = new JsonPrimitive(Data.round(data.availableCredits(member)));
        JsonObject included = includes(request, "totals") ? object("totals", object("availableAmount", available))
                : null;
        return with(ok(credits), "included", included);
    }

    // common.json, news.json, campaign.json, announcement.json

    /**
     * include "suggestions": the default region and its language, to preselect; otherwise regions,
     * languages and the vehicle filters.
     */
    private JsonObject common(Request request) {
        if (includes(request, "suggestions")) {
            JsonObject region = data.defaultRegion();
            JsonObject suggestion = object("region", region.get("code"));
            suggestion.add("language", region.get("defaultLanguage"));
            suggestion.addProperty("locale", str(region, "defaultLanguage") + "_" + str(region, "code"));
            return with(answer(true, 200, null), "included", object("suggestions", suggestion));
        }
        JsonObject common = object("regions", data.list("regions").deepCopy());
        common.add("languages", data.list("languages").deepCopy());
        common.add("vehicles", object("filters", data.setting("filters").deepCopy()));
        return ok(common);
    }

    /** Current campaigns and announcements (at most limit of each) and the welcome for a guest or the member. */
    private JsonObject news(Request request) {
        Integer limit = request.number("limit");
        JsonObject member = data.memberByToken(request.header("accessToken"));
        JsonObject welcome = data.setting("welcome").getAsJsonObject(member == null ? "guest" : "member").deepCopy();
        if (member != null) {
            for (String key : new String[] {"title", "text"}) {
                welcome.addProperty(key, str(welcome, key).replace("{firstName}", str(member, "firstName")));
            }
        }
        JsonObject news = object("campaigns", contents("campaigns", "startDate", true, 1, limit));
        news.add("announcements", contents("announcements", "publishingDate", true, 1, limit));
        news.add("welcome", welcome);
        return with(ok(news), "success", new JsonPrimitive(true));
    }

    /** One item (with its HTML in webView) when its id is sent, else the current items sorted and paged as asked. */
    private JsonObject content(Request request, String key, String idField) {
        Integer id = request.number(idField);
        if (id != null) {
            JsonObject item = data.byId(key, id);
            check(item != null, 404, "There is no " + idField + " " + id + ".");
            return ok(contentView(item, true));
        }
        String sort = blank(request.field("sort")) ? "id" : request.field("sort");
        return ok(contents(key, sort, "desc".equalsIgnoreCase(request.field("order")),
                request.number("paging"), request.number("limit")));
    }

    private JsonArray contents(String key, String sort, boolean descending, Integer paging, Integer limit) {
        List<JsonObject> items = new ArrayList<>();
        if (key.equals("campaigns")) {
            items.addAll(data.currentCampaigns());
        } else {
            for (JsonObject item : data.all(key)) {
                if ("active".equals(str(item, "status")) && str(item, "publishingDate").compareTo(now()) <= 0) {
                    items.add(item);
                }
            }
        }
        // Numbers sort by value, everything else (dates included) as text.
        Comparator<JsonObject> order = Comparator.comparing(item -> {
            String value = str(item, sort) == null ? "" : str(item, sort);
            return value.matches("\\d+") ? String.format("%20s", value) : value;
        });
        items.sort(descending ? order.reversed() : order);
        JsonArray list = new JsonArray();
        page(items, paging, limit).forEach(item -> list.add(contentView(item, false)));
        return list;
    }

    private JsonObject contentView(JsonObject item, boolean withHtml) {
        JsonObject view = withHtml ? item.deepCopy() : copy(item, "webView");
        view.add("category", copy(data.byId("contentCategories", integer(item, "categoryID"))));
        return view;
    }

    // delivery.json

    private JsonObject delivery(Request request) {
        String action = request.field("action");
        if ("getDistricts".equals(action)) {
            return ok(data.list("districts").deepCopy());
        }
        check("getPrice".equals(action), 400, "Unknown action " + action + ".");
        Integer from = request.number("startDistrictID");
        Integer to = request.number("endDistrictID");
        check(data.byId("districts", from) != null && data.byId("districts", to) != null, 404, "Unknown district.");
        Integer cost = data.deliveryCost(from, to);
        check(cost != null, 400, "There is no delivery between these districts.");
        return with(ok(new JsonPrimitive(cost)), "meta", object("currency", data.setting("delivery").get("currency")));
    }

    // reservation.json, command.json, damage.json

    /**
     * action "checkAvailability": the price of a period; reservation "active": the member's running
     * reservation, else the next valid one, with its vehicle's drive buttons and endpoints;
     * otherwise the member's reservations, latest first.
     */
    private JsonObject reservations(Request request) {
        JsonObject member = data.signedIn(request.header("accessToken"));
        if ("checkAvailability".equals(request.field("action"))) {
            String credits = request.field("credits");
            JsonObject included = data.quote(member, data.byId("vehicles", request.number("vehicle")),
                    time(request, "startDate"), time(request, "endDate"), request.number("startDeliveryDistrictID"),
                    request.number("endDeliveryDistrictID"), blank(credits) ? 0 : Double.parseDouble(credits));
            return with(answer(true, 200, null), "included", included);
        }
        if ("active".equals(request.field("reservation"))) {
            JsonObject reservation = data.activeReservation(member);
            check(reservation != null, 404, "You have no active reservation.");
            JsonObject vehicle = data.byId("vehicles", integer(reservation, "vehicleID"));
            return with(ok(data.reservationView(reservation)), "included", object("drive", data.drive(vehicle)));
        }
        List<JsonObject> reservations = data.ofMember("reservations", member);
        reservations.sort(Comparator.comparing((JsonObject reservation) -> str(reservation, "startDate")).reversed());
        JsonArray list = new JsonArray();
        reservations.forEach(reservation -> list.add(data.reservationView(reservation)));
        return ok(list);
    }

    private JsonObject reservation(JsonObject member, Integer id) {
        JsonObject reservation = data.byId("reservations", id);
        return reservation != null && id(member) == integer(reservation, "memberID") ? reservation : null;
    }

    /** A door command the vehicle of the member's running reservation has a button for. */
    private JsonObject command(Request request) {
        JsonObject active = data.activeReservation(data.signedIn(request.header("accessToken")));
        check(active != null && data.status(active).equals("active"), 400, "You have no active reservation.");
        Integer vehicle = request.number("vehicle");
        check(vehicle != null && vehicle.equals(integer(active, "vehicleID")), 400,
                "This vehicle is not the one of your active reservation.");
        String command = request.field("command");
        check(command != null, 400, "No command was sent.");
        check(data.doorCommands(data.byId("vehicles", vehicle)).contains(command), 400,
                "The vehicle does not take the command " + command + ".");
        boolean lock = command.equals("lockDoors")
                || (command.equals("toggleDoors") && !"locked".equals(str(active, "doors")));
        active.addProperty("doors", lock ? "locked" : "unlocked");
        return answer(true, 200, lock ? "The doors are locked." : "The doors are unlocked.");
    }

    /** Records the files of a damage report on one of the member's reservations. */
    private JsonObject damage(Request request) {
        JsonObject member = data.signedIn(request.header("accessToken"));
        JsonObject reservation = reservation(member, request.number("reservation"));
        check(reservation != null && !data.status(reservation).equals("cancelled"), 404, "Reservation not found.");
        JsonArray files = new JsonArray();
        request.fields("files").stream().filter(file -> !blank(file)).forEach(files::add);
        check(files.size() > 0, 400, "Please add at least one photo of the damage.");
        JsonObject report = object("files", files);
        report.addProperty("creationDate", now());
        if (!reservation.has("damageReports")) {
            reservation.add("damageReports", new JsonArray());
        }
        reservation.getAsJsonArray("damageReports").add(report);
        return answer(true, 200, "Your damage report with " + files.size() + " file(s) is recorded for reservation "
                + str(reservation, "uniqueCode") + ".");
    }

    // Answers and request helpers

    static JsonObject answer(boolean result, int code, String message) {
        JsonObject answer = object("jsonapi", object("version", new JsonPrimitive("1.0")));
        answer.addProperty("result", result);
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject ok(JsonElement data) {
        return with(answer(true, 200, null), "data", data);
    }

    /** The answer with key set to value; a null value leaves the key out. */
    private static JsonObject with(JsonObject answer, String key, JsonElement value) {
        if (value != null) {
            answer.add(key, value);
        }
        return answer;
    }

    private static boolean includes(Request request, String part) {
        String include = request.field("include");
        return include != null && Arrays.asList(include.split(",")).contains(part);
    }

    /** No filter (null or empty) matches everything; else one of its comma-separated values must be among values. */
    private static boolean matches(String filter, String... values) {
        return blank(filter)
                || !Collections.disjoint(Arrays.asList(filter.replace(" ", "").split(",")), Arrays.asList(values));
    }

    /** A date sent in a field: absent is null, a form the server cannot read is refused. */
    private static LocalDateTime time(Request request, String key) {
        LocalDateTime time = Data.time(request.field(key));
        check(time != null || blank(request.field(key)), 400,
                key + " must look like yyyy-MM-dd HH:mm or dd-MM-yyyy HH:mm.");
        return time;
    }

    /** "lat,lon" as the app sends it, or null. */
    private static double[] coordinates(String gps) {
        try {
            String[] parts = gps.split(",");
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            check(blank(gps), 400, "gps must look like latitude,longitude.");
            return null;
        }
    }

    /** Metres between a point and a location, on a sphere. */
    private static double distance(double[] from, JsonObject location) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(Double.parseDouble(str(location, "latitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(str(location, "longitude")) - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Page paging (from 1) of limit items; without a limit, all of them. */
    private static <T> List<T> page(List<T> items, Integer paging, Integer limit) {
        if (limit == null || limit <= 0) {
            return items;
        }
        int from = Math.min(items.size(), (Math.max(paging == null ? 1 : paging, 1) - 1) * limit);
        return items.subList(from, Math.min(items.size(), from + limit));
    }
}
