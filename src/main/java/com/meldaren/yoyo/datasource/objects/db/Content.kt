/*
 * Converts api content objects into db objects through extension functions all named db. The
 * announcement and campaign mappers take the caller's order as position, rename creationDate,
 * updateDate and webView, and hand nested media and urls to the ContentMedia and ContentUrls
 * mappers.
 */
package com.meldaren.yoyo.datasource.objects.db

import com.meldaren.yoyo.datasource.objects.api.Announcement as ApiAnnouncement
import com.meldaren.yoyo.datasource.objects.api.Campaign as ApiCampaign
import com.meldaren.yoyo.datasource.objects.api.ContentMedia as ApiContentMedia
import com.meldaren.yoyo.datasource.objects.api.ContentUrls as ApiContentUrls
import com.meldaren.yoyo.datasource.objects.api.WelcomeMessage as ApiWelcomeMessage

/**
 * Only the first media entry is kept; a null or empty media list gives null media.
 */
fun ApiAnnouncement.db(order: Int) = Announcement(
    id = id,
    position = order,
    title = title,
    alias = alias,
    slug = slug,
    excerpt = excerpt,
    body = body,
    tags = tags,
    status = status,
    createdAt = creationDate,
    updatedAt = updateDate,
    html = webView,
    media = media?.getOrNull(0)?.run { db() },
    urls = urls.db()
)

/**
 * Media follows the announcement rule: getOrNull(0) returns null on an empty list, so there is no
 * index error.
 */
fun ApiCampaign.db(order: Int) = Campaign(
    id = id,
    position = order,
    name = name,
    alias = alias,
    slug = slug,
    requirements = requirements,
    description = description,
    tags = tags,
    status = status,
    displayStatus = displayStatus,
    useType = useType,
    createdAt = creationDate,
    updatedAt = updateDate,
    purchaseOptions = purchaseOptions,
    price = price,
    emailNotes = emailNotes,
    html = webView,
    media = media?.getOrNull(0)?.run { db() },
    urls = urls.db()
)

// The welcome message is stored as a single row with id 1
fun ApiWelcomeMessage.db() = WelcomeMessage(
    1,
    layout = layout,
    title = title,
    text = text,
    button = button,
    deeplink = deeplink,
    background = background,
    image = image,
    url = url
)

/**
 * Flattens each image variant to its url string.
 */
fun ApiContentMedia.db() = ContentMedia(
    view = view.url,
    grid = grid.url,
    list = list.url
)

fun ApiContentUrls.db() = ContentUrls(
    normal = normal,
    secure = secure,
    share = share
)
