package com.torlanix.search.result

import android.net.Uri
import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag
import kotlinx.parcelize.Parcelize

/**
 * What a search result page starts with (ActivityNavUtils.searchResultNavigator, under
 * "com.torlanix.search.result.ARG"): the keyword, the order, the price range, the pay and shipping
 * types, the shop category and the selected tags. Empty strings mean "not set".
 */
@Parcelize
data class SearchResultFragmentArgument(
    val keyword: String,
    val orderByType: String,
    val minPrice: String,
    val maxPrice: String,
    val payType: String,
    val shippingType: String,
    val shopCategoryId: String,
    val selectedTags: ArrayList<SelectedItemTag>,
) : Parcelable {

    companion object {

        /**
         * Reads the arguments from a shop search URL's query (q, order, minPrice, maxPrice, payType,
         * shippingType, shopCategoryId; each tag as tags=groupId:tagId); a missing one stays "".
         */
        @JvmStatic
        fun parseFromUrl(url: String): SearchResultFragmentArgument {
            val uri = Uri.parse(url)
            fun param(name: String): String = uri.getQueryParameter(name).orEmpty()
            val tags = ArrayList<SelectedItemTag>()
            uri.getQueryParameters("tags").forEach { tag ->
                val groupAndTag = tag.split(":", limit = 2)
                if (groupAndTag.size == 2) {
                    tags.add(SelectedItemTag(groupAndTag[0], groupAndTag[1]))
                }
            }
            return SearchResultFragmentArgument(
                param("q"),
                param("order"),
                param("minPrice"),
                param("maxPrice"),
                param("payType"),
                param("shippingType"),
                param("shopCategoryId"),
                tags,
            )
        }
    }
}
