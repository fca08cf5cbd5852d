package com.meldaren.yoyo.datasource.objects.api

/**
 * API 응답의 데이터 부분
 */
data class News(
    val announcements: List<Announcement>,
    val campaigns: List<Campaign>,
    val welcome: WelcomeMessage?
)
