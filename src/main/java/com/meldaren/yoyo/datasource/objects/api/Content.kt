/*
 * Maps the gallara API's content responses into this package's own model classes, with one
 * extension function per response type. Conversion runs top-down: a news response converts its
 * data, which converts each announcement and campaign and the welcome message. Those in turn
 * convert their category, media, URLs and campaign validation. Every function passes fields
 * positionally into a constructor and keeps their values, so nullable parts stay null instead of
 * becoming defaults.
 */
package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.AnnouncementResponse
import org.gallara.yoyo.api.response.CampaignResponse
import org.gallara.yoyo.api.response.Content

/**
 * A null data payload gives a null News, while success, code and message are still carried over.
 */
fun org.gallara.yoyo.api.response.content.NewsResponse.convert() = NewsResponse(this.success, this.code, this.data?.convert(), this.message)
fun org.gallara.yoyo.api.response.content.NewsResponse.Data.convert() = News(this.announcements.map { it.convert() }, this.campaigns.map { it.convert() }, this.welcomeMessage.convert())
fun org.gallara.yoyo.api.response.content.NewsResponse.WelcomeMessage.convert() = WelcomeMessage(this.layout, this.title, this.text, this.buttonText, this.deepLink, this.backgroundUrl, this.image, this.url)

/**
 * Arguments are positional, so their order must follow the Announcement constructor; swapping two
 * fields of the same type would compile and silently exchange their values. A missing mediaList
 * stays null and does not become an empty list.
 */
fun AnnouncementResponse.convert() = Announcement(
    this.id,
    this.title,
    this.alias,
    this.slug,
    this.excerpt,
    this.description,
    this.tags,
    this.image,
    this.status,
    this.categoryId,
    this.createdAt,
    this.updatedAt,
    this.publishingDate,
    this.category.convert(),
    this.isArrangedBefore,
    this.mediaList?.map { it.convert() },
    this.urls.convert(),
    this.webView
)

/**
 * Only validation and mediaList are mapped null-safely here; category and urls are converted
 * directly, so they must be non-null.
 */
fun CampaignResponse.convert(): Campaign {
    return Campaign(
        this.id,
        this.title,
        this.alias,
        this.slug,
        this.requirements,
        this.description,
        this.tags,
        this.image,
        this.image2,
        this.status,
        this.displayStatus,
        this.useType,
        this.categoryId,
        this.createdAt,
        this.updatedAt,
        this.startDate,
        this.finishDate,
        this.expireDate,
        this.validation?.convert(),
        this.benefitIDs,
        this.purchaseOptions,
        this.price,
        this.emailNotes,
        this.category.convert(),
        this.isArrangedBefore,
        this.mediaList?.map { it.convert() },
        this.urls.convert(),
        this.webView
    )
}

fun Content.Category.convert() = ContentCategory(
    this.id,
    this.name,
    this.alias,
    this.slug,
    this.status,
    this.creationDate,
    this.updateDate,
    this.isRelatedToVehicles,
    this.isRelatedToLocations,
    this.isRelatedToReservations,
    this.isRelatedToMembers,
    this.isRelatedToPayments
)

/**
 * Each of the three media variants is converted on its own, and only its url is copied.
 */
fun Content.Media.convert() = ContentMedia(this.view.convert(), this.grid.convert(), this.list.convert())
fun Content.Media.Item.convert() = ContentMediaItem(this.url)
/**
 * All three parameters are Strings, so a change in order would still compile but mix up normal,
 * secure and share.
 */
fun Content.Urls.convert() = ContentUrls(this.normal, this.secure, this.share)

/**
 * Fields and updates are mapped element by element, so an empty list gives an empty list.
 */
fun CampaignResponse.Validation.convert() = Campaign.Validation(
    this.type,
    this.input,
    this.fields.map { it.convert() },
    this.format,
    this.endPoint,
    this.response,
    this.accept,
    this.updates.map { it.convert() },
    this.benefitIds
)

fun CampaignResponse.Validation.Field.convert() = Campaign.Validation.Field(
    this.label,
    this.name,
    this.placeholder,
    this.type,
    this.maxLength,
    this.minLength
)

fun CampaignResponse.Validation.Update.convert() = Campaign.Validation.Update(
    this.member.convert()
)

fun CampaignResponse.Validation.Update.Member.convert() = Campaign.Validation.Update.Member(
    this.campaign
)
