/*
 * Keeps one url string per image variant: view, grid and list.
 */
package com.meldaren.yoyo.datasource.objects.db

data class ContentMedia(
    val view: String,
    val grid: String,
    val list: String
)
