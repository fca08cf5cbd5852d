/*
 * Groups four nullable media items, each of which may be absent.
 */
package com.meldaren.yoyo.datasource.objects.db

data class Media(
    val profile: MediaItem?,
    val frontal: MediaItem?,
    val cross: MediaItem?,
    val interior: MediaItem?
)
