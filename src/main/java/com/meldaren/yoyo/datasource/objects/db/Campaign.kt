/*
 * Holds one campaign in its db form, built by ApiCampaign.db, with optional price, notes, html and
 * media but required urls.
 */
package com.meldaren.yoyo.datasource.objects.db

import java.util.Date

/**
 * position is the order index passed to the mapper, not a value read from the api object.
 */
data class Campaign(
    val id: Int,
    val position: Int,
    val name: String,
    val alias: String,
    val slug: String,
    val requirements: String,
    val description: String,
    val tags: String,
    val status: String,
    val displayStatus: String,
    val useType: String,
    val createdAt: Date,
    val updatedAt: Date,
    val purchaseOptions: String,
    val price: String?,
    val emailNotes: String?,
    val html: String?,
    val media: ContentMedia?,
    val urls: ContentUrls
)
