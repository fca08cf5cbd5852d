/*
 * Holds a color record in which only the id is required, and builds one from a ColorResponse field
 * by field.
 */
package com.meldaren.yoyo.datasource.objects.api

import java.util.Date

import org.gallara.yoyo.api.response.ColorResponse

data class Color (
    val id: Int,
    val name: String? = null,
    val code: String? = null,
    val image: String? = null,
    val startDate: Date? = null,
    val modelId: Int? = null,
    val status: String? = null,
    val isArrangedBefore: Boolean = false
)

/**
 * Arguments are positional, so their order must match the constructor's order.
 */
fun ColorResponse.convert(): Color = Color(id, name, code, image, startDate, modelId, status, isArrangedBefore)
