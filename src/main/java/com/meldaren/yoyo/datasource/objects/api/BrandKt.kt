/*
 * Turns a BrandResponse into a Brand by copying its id, name and status.
 */
@file:JvmName("BrandKt")

package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.BrandResponse

fun BrandResponse.convert() = Brand(
    id,
    name,
    status
)
