/*
 * Holds one announcement's text fields, position, tags, status, and creation and update dates;
 * only html and media may be null.
 */
package com.meldaren.yoyo.datasource.objects.db

import java.util.Date

data class Announcement(
    val id: Int,
    val position: Int,
    val title: String,
    val alias: String,
    val slug: String,
    val excerpt: String,
    val body: String,
    val tags: String,
    val status: String,

    val createdAt: Date,

    val updatedAt: Date,
    val html: String?,
    val media: ContentMedia?,
    val urls: ContentUrls
)
