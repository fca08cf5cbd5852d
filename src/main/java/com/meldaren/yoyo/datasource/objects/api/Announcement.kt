/*
 * Holds one announcement's text, status, category, dates, media and links, in the shape Gson maps
 * from JSON.
 */
package com.meldaren.yoyo.datasource.objects.api

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key categoryID is read into categoryId; media and webView are the only fields declared
 * nullable.
 */
data class Announcement(
    val id: Int,
    val title: String,
    val alias: String,
    val slug: String,
    val excerpt: String,
    val body: String,
    val tags: String,
    val image: String,
    val status: String,
    @SerializedName("categoryID") val categoryId: Int,
    val creationDate: Date,
    val updateDate: Date,
    val publishingDate: Date,
    val category: ContentCategory,
    val isArrangedBefore: Boolean,
    val media: List<ContentMedia>?,
    val urls: ContentUrls,
    val webView: String?
)
