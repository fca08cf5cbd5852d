// Stand-in for the app's API server, which can't be had here: its data, and what the answers compute from it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * The data of stubs/server/data.json, held in memory, and what the answers compute from it:
 * look-ups, the joined records the app reads (vehicles, locations, reservations, members), the
 * vehicles' schedules and the price of a period.
 */
final class Data {

    /** A request the server turns down: answered as result false with this code and message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The form of every date the app reads (its Util.parseToDate). */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Schedule slot keys, as Service.getVehicleSchedule parses them. */
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** What the app sends: vehicle.json "yyyy-MM-dd HH:mm", reservation.json "dd-MM-yyyy HH:mm", sign-up dates. */
    private static final DateTimeFormatter INPUT =
            DateTimeFormatter.ofPattern("[yyyy-MM-dd][dd-MM-yyyy][dd.MM.yyyy][ HH:mm[:ss]]");
    private static final Pattern DAY = Pattern.compile("\\{day([+-]\\d+)?\\}");

    static final String SIGNED_OUT = "Your session has ended. Please sign in again.";
    static final String EXPIRED = "Your membership has expired. Please renew it.";

    final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    /**
     * Reads the file named by the system property stub.data (default stubs/server/data.json,
     * relative to the working directory), or else the class path resource /stubs/server/data.json,
     * and fills in {base} and the {day} dates.
     */
    static Data load(String base) throws IOException {
        String text = read().replace("{base}", base);
        Matcher matcher = DAY.matcher(text);
        StringBuilder filled = new StringBuilder();
        LocalDate today = LocalDate.now();
        while (matcher.find()) {
            int days = matcher.group(1) == null ? 0 : Integer.parseInt(matcher.group(1));
            matcher.appendReplacement(filled, today.plusDays(days).toString());
        }
        matcher.appendTail(filled);
        return new Data(JsonParser.parseString(filled.toString()).getAsJsonObject());
    }

