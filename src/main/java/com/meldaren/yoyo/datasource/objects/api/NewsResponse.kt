package com.meldaren.yoyo.datasource.objects.api

/**
 * API 응답 전체 구조
 */
data class NewsResponse(
    val success: Boolean,
    val code: Int,
    val data: News?,
    val message: String?
)
