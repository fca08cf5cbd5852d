/*
 * Maps the API library's ActiveReservationResponse tree onto the app's ActiveReservation model,
 * one convert extension per nested type, each calling the next for its children. A missing branch
 * stays null through ?. and isSuccess becomes success. The JvmName keeps Java callers seeing these
 * functions on ActiveReservationKt.
 */
@file:JvmName("ActiveReservationKt")

package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.ActiveReservationResponse
import org.gallara.yoyo.api.response.ActiveReservationResponse.Drive
import org.gallara.yoyo.api.response.ActiveReservationResponse.Drive.Button
import org.gallara.yoyo.api.response.ActiveReservationResponse.Drive.Button.Location
import org.gallara.yoyo.api.response.ActiveReservationResponse.Drive.Endpoint
import org.gallara.yoyo.api.response.ActiveReservationResponse.Drive.Endpoint.Authentication
import org.gallara.yoyo.api.response.ActiveReservationResponse.Included

fun ActiveReservationResponse.convert(): ActiveReservation {
    return ActiveReservation(isSuccess, code, data?.convert(), included?.convert())
}

fun Included.convert(): ActiveReservation.Included {
    return ActiveReservation.Included(drive?.convert())
}

fun Drive.convert(): ActiveReservation.Drive {
    // A null list stays null and an empty one maps to empty, but each element goes through !!, so
    // a list holding a null button or endpoint throws NullPointerException.
    return ActiveReservation.Drive(buttons?.map { it!!.convert() }, endpoints?.map { it!!.convert() })
}

fun Endpoint.convert(): ActiveReservation.Drive.Endpoint {
    return ActiveReservation.Drive.Endpoint(authentication?.convert(), endpoint, priority, type)
}

fun Authentication.convert(): ActiveReservation.Drive.Endpoint.Authentication {
    return ActiveReservation.Drive.Endpoint.Authentication(token, type)
}

fun Button.convert(): ActiveReservation.Drive.Button {
    return ActiveReservation.Drive.Button(
        type,
        action,
        command,
        text,
        deeplink,
        url,
        location?.convert()
    )
}

fun Location.convert(): ActiveReservation.Drive.Button.Location {
    return ActiveReservation.Drive.Button.Location(longitude, latitude)
}
