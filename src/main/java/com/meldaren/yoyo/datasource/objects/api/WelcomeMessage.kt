/*
 * Carries a welcome message's layout number, texts, deeplink, URL, background and image, every one
 * nullable.
 */
package com.meldaren.yoyo.datasource.objects.api

data class WelcomeMessage(
    val layout: Int?,
    val title: String?,
    val text: String?,
    val button: String?,
    val deeplink: String?,
    val background: String?,
    val image: String?,
    val url: String?
)
