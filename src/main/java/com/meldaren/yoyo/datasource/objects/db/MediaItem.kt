/*
 * Groups four nullable string variants of one media item.
 */
package com.meldaren.yoyo.datasource.objects.db

data class MediaItem(
    val list: String?,
    val grid: String?,
    val show: String?,
    val view: String?
)
