/*
 * Fetches map locations with the static MapLocationModel.loadLocations, which is answered by four
 * LocationsLoadedEvents, saves each with the type it carries, then lists the saved locations by
 * type. Each of the four types gets its own ids.
 */
package com.meldaren.yoyo.legacy.models;

import static org.junit.Assert.assertEquals;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.dao.MapLocation;
import com.meldaren.yoyo.legacy.events.LocationsLoadedEvent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The map's locations, loaded for each marker type and listed by type as the map screen does. */
public class MapLocationModelTest extends LegacyTestBase {

    @Test
    public void locationsOfEachType_areListedByThatType() throws Exception {
        MapLocationModel model = new MapLocationModel(mActivity);
        MapLocationModel.loadLocations(mActivity, 41.0, 29.0);
        // Four events, one per marker type; saving each with event.type keeps the result
        // independent of the order they arrive in.
        for (int i = 0; i < 4; i++) {
            LocationsLoadedEvent event = await(LocationsLoadedEvent.class);
            model.saveLocations(event.locations, event.type);
        }

        assertEquals(Arrays.asList(1L, 2L, 3L), map(model.listByType("location"), MapLocation::getId));
        assertEquals(Collections.singletonList(4L), map(model.listByType("gasStation"), MapLocation::getId));
        assertEquals(Collections.singletonList(5L), map(model.listByType("electricStation"), MapLocation::getId));
        assertEquals(Collections.singletonList(6L), map(model.listByType("parkingSpot"), MapLocation::getId));
    }
}
