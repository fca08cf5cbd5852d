/*
 * Converts the API's active-reservation buttons and endpoints into local records, copying each
 * field as it is.
 */
package com.meldaren.yoyo.datasource.objects.db

import com.meldaren.yoyo.datasource.objects.api.ActiveReservation

/**
 * The caller passes the reservation id, since the button has none; id stays at its default 0, and
 * a null location stays null.
 */
fun ActiveReservation.Drive.Button.db(reservationId: Int): DriveButton =
    DriveButton(
        reservationId = reservationId,
        type = type,
        location = location?.db(),
        url = url,
        deeplink = deeplink,
        text = text,
        command = command,
        action = action,
    )

fun ActiveReservation.Drive.Button.Location.db(): DriveButtonCoordinates =
    DriveButtonCoordinates(
        latitude = latitude,
        longitude = longitude,
    )

/**
 * Follows the button pattern: the caller passes the reservation id, id stays 0, and missing
 * authentication becomes null.
 */
fun ActiveReservation.Drive.Endpoint.db(reservationId: Int): DriveEndpoint =
    DriveEndpoint(
        reservationId = reservationId,
        type = type,
        priority = priority,
        endpoint = endpoint,
        authentication = authentication?.db(),
    )

fun ActiveReservation.Drive.Endpoint.Authentication.db(): DriveEndpointAuthentication =
    DriveEndpointAuthentication(
        type = type,
        token = token,
    )