    private static String read() throws IOException {
        Path path = Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
        if (Files.exists(path)) {
            return Files.readString(path);
        }
        try (InputStream in = Data.class.getResourceAsStream("/stubs/server/data.json")) {
            if (in == null) {
                throw new FileNotFoundException(path.toAbsolutePath() + " (set -Dstub.data=<path of data.json>)");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // Look-ups

    JsonArray list(String key) {
        return root.getAsJsonArray(key);
    }

    List<JsonObject> all(String key) {
        return objects(list(key));
    }

    /** The objects of the list key whose field is value (as text, ignoring case). */
    List<JsonObject> where(String key, String field, Object value) {
        return all(key).stream()
                .filter(object -> value != null && String.valueOf(value).trim().equalsIgnoreCase(str(object, field)))
                .collect(Collectors.toList());
    }

    JsonObject find(String key, String field, Object value) {
        List<JsonObject> found = where(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject byId(String key, Integer id) {
        return find(key, "id", id);
    }

    List<JsonObject> ofMember(String key, JsonObject member) {
        return where(key, "memberID", id(member));
    }

    int nextId(String key) {
        return all(key).stream().mapToInt(Data::id).max().orElse(0) + 1;
    }

    JsonObject setting(String key) {
        return root.getAsJsonObject(key);
    }

    int number(String setting) {
        return setting("settings").get(setting).getAsInt();
    }

    JsonObject memberByToken(String token) {
        return find("members", "accessToken", token);
    }

    JsonObject memberByEmail(String email) {
        return find("members", "email", email);
    }

    /**
     * The member of an access token, whose registration is complete and whose membership has not
     * expired. An expired membership gets 216, which opens the renewal screen.
     */
    JsonObject signedIn(String token) {
        JsonObject member = registered(token);
        LocalDateTime expiry = time(member, "paymentExpireDate");
        check(expiry == null || expiry.isAfter(LocalDateTime.now()), 216, EXPIRED);
        return member;
    }

    /**
     * The member of an access token, whose registration is complete (the renewal page serves an
     * expired one). An unknown token gets 401, which the app handles by signing out; an unfinished
     * registration gets 211 to 214, which reopen that registration step.
     */
    JsonObject registered(String token) {
        JsonObject member = memberByToken(token);
        check(member != null, 401, SIGNED_OUT);
        Integer step = integer(member, "nextStep");
        if (step != null) {
            throw new Refusal(210 + step, "Please complete step " + step + " of your registration.");
        }
        return member;
    }

    /** The region of the member's city, or the default region. */
    JsonObject region(JsonObject member) {
        JsonObject region = find("regions", "cityID", integer(member, "cityID"));
        return region != null ? region : defaultRegion();
    }

    JsonObject defaultRegion() {
        return find("regions", "code", str(setting("settings"), "defaultRegion"));
    }

    // The records as the app reads them

    JsonObject memberView(JsonObject member) {
        return copy(member, "password", "accessToken", "statistics", "nextStep", "billing");
    }

    JsonObject locationView(JsonObject location) {
        if (location == null) {
            return null;
        }
        JsonObject view = copy(location, "type");
        JsonObject district = byId("districts", integer(location, "districtID"));
        view.add("district", district == null ? null : district.deepCopy());
        view.addProperty("vehicleCount", where("vehicles", "locationID", id(location)).stream()
                .filter(vehicle -> "active".equals(str(vehicle, "status"))).count());
        return view;
    }

    JsonObject vehicleView(JsonObject vehicle) {
        JsonObject view = copy(vehicle, "blocked", "drive");
        view.add("brand", copy(byId("brands", integer(vehicle, "brandID"))));
        view.add("model", copy(byId("models", integer(vehicle, "modelID"))));
        view.add("group", copy(byId("groups", integer(vehicle, "groupID"))));
        view.add("company", copy(byId("companies", integer(vehicle, "providerCompanyID"))));
        view.add("color", copy(byId("colors", integer(vehicle, "colorID"))));
        view.add("location", locationView(location(vehicle)));
        return view;
    }

    JsonObject location(JsonObject vehicle) {
        return byId("locations", integer(vehicle, "locationID"));
    }

    /** cancelled when the data says so, otherwise reserved, active or completed by the clock. */
    String status(JsonObject reservation) {
        if ("cancelled".equals(str(reservation, "status"))) {
            return "cancelled";
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(reservation, "startDate"))) {
            return "reserved";
        }
        return now.isBefore(time(reservation, "endDate")) ? "active" : "completed";
    }

    JsonObject reservationView(JsonObject reservation) {
        JsonObject view = copy(reservation, "damageReports", "doors");
        String status = status(reservation);
        int buffer = number("bufferMinutes");
        // The app calls a reservation that still holds "valid".
        view.addProperty("status", status.equals("completed") || status.equals("cancelled") ? status : "valid");
        view.addProperty("isDateChangable", status.equals("reserved"));
        view.addProperty("bufferedStartDate", format(time(reservation, "startDate").minusMinutes(buffer)));
        view.addProperty("bufferedEndDate", format(time(reservation, "endDate").plusMinutes(buffer)));
        JsonObject vehicle = byId("vehicles", integer(reservation, "vehicleID"));
        view.add("vehicle", vehicleView(vehicle));
        view.add("location", locationView(location(vehicle)));
        view.add("startLocation", locationView(byId("locations", integer(reservation, "startLocationID"))));
        view.add("endLocation", locationView(byId("locations", integer(reservation, "endLocationID"))));
        return view;
    }

    /**
     * The member's running reservation, else the member's next valid one: a running one starts
     * before any that has not started, so the earliest start of the two kinds.
     */
    JsonObject activeReservation(JsonObject member) {
        return ofMember("reservations", member).stream()
                .filter(reservation -> status(reservation).equals("active") || status(reservation).equals("reserved"))
                .min(Comparator.comparing(reservation -> time(reservation, "startDate"))).orElse(null);
    }

    /** The vehicle's drive buttons and endpoints; a locateVehicle button gets the vehicle's location. */
    JsonObject drive(JsonObject vehicle) {
        JsonObject drive = vehicle.getAsJsonObject("drive").deepCopy();
        for (JsonObject button : objects(drive.getAsJsonArray("buttons"))) {
            if ("locateVehicle".equals(str(button, "action"))) {
                button.add("meta", object("latitude", location(vehicle).get("latitude")));
                button.getAsJsonObject("meta").add("longitude", location(vehicle).get("longitude"));
            }
        }
        return drive;
    }

    List<String> doorCommands(JsonObject vehicle) {
        return objects(drive(vehicle).getAsJsonArray("buttons")).stream()
                .filter(button -> "door".equals(str(button, "type")))
                .map(button -> str(button, "command")).collect(Collectors.toList());
    }

    // Schedules and prices

    /**
     * What the vehicle is doing over [from, to): busy when a reservation that is not cancelled
     * overlaps it, the status of an overlapping blocked period, or else available.
     */
    String statusBetween(JsonObject vehicle, LocalDateTime from, LocalDateTime to) {
        for (JsonObject reservation : where("reservations", "vehicleID", id(vehicle))) {
            if (!status(reservation).equals("cancelled") && overlaps(reservation, "startDate", "endDate", from, to)) {
                return "busy";
            }
        }
        JsonArray periods = vehicle.has("blocked") ? vehicle.getAsJsonArray("blocked") : new JsonArray();
        for (JsonObject blocked : objects(periods)) {
            if (overlaps(blocked, "from", "to", from, to)) {
                return str(blocked, "status");
            }
        }
        return "available";
    }

    private static boolean overlaps(JsonObject period, String start, String end, LocalDateTime from, LocalDateTime to) {
        return time(period, start).isBefore(to) && time(period, end).isAfter(from);
    }

    /** Slot start ("yyyy-MM-dd HH:mm") to status, for every slot from the start of today on. */
    JsonObject schedule(JsonObject vehicle) {
        JsonObject slots = new JsonObject();
        int minutes = number("slotMinutes");
        LocalDateTime slot = LocalDate.now().atStartOfDay();
        LocalDateTime end = slot.plusDays(number("scheduleDays"));
        for (; slot.isBefore(end); slot = slot.plusMinutes(minutes)) {
            slots.addProperty(SLOT.format(slot), statusBetween(vehicle, slot, slot.plusMinutes(minutes)));
        }
        return slots;
    }

    /**
     * The vehicle's price for [start, end), in whole hours: 30-day months and weeks at the monthly
     * and weekly prices where the vehicle has them, then days, then the hours left, each day and
     * hour at its weekday or weekend price, and the hours left never above the price of a day.
     */
    double rentalPrice(JsonObject vehicle, LocalDateTime start, LocalDateTime end) {
        JsonObject prices = vehicle.getAsJsonObject("pricing").getAsJsonObject("standard");
        long hours = Math.max(1, (Duration.between(start, end).toMinutes() + 59) / 60);
        LocalDateTime at = start;
        double total = 0;
        for (; prices.has("monthly") && hours >= 720; hours -= 720, at = at.plusDays(30)) {
            total += prices.get("monthly").getAsDouble();
        }
        for (; prices.has("weekly") && hours >= 168; hours -= 168, at = at.plusDays(7)) {
            total += prices.get("weekly").getAsDouble();
        }
        for (; hours >= 24; hours -= 24, at = at.plusDays(1)) {
            total += price(prices, "daily", at);
        }
        double rest = 0;
        for (int hour = 0; hour < hours; hour++) {
            rest += price(prices, "hourly", at.plusHours(hour));
        }
        return total + Math.min(rest, hours > 0 ? price(prices, "daily", at) : 0);
    }

    private static double price(JsonObject prices, String kind, LocalDateTime at) {
        boolean weekend = at.getDayOfWeek() == DayOfWeek.SATURDAY || at.getDayOfWeek() == DayOfWeek.SUNDAY;
        return prices.getAsJsonObject(kind).get(weekend ? "weekends" : "weekdays").getAsDouble();
    }

    /** The delivery price between two districts, or null when there is no delivery between them. */
    Integer deliveryCost(int from, int to) {
        for (JsonElement element : setting("delivery").getAsJsonArray("costs")) {
            JsonArray districts = element.getAsJsonObject().getAsJsonArray("districts");
            int a = districts.get(0).getAsInt();
            int b = districts.get(1).getAsInt();
            if ((a == from && b == to) || (a == to && b == from)) {
                return integer(element.getAsJsonObject(), "price");
            }
        }
        return null;
    }

    /** Delivery needs a model that allows it and a city that offers it. */
    boolean deliverable(JsonObject vehicle) {
        JsonObject model = byId("models", integer(vehicle, "modelID"));
        JsonObject city = byId("cities", integer(location(vehicle), "cityID"));
        return "yes".equals(str(model, "deliveryEnabled")) && "yes".equals(str(city, "isDeliveryEnabled"));
    }

    /** The member's credits that can still be spent, soonest to expire first. */
    List<JsonObject> usableCredits(JsonObject member) {
        return ofMember("credits", member).stream()
                .filter(credit -> "active".equals(str(credit, "status"))
                        && credit.get("availableAmount").getAsDouble() > 0
                        && time(credit, "expirationDate").isAfter(LocalDateTime.now()))
                .sorted(Comparator.comparing(credit -> str(credit, "expirationDate"))).collect(Collectors.toList());
    }

    double availableCredits(JsonObject member) {
        return usableCredits(member).stream().mapToDouble(credit -> credit.get("availableAmount").getAsDouble()).sum();
    }

    void spendCredits(JsonObject member, double amount) {
        for (JsonObject credit : usableCredits(member)) {
            double available = credit.get("availableAmount").getAsDouble();
            double spent = Math.min(available, amount);
            credit.addProperty("availableAmount", money(available - spent));
            credit.addProperty("usedAmount", money(credit.get("usedAmount").getAsDouble() + spent));
            amount -= spent;
        }
    }

    /** Campaigns that are active and running now. */
    List<JsonObject> currentCampaigns() {
        String now = now();
        return all("campaigns").stream().filter(campaign -> "active".equals(str(campaign, "status"))
                && str(campaign, "startDate").compareTo(now) <= 0
                && (str(campaign, "finishDate") == null || str(campaign, "finishDate").compareTo(now) > 0))
                .collect(Collectors.toList());
    }

    /**
     * The "included" part of a price answer: what can be added to the reservation and the prices.
     * The rental comes from the vehicle's pricing, each delivery district adds the delivery price
     * from or back to the vehicle's district, and the credits asked for are taken off, up to what
     * the member has and what the reservation costs.
     */
    JsonObject quote(JsonObject member, JsonObject vehicle, LocalDateTime start, LocalDateTime end,
                     Integer startDistrict, Integer endDistrict, double credits) {
        check(vehicle != null, 404, "Vehicle not found.");
        check(start != null && end != null, 400, "Please choose when the reservation starts and ends.");
        check(end.isAfter(start), 400, "The reservation must end after it starts.");
        check(statusBetween(vehicle, start, end).equals("available"), 999,
                "The vehicle is not available at the chosen time.");
        double rental = rentalPrice(vehicle, start, end);
        double delivery = 0;
        for (Integer district : new Integer[] {startDistrict, endDistrict}) {
            if (district == null) {
                continue;
            }
            Integer from = integer(location(vehicle), "districtID");
            Integer cost = deliverable(vehicle) ? deliveryCost(from, district) : null;
            check(cost != null, 400, "The vehicle cannot be delivered to this district.");
            delivery += cost;
        }
        double used = Math.min(Math.max(0, credits), Math.min(availableCredits(member), rental + delivery));

        JsonObject availability = new JsonObject();
        boolean campaign = currentCampaigns().stream()
                .anyMatch(running -> "reservation".equals(str(running, "useType")));
        availability.addProperty("vehicle", true);
        availability.addProperty("teleport", "yes".equals(str(location(vehicle), "isTeleportEnabled")));
        availability.addProperty("startDelivery", deliverable(vehicle));
        availability.addProperty("endDelivery", deliverable(vehicle));
        availability.addProperty("campaign", campaign);
        availability.addProperty("credits", availableCredits(member) > 0);
        JsonObject prices = new JsonObject();
        prices.addProperty("rental", round(rental));
        prices.addProperty("delivery", round(delivery));
        prices.addProperty("credits", round(used));
        prices.addProperty("display", round(rental + delivery - used));
        JsonObject included = object("availability", availability);
        included.add("calculation", object("prices", prices));
        return included;
    }

    // Small helpers

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static Integer integer(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    /** Turns the request down with code and message unless the condition holds. */
    static void check(boolean condition, int code, String message) {
        if (!condition) {
            throw new Refusal(code, message);
        }
    }

    /** An object with one key. */
    static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    static List<JsonObject> objects(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList());
    }

    static int id(JsonObject object) {
        return object.get("id").getAsInt();
    }

    static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    /** A copy without the given keys; null stays null. */
    static JsonObject copy(JsonObject object, String... without) {
        if (object == null) {
            return null;
        }
        JsonObject copy = object.deepCopy();
        for (String key : without) {
            copy.remove(key);
        }
        return copy;
    }

    static String now() {
        return format(LocalDateTime.now());
    }

    static String format(LocalDateTime time) {
        return DATE_TIME.format(time);
    }

    static LocalDateTime time(JsonObject object, String key) {
        return time(str(object, key));
    }

    /** A date and time in one of the forms the app sends, or null. */
    static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.trim(), INPUT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A date in one of the forms the app sends, or null. */
    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), INPUT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
