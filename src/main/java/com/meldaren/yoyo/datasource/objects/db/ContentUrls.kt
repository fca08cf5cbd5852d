/*
 * Holds the normal, secure and share urls copied from the api object.
 */
package com.meldaren.yoyo.datasource.objects.db

data class ContentUrls(
    val normal: String,
    val secure: String,
    val share: String
)
