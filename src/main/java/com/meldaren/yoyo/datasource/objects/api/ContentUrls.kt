/*
 * Holds the normal, secure and share URLs of a content item.
 */
package com.meldaren.yoyo.datasource.objects.api

data class ContentUrls(val normal: String, val secure: String, val share: String)
