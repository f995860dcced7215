/*
 * Converts raw PromotionDiscountItem records into display-ready wrappers. Null texts become empty
 * strings, the date range becomes formatted text, a page type is chosen from two flags, images are
 * dropped for store-only promotions, and a label list is built. Time-based labels are judged
 * against creationTimeMillis, which is captured once when the parser is created. Every item in a
 * call, and every later call on the same instance, is therefore measured against that same moment.
 */
package com.torlanix.module.promotion.ui.list.wrapper

import android.content.Context
import com.torlanix.base.utils.datetimeformatter.DateTimeTextUtils
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import com.torlanix.module.promotion.R

class PromotionListWrapperParser(val context: Context) {
    /**
     * Fixed at construction, so a parser kept for a long time judges the 24-hour labels against an
     * old time.
     */
    private val creationTimeMillis = System.currentTimeMillis()

    fun toListItemWrappers(data: List<PromotionDiscountItem>): List<PromotionListItemWrapper> {
        return data.map {
            PromotionListItemWrapper(
                id = it.promotionId,
                topBlockText = it.topBlockText.orEmpty(),
                topBlockLinkText = it.topBlockLinkText.orEmpty(),
                imageUrls = getSalePageImageUrls(it),
                title = it.name.orEmpty(),
                tags = getLabels(it),
                dateTime = getDateTimeText(it),
                pageType = getPageType(it),
            )
        }
    }

    /**
     * A null extraDateTimeText is passed as an empty string.
     */
    private fun getDateTimeText(data: PromotionDiscountItem): String {
        return DateTimeTextUtils.formatDateTimeText(
            context,
            data.startDateTime.timeLong,
            data.endDateTime.timeLong,
            data.extraDateTimeText.orEmpty(),
            false
        )
    }

    /**
     * The mapping is: engine and store-only gives V3DetailInfoPage; engine only gives V3; no
     * engine gives V1, whatever the store-only flag says.
     */
    private fun getPageType(data: PromotionDiscountItem): PromotionPageType {
        return if (data.isPromotionEngine) {
            if (data.isStoreOnlyPromotion) {
                PromotionPageType.V3DetailInfoPage
            } else {
                PromotionPageType.V3
            }
        } else {
            PromotionPageType.V1
        }
    }

    /**
     * Store-only promotions and a null salePageList both give an empty list, which makes the view
     * holder hide the image strip.
     */
    private fun getSalePageImageUrls(data: PromotionDiscountItem): List<String> {
        return if (!data.isStoreOnlyPromotion) {
            data.salePageList?.map { it.salePageImageUrl }.orEmpty()
        } else {
            emptyList()
        }
    }

    /**
     * Labels are added in this order: the top label, then the label list, then at most one time
     * label.
     */
    private fun getLabels(data: PromotionDiscountItem) = mutableListOf<String>().apply {
        data.promotionTopLabel?.let { add(it) }
        data.promotionLabelList?.forEach { add(it) }
        val timeLabel = when {
            // The end check runs first. When both checks pass, only the coming-to-end tag is added
            // and the newest tag is skipped.
            isEndTimeWithin24Hours(data.endDateTime.timeLong) -> getComingToEndTagText()
            isStartTimeWithin24Hours(data.startDateTime.timeLong) -> getNewestTagText()
            else -> null
        }
        timeLabel?.let { add(it) }
    }

    private fun getComingToEndTagText() =
            context.getString(R.string.promotion_discount_coming_to_end_tag)

    private fun getNewestTagText() =
            context.getString(R.string.promotion_discount_newest_tag)

    private fun isEndTimeWithin24Hours(endTimeMilliseconds: Long) =
            PromotionDiscountUtils.isEndTimeLessThan24hours(
                    creationTimeMillis,
                    endTimeMilliseconds
            )

    private fun isStartTimeWithin24Hours(startTimeMilliseconds: Long) =
            PromotionDiscountUtils.isStartTimeLessThan24hours(
                    creationTimeMillis,
                    startTimeMilliseconds
            )

}
