/*
 * Gson-read, parcelable online side of a scanned product; salePage is null when the answer carries
 * none.
 */
package com.torlanix.data.model.scan.standard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The online shop's sale page of a scanned product.
 */
@Parcelize
data class OnlineInfo(
    @SerializedName("SalePage")
    val salePage: SalePage?,
) : Parcelable {

    /**
     * Name, content and main image are non-null types; only the link may be absent.
     */
    @Parcelize
    data class SalePage(
        @SerializedName("Name")
        val name: String,
        @SerializedName("Link")
        val link: String?,
        @SerializedName("Content")
        val content: String,
        @SerializedName("MainImage")
        val mainImage: String,
    ) : Parcelable
}
