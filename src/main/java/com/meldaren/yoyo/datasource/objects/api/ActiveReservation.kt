/*
 * App-side model of the active reservation reply, built by the convert extensions in
 * ActiveReservationKt. Every field except success and code defaults to null, so a reply without
 * reservation data or included drive details still forms a valid object.
 */
package com.meldaren.yoyo.datasource.objects.api

data class ActiveReservation(
    val success: Boolean,
    val code: Int,
    val data: Reservation? = null,
    val included: Included? = null,
) {
    data class Included(
        val drive: Drive? = null,
    )

    data class Drive(
        val buttons: List<Button>? = null,
        val endpoints: List<Endpoint>? = null,
    ) {
        data class Button(
            val type: String? = null,
            val action: String? = null,
            val command: String? = null,
            val text: String? = null,
            val deeplink: String? = null,
            val url: String? = null,
            val location: Location? = null,
        ) {
            /**
             * Coordinates stay strings as received; nothing here parses them into numbers.
             */
            data class Location(
                val longitude: String? = null,
                val latitude: String? = null,
            )

        }

        data class Endpoint(
            val authentication: Authentication? = null,
            val endpoint: String? = null,
            val priority: Int? = null,
            val type: String? = null,
        ) {
            /**
             * Token and type are copied through as given, with no checks.
             */
            data class Authentication(
                val token: String? = null,
                val type: String? = null,
            )

        }
    }
}
