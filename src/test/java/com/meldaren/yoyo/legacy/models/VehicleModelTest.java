/*
 * Checks VehicleModel, LocationModel and ModelModel after vehicles are fetched and saved: vehicles
 * listed by id and by sort option, each vehicle's location, fee and term, and the locations and
 * models the filter screens read. saveAllVehicles fetches the five vehicles, saves them and waits
 * for VehiclesUpdatedEvent before any read. Saving the vehicles of one location replaces the
 * vehicle list but leaves the saved locations alone, and an empty save changes nothing yet still
 * posts the update event.
 */
package com.meldaren.yoyo.legacy.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Location;
import com.meldaren.yoyo.legacy.dao.Model;
import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.meldaren.yoyo.legacy.events.ModelsLoadedEvent;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;
import com.meldaren.yoyo.legacy.events.VehiclesUpdatedEvent;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Vehicles as the vehicle screens load and save them, with their locations, and the lists the
 * filter and detail screens read.
 */
public class VehicleModelTest extends LegacyTestBase {

    /**
     * Returns only after VehiclesUpdatedEvent, so the lists read by the tests already hold the
     * saved rows.
     */
    private VehicleModel saveAllVehicles() throws InterruptedException {
        VehicleModel model = new VehicleModel(mActivity);
        model.saveVehicles(loadVehicles());
        await(VehiclesUpdatedEvent.class);
        return model;
    }

    @Test
    public void savedVehicles_areListedWithTheirLocation() throws Exception {
        VehicleModel model = saveAllVehicles();

        assertEquals(Arrays.asList(101L, 102L, 103L, 104L, 105L), map(model.list(), Vehicle::getId));
        Vehicle zoe = model.findById(104);
        assertEquals("Beşiktaş Teleport Station", zoe.getLocation().getName());
        // The distance fee is the one of the vehicle's own fuel; any term but "long" is hourly.
        assertEquals(0.60f, zoe.getDistanceFee(), 0.001f);
        assertTrue(zoe.getIsShortTerm());
        // An id that was never saved gives null rather than an exception.
        assertNull(model.findById(999));

        // The five vehicles share three locations, asserted here in name order.
        assertEquals(Arrays.asList("Berlin Mitte Station", "Beşiktaş Teleport Station", "Kadıköy Station"),
                map(new LocationModel(mActivity).list(), Location::getName));
    }

    @Test
    public void list_sortsByTheChosenOption() throws Exception {
        VehicleModel model = saveAllVehicles();

        // Each option number yields its own order of the same five ids.
        assertEquals(Arrays.asList(102L, 101L, 104L, 103L, 105L), map(model.list(1), Vehicle::getId));
        assertEquals(Arrays.asList(105L, 102L, 101L, 104L, 103L), map(model.list(4), Vehicle::getId));
        assertEquals(Arrays.asList(105L, 104L, 102L, 101L, 103L), map(model.list(5), Vehicle::getId));
    }

    @Test
    public void locationVehicles_replaceTheVehicles_butKeepTheLocations() throws Exception {
        VehicleModel model = saveAllVehicles();

        // Fetches only the vehicles at location 2; the event echoes that id, and saving it leaves
        // 102 and 104.
        model.loadLocationVehicles(mActivity, 2);
        VehiclesLoadedEvent event = await(VehiclesLoadedEvent.class);
        assertEquals(2, event.locationId);
        model.saveVehicles(event.vehicles);
        await(VehiclesUpdatedEvent.class);
        assertEquals(Arrays.asList(102L, 104L), map(model.list(), Vehicle::getId));
        // All three locations from the first save remain after the vehicle list is replaced.
        assertEquals(3, new LocationModel(mActivity).list().size());

        // An empty answer keeps the vehicles but still tells the screens to refresh.
        model.saveVehicles(Collections.emptyList());
        await(VehiclesUpdatedEvent.class);
        assertEquals(Arrays.asList(102L, 104L), map(model.list(), Vehicle::getId));
    }

    @Test
    public void filterScreens_listTeleportLocationsAndModelsByBrand() throws Exception {
        saveAllVehicles();
        // Location 2 is the only teleport location among the three saved.
        assertEquals(Collections.singletonList(2L),
                map(new LocationModel(mActivity).listTeleportLocations(), Location::getId));

        new YoyoService().loadModels(mActivity, LocaleHelper.getLocaleString(mActivity));
        ModelModel models = new ModelModel(mActivity);
        models.saveModels(await(ModelsLoadedEvent.class).models);
        assertEquals(5, models.list().size());
        // Five models are saved; brand 1 has models 11 and 12.
        assertEquals(Arrays.asList(11L, 12L), map(models.listByBrandId(1), Model::getId));
    }
}
