/*
 * Checks that CommonModel stores the common data fetched through YoyoService.loadCommon and reads
 * it back: filters by type, names by tag, and regions with their endpoint, web URL, currency and
 * languages. Each test builds a fresh CommonModel, fetches a CommonResponse with loadCommon and
 * passes it to saveCommonData before reading. Saving the same response twice, or saving null after
 * it, must leave the data as one save left it.
 */
package com.meldaren.yoyo.legacy.models;

import static org.junit.Assert.assertEquals;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.dao.Region;
import com.meldaren.yoyo.legacy.dao.RegionLanguage;
import com.meldaren.yoyo.legacy.events.CommonLoadedEvent;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.util.Arrays;
import java.util.List;

import org.gallara.yoyo.api.response.CommonResponse;
import org.junit.Test;

/**
 * The common data (filters, regions, languages) as the intro screen loads and saves it, and as the
 * filter, vehicle and language screens read it.
 */
public class CommonModelTest extends LegacyTestBase {

    /**
     * Starts the load and returns the response carried by the CommonLoadedEvent that await hands
     * back; the second argument is passed as null.
     */
    private CommonResponse loadCommon() throws InterruptedException {
        new YoyoService().loadCommon(mActivity, null, LocaleHelper.getLocaleString(mActivity));
        return await(CommonLoadedEvent.class).response;
    }

    @Test
    public void savedFilters_areListedByType_andSavingAgainReplacesThem() throws Exception {
        CommonModel model = new CommonModel(mActivity);
        CommonResponse response = loadCommon();
        model.saveCommonData(response);
        // The second save of the same response lets the lists below show that saving replaces
        // rows, so each tag appears once, not twice.
        model.saveCommonData(response);

        assertEquals(Arrays.asList("city", "family", "comfort", "green"), map(model.listTags(), Filter::getTag));
        assertEquals(Arrays.asList("gas", "diesel", "hybrid", "electrical"), map(model.listFuelTypes(), Filter::getTag));
        assertEquals(Arrays.asList("manual", "automatic"), map(model.listGearTypes(), Filter::getTag));
        // The vehicle screen names a vehicle's tags by type; an unknown tag stays as it is.
        assertEquals("Automatic", model.getNameByTag("automatic", "gearType"));
        assertEquals("Economy", model.getNameByTag("economy", "category"));
        // "lpg" is not among the four fuel types listed above, so it comes back unchanged.
        assertEquals("lpg", model.getNameByTag("lpg", "fuelType"));
    }

    @Test
    public void savedRegions_listTheirLanguages_andKeepTheirUrls() throws Exception {
        CommonModel model = new CommonModel(mActivity);
        model.saveCommonData(loadCommon());

        assertEquals(2, model.listRegions().size());
        Region germany = model.findRegionByCode("DE");
        assertEquals(mServer.url(), germany.getEndpoint());
        assertEquals(mServer.url(), germany.getWebUrl());
        assertEquals("EUR", germany.getCurrency());

        List<String> languages = map(model.listRegionLanguages(germany.getId()),
                (RegionLanguage link) -> link.getLanguage().getName());
        // sort(null) orders the names naturally, so the check does not rest on the order of the
        // language links.
        languages.sort(null);
        assertEquals(Arrays.asList("Deutsch", "English"), languages);
    }

    @Test
    public void nullResponse_keepsTheStoredData() throws Exception {
        CommonModel model = new CommonModel(mActivity);
        model.saveCommonData(loadCommon());
        model.saveCommonData(null);

        assertEquals(4, model.listTags().size());
        assertEquals(2, model.listRegions().size());
    }
}
