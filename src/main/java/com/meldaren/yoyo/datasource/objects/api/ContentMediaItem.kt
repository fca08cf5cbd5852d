/*
 * Wraps the single URL of one media variant of content.
 */
package com.meldaren.yoyo.datasource.objects.api

data class ContentMediaItem(val url: String)
