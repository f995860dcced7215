/*
 * Moshi-mapped card entry with a title, image URL and default and online-issued flags; every field
 * has a default and it implements EmptyState.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class MembershipCardBundleData(
    @Json(name = "title")
    val title : String = "",
    @Json(name = "imageUrl")
    val imageUrl : String = "",
    @Json(name = "isDefault")
    val isDefault : Boolean = false,
    @Json(name = "isOnlineIssued")
    val isOnlineIssued : Boolean = false,
):EmptyState
