/*
 * Gson model listing card display metadata, with an id, image URL, title and description text,
 * each of them nullable.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MembershipCardMeta(
        @SerializedName("Data")
        val data: List<CardMeta>? = null
) {
    /**
     * One entry per card, and the "Id" key is read as a string, not a number.
     */
    data class CardMeta(
            @SerializedName("Id")
            val id: String?,
            @SerializedName("ImageUrl")
            val imageUrl: String?,
            @SerializedName("Title")
            val title: String?,
            @SerializedName("Descriptions")
            val descriptions: String?
    )
}
