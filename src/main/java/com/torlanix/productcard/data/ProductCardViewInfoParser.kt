/*
 * Builds the display model for one product card from a ProductCardEntity and the caller's member,
 * price and age-declaration settings. parse first works out the image cover from the coming-soon
 * and sold-out state. It then builds the image list, formats the regular price, and runs promotion
 * mapping to get a discount price at the current clock time. Last, it reads the favorite state and
 * the price layout setting. Helpers built from the context are created again on each call, so
 * favorite and layout settings are read fresh on every call.
 */
package com.torlanix.productcard.data

import android.content.Context
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.helper.PriceTextGenerator
import com.torlanix.base.utils.ui.getSoldOutText
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.productcard.TemplateField
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.utils.ComingSoonInfo
import com.torlanix.utils.getComingSoonText
import com.torlanix.utils.isInSellingPeriod

class ProductCardViewInfoParser(private val context: Context) {

    fun parse(
        data: ProductCardEntity,
        memberCollectionIds: List<String>,
        isSuggestPriceShowPrice: Boolean,
        isCompletedAgeDeclaration: Boolean,
        templateFields: List<TemplateField>,
    ): ProductCardSalePageInfo {
        // Timestamps are passed as milliseconds from the entity's date-time fields, and the
        // enableIsComingSoon flag becomes the isComingSoon setting.
        val comingSoonInfo = ComingSoonInfo(
            sellingStartDateTime = data.sellingStartDateTime.timestampMillis,
            listingStartDateTime = data.listingStartDateTime.timestampMillis,
            isShowSellingStartDateTime = data.isShowSellingStartDateTime,
            isComingSoon = data.enableIsComingSoon,
        )
        // The isInSellingPeriod branch is checked first, so a card that is also sold out still
        // gets the bottom belt cover with coming-soon text; a sold-out card gets the middle tag
        // cover only otherwise, and every other card gets no cover.
        val productCardImageCover =
            if (comingSoonInfo.isInSellingPeriod(context))
                // Both texts come from getComingSoonText and differ only in the last argument,
                // true for the normal text and false for the short text.
                ProductCardImageCover(
                    covetTextPosition = ProductCardTextPosition.BOTTOM,
                    isWhiteBackground = false,
                    coverTextStyle = CoverTextStyle.Belt,
                    coverNormalText = getComingSoonText(
                        context,
                        comingSoonInfo.sellingStartDateTime,
                        comingSoonInfo.isShowSellingStartDateTime,
                        true
                    ),
                    coverShortText = getComingSoonText(
                        context,
                        comingSoonInfo.sellingStartDateTime,
                        comingSoonInfo.isShowSellingStartDateTime,
                        false
                    ),
                )
            else if (data.isSoldOut) {
                // Normal and short text are the same sold-out string here, chosen by
                // soldOutActionType.
                ProductCardImageCover(
                    covetTextPosition = ProductCardTextPosition.MIDDLE,
                    isWhiteBackground = true,
                    coverTextStyle = CoverTextStyle.Tag,
                    coverNormalText = getSoldOutText(context, data.soldOutActionType),
                    coverShortText = getSoldOutText(context, data.soldOutActionType),
                )
            } else null
        // If multiplePicUrls is empty, the card falls back to a one-element list holding
        // singlePicUrl. For example, three URLs give three images, and only index 0 gets the badge
        // list.
        val images = data.multiplePicUrls.ifEmpty { listOf(data.singlePicUrl) }.mapIndexed { index, it ->
            ProductCardImage(
                imageUrl = it,
                // Add product badge only for first image
                badgeImageUrls = if (index == 0) listOf(
                    DisplayTagUtils.getProductBadgeImageUrl(
                        data.displayTags,
                    ),
                ) else emptyList(),
                shouldRestrictImage = data.isRestricted && !isCompletedAgeDeclaration,
            )
        }

        // PointPay cards use the overload that also takes pairsPrice and pairsPoint, while all
        // other display types format only price and suggestPrice.
        val priceInfo =
            if (data.priceDisplayType == PriceDisplayType.PointPay) {
                PriceTextGenerator(context).createPriceText(
                    data.price,
                    data.suggestPrice,
                    data.pairsPrice,
                    data.pairsPoint,
                )
            } else {
                PriceTextGenerator(context).createPriceText(
                    data.price,
                    data.suggestPrice,
                )
            }
        // Mapping uses System.currentTimeMillis(), so the same entity can give a different
        // discount price on a later call once a promotion's time window opens or closes.
        val discountPrice = PricePromotionMapper().mapDiscountPrice(
            OriginalPrice(data.price, data.suggestPrice),
            memberCollectionIds,
            data.pricePromotion,
            System.currentTimeMillis(),
            isSuggestPriceShowPrice,
        )

        // No discount text is formatted for PointPay, which leaves promotionPriceInfo null for
        // those cards.
        val discountPriceInfo = if (data.priceDisplayType != PriceDisplayType.PointPay) {
            PriceTextGenerator(context).createPriceText(
                discountPrice.price,
                discountPrice.suggestPrice,
            )
        } else {
            null
        }

        return ProductCardSalePageInfo(
            salePageId = data.salePageId,
            name = data.title,
            priceInfo = ProductCardPriceInfo(
                priceInfo = priceInfo.priceText,
                priceInfoTag = priceInfo.suggestPriceText,
                productCardLayout = if (ProductCardConfig(context).isPriceFirst()) {
                    PriceLayout.PriceFirst
                } else {
                    PriceLayout.SuggestPriceFirst
                },
                priceStyle = if (comingSoonInfo.isInSellingPeriod(context)) {
                    PriceStyle.Normal
                } else if (data.isSoldOut) {
                    PriceStyle.SoldOut
                } else {
                    PriceStyle.Normal
                },
            ),
            promotionPriceInfo = discountPriceInfo?.let {
                ProductCardPromotionPriceInfo(
                    price = discountPriceInfo.priceText,
                    suggestPrice = discountPriceInfo.suggestPriceText,
                    promotionLabel = discountPrice.promotionLabel,
                )
            },
            image = ProductCardImageInfo(
                imageList = images,
                shouldRestrictImage = data.isRestricted && !isCompletedAgeDeclaration,
                cover = productCardImageCover,
            ),
            favoriteButtonStatus = FavoriteButtonStatus(
                isSelected = FavoriteHelper(context).isFavorite(data.salePageId),
            ),
            salePageGroup = data.salePageGroup,
            isRestricted = data.isRestricted,
            orderedFields = OrderedProductCardFields.from(
                templateFields = templateFields,
                metaField = data.metaFields ?: MetaFieldModel(),
                title = data.title,
            ),
            finalDisplayPricePair = discountPrice,
        )
    }
}
