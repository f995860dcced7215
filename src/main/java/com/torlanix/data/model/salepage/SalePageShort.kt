package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.torlanix.data.bffmodel.scalar.MetaField
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A sale page in a product list; the property names are the JSON keys. Parcelable so that lists of
 * them travel in Intents.
 */
@Parcelize
open class SalePageShort(
    var SalePageId: Int = 0,
    var Title: String? = null,
    var PicUrl: String? = null,
    var PicList: List<String>? = null,
    var Price: BigDecimal? = null,
    var SuggestPrice: BigDecimal? = null,
    var IsFav: Boolean = false,
    var IsSoldOut: Boolean = false,
    var SellingStartDateTime: TorlanixDate? = null,
    var SoldOutActionType: String? = null,
    var priceDisplayType: PriceDisplayType? = null,
    var pairsPoints: Int = 0,
    var pairsPrice: BigDecimal? = null,
    var displayTags: List<DisplayTagGroup>? = null,
    var promotionPriceList: List<PricePromotionResponse>? = null,
    var isRestricted: Boolean = false,
    var listingStartDateTime: TorlanixDate? = null,
    var isShowSellingStartDateTime: Boolean = false,
    var enableIsComingSoon: Boolean = false,
    var metafields: Map<String, MetaField>? = null,
    var IsDynamicPic: Boolean = false,
    var DynamicPicUrl: String? = null,
) : Parcelable
