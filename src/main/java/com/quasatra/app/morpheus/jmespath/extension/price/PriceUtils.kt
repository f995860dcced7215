/*
 * Holds the price rules shared by the special-price functions. mappingSpecialPriceData picks one
 * promotion entry for the current time and member collection ids, and wraps its Price and Label in
 * an object with lowercase "price" and "label" keys. getSpecialPrice and
 * mappingSpecialPriceDataLabel then read those keys. getDisplayPrice and getDisplaySuggestPrice
 * decide on plain numbers which value to show.
 */
package com.quasatra.app.morpheus.jmespath.extension.price

import com.quasatra.app.morpheus.jmespath.extension.date.DateUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object PriceUtils {
    private const val PRICE = "Price"
    /**
     * Used when mappingSpecialPriceData is called without ids, so only entries whose
     * MemberCollectionId reads as "-1" match.
     */
    private val defaultMemberCollectionIdList = listOf("-1")

    private fun isDataMatchedByNowTime(
        startDateTime: String?,
        endDateTime: String?,
        now: Instant
    ): Boolean {
        // Both bounds are required and both are strict: a missing bound, or now equal to the start
        // or the end, gives false. Strings that DateUtils.isDotNetDate accepts are read as epoch
        // milliseconds via DateUtils.dateToTimestamp; all others go through Instant.parse, which
        // expects ISO-8601 text.
        return startDateTime?.let { start ->
            endDateTime?.let { end ->
                val startTime = if (DateUtils.isDotNetDate(start)) {
                    Instant.fromEpochMilliseconds(DateUtils.dateToTimestamp(start))
                } else {
                    Instant.parse(start)
                }
                val endTime = if (DateUtils.isDotNetDate(end)) {
                    Instant.fromEpochMilliseconds(DateUtils.dateToTimestamp(end))
                } else {
                    Instant.parse(end)
                }
                startTime < now && endTime > now
            }
        } ?: false
    }

    /**
     * if SpecialPrice > 0 && SpecialPrice <= Price then the special price is displayed
     */
    fun getDisplayPrice(price: Number, specialPrice: Number): Number {
        return if (specialPrice.toDouble() > 0 && specialPrice.toDouble() <= price.toDouble()) {
            specialPrice
        } else {
            price
        }
    }

    fun getDisplaySuggestPrice(
        price: Number,
        suggestPrice: Number,
        specialPrice: Number,
        isSuggestPriceShowPrice: Boolean
    ): Number {
        // The regular price is shown only when a valid special price exists and the flag is set.
        // For example, price 100, suggested 150 and special 0 give 150.
        return if (specialPrice.toDouble() > 0 && specialPrice.toDouble() <= price.toDouble() && isSuggestPriceShowPrice) {
            price
        } else {
            suggestPrice
        }
    }

    fun <T> Adapter<T>.getSpecialPrice(
        promotionPriceList: List<T>,
        memberCollectionIdList: List<String>
    ): T {
        val target = mappingSpecialPriceData(promotionPriceList, memberCollectionIdList)
        val specialPrice = target?.let { getProperty(it, "price") }
        // No matching entry and an entry without a price both give the number 0.
        return if (specialPrice == null || specialPrice == createNull()) createNumber(0L) else specialPrice
    }

    fun <T> Adapter<T>.mappingSpecialPriceData(
        promotionPriceList: List<T>,
        memberCollectionIdList: List<String> = defaultMemberCollectionIdList,
        now: Instant = Clock.System.now(),
    ): T? {
        if (promotionPriceList.isEmpty()) {
            return null
        }
        // An entry is kept only if now lies inside its window and its MemberCollectionId string is
        // one of the ids.
        val availablePromotionPriceList = promotionPriceList.filter {
            isDataMatchedByNowTime(
                toString(getProperty(it, "StartDateTime")),
                toString(getProperty(it, "EndDateTime")),
                now
            ) && memberCollectionIdList.contains(
                toString(
                    getProperty(it, "MemberCollectionId")
                )
            )
        }
        if (availablePromotionPriceList.isNotEmpty()) {
            // lowest price first; on equal prices the higher PromotionEngineId comes first
            val sortedDataList =
                availablePromotionPriceList.sortedWith(Comparator { t1: T, t2: T ->
                    val firstPrice = toNumber(getProperty(t1, PRICE)) ?: 0
                    // An entry without a readable Price compares as 0, so it sorts ahead of
                    // positive prices.
                    val secondPrice = toNumber(getProperty(t2, PRICE)) ?: 0
                    // For example, entries at 80 with ids 3 and 5 and one at 90 yield the id 5
                    // entry; a missing id counts as 0.
                    if (firstPrice == secondPrice) {
                        (toNumber(getProperty(t2, "PromotionEngineId"))?.toInt()
                            ?: 0) -
                            (toNumber(getProperty(t1, "PromotionEngineId"))?.toInt()
                                ?: 0)
                    } else {
                        firstPrice.toDouble().compareTo(secondPrice.toDouble())
                    }
                })
            return createObject(
                mapOf(
                    createString("price") to getProperty(
                        sortedDataList.first(),
                        PRICE
                    ),
                    createString("label") to getProperty(
                        sortedDataList.first(),
                        "Label"
                    ),
                )
            )
        }
        return null
    }

    fun <T> Adapter<T>.mappingSpecialPriceDataLabel(
        specialPriceData: T?,
        price: Double,
        priceDisplayType: String
    ): String? {
        // Null data gives null. Otherwise the label is returned only when the stored price is at
        // most price and the display type is "Price": 80 against 100 passes, while 120 against 100
        // does not.
        return specialPriceData?.let { data ->
            toNumber(getProperty(data, "price"))
                ?.takeIf { specialPrice ->
                    specialPrice.toDouble() <= price
                }?.takeIf {
                    priceDisplayType == PRICE
                }?.let {
                    toString(getProperty(data, "label"))
                }
        }
    }
}
