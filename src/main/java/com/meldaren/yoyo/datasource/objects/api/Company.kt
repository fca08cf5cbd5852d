/*
 * Holds a company record in which only the id is required, and builds one from a CompanyResponse.
 */
package com.meldaren.yoyo.datasource.objects.api

import java.util.Date

import org.gallara.yoyo.api.response.CompanyResponse

data class Company(
    val id: Int,
    val name: String? = null,
    val legalName: String? = null,
    val type: String? = null,
    val billingAddress: String? = null,
    val taxNumber: String? = null,
    val taxOffice: String? = null,
    val updatedAt: Date? = null
)

/**
 * Arguments are positional, and several parameters are String?, so reordering the constructor
 * would swap values without a compile error.
 */
fun CompanyResponse.convert(): Company = Company(id, name, legalName, type, billingAddress, taxNumber, taxOffice, updatedAt)
