/*
 * Builds shareable web links for shop content. buildUrl or buildUrlWithOptions picks a path
 * builder by ShareLinkType and prefixes the result with the shop's HTTPS base URL. NyConfigV2
 * supplies that base on each call, preferring a custom domain over the default one. Several paths
 * append UTM query parameters whose campaign value is a string resource, often followed by the id
 * as "[-id]". The application context for those resources is fetched lazily from TorlaNixApp.
 */
package com.torlanix.share

import android.content.Context
import com.torlanix.TorlaNixApp
import com.torlanix.base.config.NyConfigV2
import com.torlanix.module.base.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class ShareLinkV2 {

    /**
     * Resolved on first use, so constructing the class does not touch TorlaNixApp; the cast in
     * getAppContext throws if the app instance is not a Context.
     */
    private val context : Context by lazy {
        getAppContext()
    }

    private val baseUrl : String
        get() = if(NyConfigV2.getCustomDomain().isNotEmpty()) "https://" + NyConfigV2.getCustomDomain() + "/" else
            "https://" + NyConfigV2.getDomain() + "/"

    companion object {

        private fun getAppContext(): Context {
            return TorlaNixApp.getInstance() as Context
        }

        /**
         * Form-style UTF-8 percent-encoding, where a space becomes "+"; only the tag category path
         * uses it.
         */
        private fun String.encodeUrl(): CharSequence =
            URLEncoder.encode(this, StandardCharsets.UTF_8.name())
    }

    /**
     * Uses the defaults, so a BrandSalePageList link built here gets an empty sortMode and
     * categoryId 0.
     */
    fun buildUrl(type: ShareLinkType, id: String): String = buildUrlWithOptions(type, id)

    @JvmOverloads
    fun buildUrlWithOptions(
        type: ShareLinkType,
        id: String,
        sortMode: String = "",
        categoryId: Int = 0
    ): String {

        val url = baseUrl
        // The when has no else branch, so every ShareLinkType constant needs its own branch here.
        val path = when (type) {
            ShareLinkType.Home -> buildOfficialPath()
            ShareLinkType.SalePage -> buildSalePagePath(id)
            ShareLinkType.SalePageShare -> buildSalePageSharePath(id)
            ShareLinkType.SalePageShareFb -> buildSalePageFbPath(id)
            ShareLinkType.SalePageList -> buildSalePageCategoryPath(id)
            ShareLinkType.BoardList -> buildBoardListPath()
            ShareLinkType.BoardDetail -> buildBoardDetailPath(id)
            ShareLinkType.ECouponDetail -> buildECouponDetailPath(id)
            ShareLinkType.CouponDetail -> buildCouponDetailPath(id)
            ShareLinkType.ActivityDetail -> buildActivityPath(id)
            ShareLinkType.VideoInfoDetail -> buildInfoModulePath("Video", id)
            ShareLinkType.AlbumInfoDetail -> buildInfoModulePath("Album", id)
            ShareLinkType.ArticleInfoDetail -> buildInfoModulePath("Article", id)
            ShareLinkType.TagCategoryList -> buildTagCategoryPath(id)
            ShareLinkType.CmsCustomPage -> buildCustomPagePath(id)
            ShareLinkType.BrandSalePageList -> buildBrandSalePageListPath(id, sortMode, categoryId)
            ShareLinkType.BrandList -> buildBrandPath()
        }

        // Paths carry no leading slash because baseUrl already ends with one.
        return "$url$path"
    }


    /**
     * With id 42, the campaign is the fa_activity string followed by "[-42]"; the id is inserted
     * as is.
     */
    private fun buildActivityPath(id: String): String =
        "v2/activity/" + id + "?utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_activity)+"[-$id]"

    private fun buildOfficialPath() = "v2/official"

    private fun buildBoardDetailPath(id: String): String = "catalog/collectionDetail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_staff_board_detail)+"[-$id]"

    private fun buildBoardListPath() =
        "catalog/collectionList?utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_staff_board_list)

    private fun buildBrandPath() = "v2/Brand?shopId=${NyConfigV2.getShopId()}"

    /**
     * sortMode is appended only when non-empty, while shopCategoryId is appended whenever
     * categoryId >= 0. The default 0 therefore still emits it, and only a negative value drops it.
     * Example: id "7", sortMode "", categoryId 0 gives "v2/Brand/7?shopId=<shop
     * id>&shopCategoryId=0".
     */
    private fun buildBrandSalePageListPath(id: String, sortMode: String, categoryId: Int): String {
        val sortModeStr = if (sortMode.isEmpty()) "" else "&sortMode=$sortMode"
        val shopCategoryIdStr = if (categoryId >= 0) "&shopCategoryId=$categoryId" else ""
        return "v2/Brand/$id?shopId=${NyConfigV2.getShopId()}${sortModeStr}${shopCategoryIdStr}"
    }

    private fun buildCustomPagePath(id: String) = "page/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_custom_page)

    private fun buildCouponDetailPath(id: String) =
        "Coupon/Detail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_coupon_detail)+"[-$id]"

    private fun buildECouponDetailPath(id: String) =
        "V2/ECoupon/Detail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_e_coupon_detail)+"[-$id]"

    /**
     * type is the literal segment chosen in buildUrlWithOptions, for example "Video/Detail/5"; no
     * UTM parameters are added.
     */
    private fun buildInfoModulePath(type: String, id: String) = "$type/Detail/$id"

    private fun buildSalePagePath(id: String): String = "SalePage/Index/$id?shopId=${NyConfigV2.getShopId()}"

    private fun buildSalePageCategoryPath(id: String): String = "v2/official/SalePageCategory/$id?shopId=${NyConfigV2.getShopId()}"


    private fun buildSalePageSharePath(id: String) =
        "SalePage/Index/$id?shopId=${NyConfigV2.getShopId()}&utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_sale_page)+"[-$id]"

    /**
     * Same as the sale page share path except that utm_medium is fb_sharing.
     */
    private fun buildSalePageFbPath(id: String) =
        "SalePage/Index/$id?shopId=${NyConfigV2.getShopId()}&utm_source=app_sharing&utm_medium=fb_sharing&utm_campaign="+context.getString(R.string.fa_sale_page)+"[-$id]"

    /**
     * Splits a comma-separated id list, encodes each piece and rejoins the pieces with raw commas.
     * For example, "a b,c" becomes "tagCategory/a+b,c?pages=1&sortMode=Newest&…".
     */
    private fun buildTagCategoryPath(id: String) =
        "tagCategory/${id.split(",").joinToString(",") { it.encodeUrl() }}?pages=1&sortMode=Newest&" +
                "utm_source=app_sharing&utm_medium=cpc&utm_campaign="+context.getString(R.string.fa_tag_category)
}
