/*
 * Reads sale-page settings out of URL query strings: list mode, sort order, product filters and
 * shop category id. It also has a helper that turns the entity &amp; back into &. Each reader
 * parses the URL with Uri.parse, looks up one or more named query parameters and maps them to a
 * type. It returns null, or an argument with empty fields, when a parameter is missing or does not
 * match.
 */
package com.torlanix.utils

import android.net.Uri
import com.torlanix.base.enumator.ListMode
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.category.OrderByEnum
import com.torlanix.search.result.filter.SearchFilterParser
import java.util.Locale

object SalePageUtils {

    @JvmStatic
    fun unescapeAmpersand(url: String): String {
        // Parsing a=1&amp;b=2 unchanged would give a parameter named amp;b. After this replace, it
        // becomes a=1&b=2 and getQueryParameter can find b.
        return url.replace("&amp;", "&")
    }

    @JvmStatic
    fun getListMode(url: String): ListMode? {
        var listMode: ListMode? = null
        val uri: Uri? = Uri.parse(url)
        if (uri != null) {
            val sMode: String? = uri.getQueryParameter("m")
            // The value of m is compared exactly as written against the lowercased string form of
            // each ListMode. An uppercase value in the URL never matches, because only the enum
            // side is lowercased; a missing m gives null.
            listMode = when (sMode) {
                ListMode.b.toString().lowercase(Locale.getDefault()) -> ListMode.b
                ListMode.l.toString().lowercase(Locale.getDefault()) -> ListMode.l
                ListMode.s.toString().lowercase(Locale.getDefault()) -> ListMode.s
                else -> null
            }
        }
        return listMode
    }

    /**
     * common method - get sort type by url query string 'sortmode'
     *
     * @return type of OrderByEnum
     */
    @JvmStatic
    fun getOrderByEnum(url: String?): OrderByEnum? {
        val orderByEnum: OrderByEnum?
        val uri: Uri? = Uri.parse(url)
        if (uri != null) {
            val sortMode = uri.getQueryParameter("sortmode")
            orderByEnum = if (sortMode != null) {
                // The lookup result is cast with as?, so anything that is not an OrderByEnum gives
                // null, just as a missing sortmode does.
                OrderByEnum.getByOrderType(sortMode) as? OrderByEnum
            } else {
                null
            }
        } else {
            orderByEnum = null
        }
        return orderByEnum
    }

    @JvmStatic
    fun getProductFilterArgument(url: String?): SalePageProductFilterArgument {
        val aUri = Uri.parse(url)
        return if (aUri != null) {
            // tags=3,7 gives the list 3 and 7, and a missing tags key gives an empty list. The
            // four price and type values become empty strings when missing, never null.
            val tagId = aUri.getQueryParameter("tags")
                ?.split(",").orEmpty()
            val lowestPrice = aUri.getQueryParameter("minPrice").orEmpty()
            val highestPrice =
                aUri.getQueryParameter("maxPrice").orEmpty()
            val payTypeIdValue =
                aUri.getQueryParameter("payType").orEmpty()
            val shippingTypeIdValue =
                aUri.getQueryParameter("shippingType").orEmpty()
            val selectedFilterItemTag = SearchFilterParser.parseSelectedItemTags(tagId)
            SalePageProductFilterArgument(
                selectedFilterItemTag,
                lowestPrice,
                highestPrice,
                payTypeIdValue,
                shippingTypeIdValue
            )
        } else {
            SalePageProductFilterArgument()
        }
    }

    fun getShopCategoryId(url: String?): Int? {
        var shopCategoryId: Int? = null
        // The whole URL is lowercased so the key matches in any letter case; digits in the value
        // are unaffected. shopCategoryId=12 gives 12, while a missing or non-numeric value gives
        // null.
        val lowCaseUrl = url?.lowercase()
        val uri: Uri? = Uri.parse(lowCaseUrl)
        if (uri != null) {
            val tkey = "shopCategoryId".lowercase()
            val str = uri.getQueryParameter(tkey)
            shopCategoryId = str?.toIntOrNull()
        }
        return shopCategoryId
    }

}
