/*
 * Builds display tag groups, each a group id with its timed badge keys, from an info-module
 * DisplayTag, from BFF GraphQL fragments, or from a JSON string parsed with the shared Gson
 * instance. Every path keeps only the one-to-one picture URL and leaves the three-to-four URL
 * null. DisplayTagUtils reads the results to pick a badge.
 */
package com.torlanix.data.model.displaytag

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.google.gson.reflect.TypeToken
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.bffmodel.scalar.NyTimestamp.Companion.toTorlaNixDate
import com.torlanix.data.model.infomodule.DisplayTag
import kotlin.jvm.JvmStatic
import com.torlanix.graphql.api.fragment.DisplayTag as BffDisplayTag

@Parcelize
data class DisplayTagGroup(
    @SerializedName(value = "group", alternate = ["Group"]) val groupId: String?,
    @SerializedName(value = "keys", alternate = ["Key"]) val keys: List<DisplayTagKey>?
) : Parcelable {
    companion object {
        fun from(displayTag: DisplayTag): DisplayTagGroup {
            // A null key list becomes an empty list, so groups built here always have non-null
            // keys.
            val keyList = displayTag.key?.map {
                DisplayTagKey(
                    it.id,
                    it.startTime,
                    it.endTime,
                    ProductBadgeImageUrl(it.picUrl?.ratioOneToOne, null)
                )
            } ?: listOf()

            return DisplayTagGroup(displayTag.group, keyList)
        }

        fun fromBff(bffDisplayTags: List<BffDisplayTag?>?): List<DisplayTagGroup> {
            // A null input list yields an empty list.
            return bffDisplayTags?.map {
                DisplayTagGroup(
                    it?.group,
                    it?.keys?.map { key ->
                        DisplayTagKey(
                            key?.id,
                            key?.startTime?.let { t -> t.toTorlaNixDate() },
                            key?.endTime?.let { t -> t.toTorlaNixDate() },
                            ProductBadgeImageUrl(key?.picUrl?.ratioOneToOne, null)
                        )
                    }
                )
            } ?: listOf()
        }

        @JvmStatic
        fun fromJson(json: String): List<DisplayTagGroup> {
            return try {
                TorlaNixWSConfig.gson.fromJson<List<DisplayTagGroup>>(
                    json,
                    object : TypeToken<List<DisplayTagGroup>>() {}.type
                )
            } catch (throwable: Throwable) {
                // Any failure, including malformed JSON, returns an empty list instead of
                // throwing.
                listOf()
            }
        }
    }
}
