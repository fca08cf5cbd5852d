package com.meldaren.yoyo.legacy.events;

/**
 * The filter selection changed in FilterDialogFragment. Subscribers read the store again.
 */
public class FilterUpdatedEvent {
}
