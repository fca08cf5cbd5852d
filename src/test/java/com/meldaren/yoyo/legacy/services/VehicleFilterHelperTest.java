package com.meldaren.yoyo.legacy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Model;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The filter choices of the filter screens, and the vehicle query they make once applied (answered
 * by the stand-in server from its vehicles 101 to 105).
 */
public class VehicleFilterHelperTest extends LegacyTestBase {

    private final VehicleFilterHelper mHelper = VehicleFilterHelper.getInstance();

    private List<Long> loadIds() throws InterruptedException {
        return map(loadVehicles(), vehicle -> (long) vehicle.getId());
    }

    private static Filter filter(String tag, String type) {
        return new Filter(null, tag, tag, type);
    }

    private static Location location(long id) {
        return new Location(id, "Station " + id, 41.0, 29.0, 0, 34L, false);
    }

    @Test
    public void addRemove_keepsOneOfEachChoice() {
        Filter electric = filter("electrical", "fuelType");
        mHelper.addRemoveFilter(electric, VehicleFilterHelper.TYPE_FUEL, true);
        mHelper.addRemoveFilter(electric, VehicleFilterHelper.TYPE_FUEL, true);
        assertEquals(1, mHelper.getFilter(VehicleFilterHelper.TYPE_FUEL).size());
        assertFalse(mHelper.checkIfHasFilter(electric, VehicleFilterHelper.TYPE_GEAR));
        mHelper.addRemoveFilter(electric, VehicleFilterHelper.TYPE_FUEL, false);
        assertFalse(mHelper.checkIfHasFilters());

        // Locations count by id, whichever object stands for them.
        mHelper.addRemoveFilter(location(2), true);
        mHelper.addRemoveFilter(location(2), true);
        assertEquals(1, mHelper.getLocationFilter().size());
        mHelper.addRemoveFilter(location(2), false);
        assertFalse(mHelper.checkIfHasFilter(location(2)));

        // One sort is chosen at a time, deselecting leaves none, and a sort is not a filter.
        mHelper.addRemoveFilter(VehicleFilterHelper.SORT_VEHICLE_NAME, true);
        assertTrue(mHelper.checkIfHasFilter(VehicleFilterHelper.SORT_VEHICLE_NAME));
        assertFalse(mHelper.checkIfHasFilters());
        mHelper.addRemoveFilter(VehicleFilterHelper.SORT_VEHICLE_NAME, false);
        assertFalse(mHelper.checkIfHasFilter(VehicleFilterHelper.SORT_DISTANCE));

        mHelper.setTeleport(true);
        assertTrue(mHelper.checkIfHasFilters());
        mHelper.clearFilters();
        assertFalse(mHelper.checkIfHasFilters());
        assertEquals(VehicleFilterHelper.SORT_DISTANCE, mHelper.getSort());
    }

    @Test
    public void applyFilters_sendsTheChosenModelsFuelsLocationsAndTags() throws Exception {
        // The brand deep link selects all models of a brand (Renault: Clio 11 and Zoe 12).
        mHelper.addRemoveFilter(Arrays.asList(new Model(11L, "Clio", 1L, "Renault"),
                new Model(12L, "Zoe", 1L, "Renault")), true);
        assertEquals(Arrays.asList(101L, 104L), loadIds());

        mHelper.addRemoveFilter(filter("electrical", "fuelType"), VehicleFilterHelper.TYPE_FUEL, true);
        assertEquals(Collections.singletonList(104L), loadIds());

        mHelper.clearFilters();
        mHelper.addRemoveFilter(location(2), true);
        mHelper.addRemoveFilter(filter("family", "tag"), VehicleFilterHelper.TYPE_TAG, true);
        assertEquals(Collections.singletonList(102L), loadIds());

        // Cleared choices are sent as no restriction.
        mHelper.clearFilters();
        assertEquals(Arrays.asList(101L, 102L, 103L, 104L, 105L), loadIds());
    }

    @Test
    public void applyFilters_sendsTheFlagsAndTheDatePeriod() throws Exception {
        mHelper.setTeleport(true);
        assertEquals(Arrays.asList(102L, 104L), loadIds());

        mHelper.setTeleport(false);
        mHelper.setLongTerm(true);
        assertEquals(Arrays.asList(101L, 103L, 105L), loadIds());

        // Tomorrow 10:00 to 12:00, in the filter screen's day form: 101 is reserved until tomorrow
        // evening and 103 is in maintenance from 9:00 to 13:00.
        mHelper.setLongTerm(false);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.US).format(tomorrow.getTime());
        mHelper.setLocale(new Locale("tr", "TR"));
        mHelper.setHasDateFilter(true);
        mHelper.setStartDateDay(day);
        mHelper.setStartDateHour("10:00");
        mHelper.setEndDateDay(day);
        mHelper.setEndDateHour("12:00");
        assertEquals(Arrays.asList(102L, 104L, 105L), loadIds());
    }
}
