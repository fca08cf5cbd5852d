/*
 * Models a campaign parsed from JSON with Gson, where @SerializedName maps keys such as categoryID
 * and benefitIDs onto camel-case properties. Campaign holds an optional Validation, which carries
 * form Fields and Update entries that each wrap a Member.
 */
package com.meldaren.yoyo.datasource.objects.api

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Campaign-level benefitIds is one String, while Validation.benefitIds reads the same JSON key as
 * a list of Int, so the two levels expect different JSON shapes.
 */
data class Campaign(
    val id: Int,
    val name: String,
    val alias: String,
    val slug: String,
    val requirements: String,
    val description: String,
    val tags: String,
    val image: String,
    val image2: String?,
    val status: String,
    val displayStatus: String,
    val useType: String,
    @SerializedName("categoryID") val categoryId: Int,
    val creationDate: Date,
    val updateDate: Date,
    val startDate: Date,
    val finishDate: Date?,
    val expireDate: Date?,
    val validation: Validation?,
    @SerializedName("benefitIDs") val benefitIds: String?,
    val purchaseOptions: String,
    val price: String?,
    val emailNotes: String?,
    val category: ContentCategory,
    val isArrangedBefore: Boolean,
    val media: List<ContentMedia>?,
    val urls: ContentUrls,
    val webView: String?
)
{
    /**
     * Validation is a plain class, so Campaign equality compares it by reference, not field by
     * field.
     */
    class Validation(
        val type: String?,
        val input: String?,
        val fields: List<Field>?,
        val format: String?,
        val endPoint: String?,
        val response: String?,
        val accept: String?,
        @SerializedName("update") val updates: List<Update>?,
        @SerializedName("benefitIDs") val benefitIds: List<Int>?
    )
    {
        /**
         * The length limits come from lower-case JSON keys and stay null when absent.
         */
        data class Field(
            val label: String?,
            val name: String?,
            val placeholder: String?,
            val type: String?,
            @SerializedName("maxlength") val maxLength: Int?,
            @SerializedName("minlength") val minLength: Int?
        )

        data class Update(
            val member: Member?
        )
        {
            data class Member(
                val campaign: String?
            )
        }
    }
}
