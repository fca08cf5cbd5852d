package com.meldaren.yoyo.legacy.models;

import static org.junit.Assert.assertEquals;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.dao.Credit;
import com.meldaren.yoyo.legacy.dao.Payment;
import com.meldaren.yoyo.legacy.events.CreditsLoadedEvent;
import com.meldaren.yoyo.legacy.events.CreditsUpdatedEvent;
import com.meldaren.yoyo.legacy.events.PaymentsLoadedEvent;
import com.meldaren.yoyo.legacy.events.PaymentsUpdatedEvent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The member's payments and credits as the account screen loads and saves them, and as the
 * payment and reservation detail screens list them.
 */
public class AccountModelTest extends LegacyTestBase {

    @Test
    public void payments_areSavedWithTheirEvent_andListedNewestFirst() throws Exception {
        PaymentModel model = new PaymentModel(mActivity);
        model.loadPayments(mActivity, "token-ayse");
        model.savePayments(await(PaymentsLoadedEvent.class).payments);
        await(PaymentsUpdatedEvent.class);

        assertEquals(Arrays.asList(9003L, 9002L, 9001L), map(model.list(), Payment::getId));
        assertEquals(Collections.singletonList(9002L), map(model.listByReservation(5001), Payment::getId));

        // Unlike credits, no answer clears the payments.
        model.savePayments(null);
        await(PaymentsUpdatedEvent.class);
        assertEquals(0, model.list().size());
    }

    @Test
    public void credits_areSavedWithTheirEventAndTotal_andAnEmptyAnswerKeepsThem() throws Exception {
        CreditModel model = new CreditModel(mActivity);
        model.loadCredits(mActivity, "token-ayse");
        CreditsLoadedEvent event = await(CreditsLoadedEvent.class);
        model.saveCredits(event.credits);
        await(CreditsUpdatedEvent.class);
        YoyoPreferences.saveCredits(mActivity, event.totals);

        // The expired credit counts in the list but not in what can be spent.
        assertEquals(110f, YoyoPreferences.getCredits(mActivity), 0.001f);
        assertEquals(Arrays.asList(7001L, 7002L, 7003L), map(model.listCredits(), Credit::getId));

        model.saveCredits(Collections.emptyList());
        await(CreditsUpdatedEvent.class);
        assertEquals(3, model.listActiveCredits().size());
    }
}
