/*
 * Groups the view, grid and list media variants of a content item.
 */
package com.meldaren.yoyo.datasource.objects.api

data class ContentMedia(val view: ContentMediaItem, val grid: ContentMediaItem, val list: ContentMediaItem)
