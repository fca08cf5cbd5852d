/*
 * Holds a brand by its id, where name and status may be null.
 */
package com.meldaren.yoyo.datasource.objects.api

data class Brand(
    val id: Int,
    val name: String? = null,
    val status: String? = null)
