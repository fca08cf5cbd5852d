/*
 * Welcome message record; id defaults to 1, and every other field is nullable.
 */
package com.meldaren.yoyo.datasource.objects.db

data class WelcomeMessage(
    val id: Int = 1,
    val layout: Int?,
    val title: String?,
    val text: String?,
    val button: String?,
    val deeplink: String?,
    val background: String?,
    val image: String?,
    val url: String?
)
