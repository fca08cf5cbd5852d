/*
 * Extension functions copy a PricingResponse tree field by field into the matching Pricing tree,
 * with each level calling the convert of the level below.
 */
@file:JvmName("PricingKt")

package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.PricingResponse

fun PricingResponse.convert() = Pricing(
    standard = standard?.convert(),
    term = term,
)

/**
 * Safe calls leave a missing nested object null, and weekly and monthly are copied as is.
 */
fun PricingResponse.Standard.convert() = Pricing.Standard(
    hourly = hourly?.convert(),
    daily = daily?.convert(),
    nightly = nightly?.convert(),
    weekly = weekly,
    monthly = monthly,
    distance = distance?.convert(),
)

fun PricingResponse.Standard.Item.convert() = Pricing.Standard.Item(
    weekdays = weekdays,
    weekends = weekends,
)

fun PricingResponse.Standard.Distance.convert() = Pricing.Standard.Distance(
    gas = gas,
    diesel = diesel,
    electric = electric,
    hybrid = hybrid,
)
