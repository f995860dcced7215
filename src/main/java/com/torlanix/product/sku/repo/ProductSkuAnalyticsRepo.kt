/*
 * Sends add-to-cart analytics through the AnalyticsManager singleton, reading page id, title,
 * category and analytics strings from the shared ProductSkuDataSource at each call, so updates to
 * its viewInfo show up in later reports. trackAddToCartSku reports an Fb product event, an
 * add-to-cart event and a category/action event for one chosen sku. trackAddToCartPrice reports by
 * a caller-given price, with a label picked from the confirm behavior. trackAddToCartInfo sends
 * only the category/action event.
 */
package com.torlanix.product.sku.repo

import android.content.Context
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.module.base.R
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionParser
import java.math.BigDecimal

class ProductSkuAnalyticsRepo(
    private val context: Context,
    private val dataSource: ProductSkuDataSource
) {

    fun trackAddToCartSku(qty: Int, imageUrl: String, selectedSku: SkuProperty) {
        // One id is made per call and passed both to the Fb product event and as the eventId of
        // the add-to-cart event, so the two reports share an id.
        val uuId = AnalyticsManager.createFbUUID()
        if (dataSource.confirmBehavior == SkuConfirmBehavior.Checkout) {
            AnalyticsManager.getInstance().trackFbProductEvent(
                context,
                selectedSku.promotionPrice.price.toDouble(),
                dataSource.viewInfo.shopCategoryId,
                dataSource.viewInfo.salePageId.toInt(),
                dataSource.viewInfo.title,
                qty,
                uuId
            )
        } else {
            AnalyticsManager.getInstance().trackFbProductEvent(
                context,
                selectedSku.promotionPrice.price.toDouble(),
                dataSource.viewInfo.shopCategoryId,
                dataSource.viewInfo.salePageId.toInt(),
                dataSource.viewInfo.title,
                qty,
                uuId
            )
        }

        // The sku label comes from ProductSkuOptionParser using hasSku and the sku's property
        // names, and the reported price is the sku's promotion price rather than a caller-supplied
        // value.
        AnalyticsManager.getInstance().trackAddToCart(
            quantity = qty.toLong(),
            itemId = dataSource.viewInfo.salePageId.toString(),
            itemName = dataSource.viewInfo.title,
            price = selectedSku.promotionPrice.price.toDouble(),
            skuId = selectedSku.skuId.toString(),
            skuName = ProductSkuOptionParser.getShowLabel(
                dataSource.hasSku,
                selectedSku.propertyNameSet
            ),
            viewType = dataSource.analyticsInfo.viewType,
            categoryName = null,
            imageUrl = imageUrl,
            categoryId = dataSource.viewInfo.shopCategoryId.toString(),
            eventId = uuId
        )
        AnalyticsManager.getInstance().trackEvent(
            dataSource.analyticsInfo.gaCategory, dataSource.analyticsInfo.gaAction,
            dataSource.viewInfo.salePageId.toString()
        )
    }

    fun trackAddToCartPrice(price: BigDecimal, qty: Int) {
        // prepareAddToCartEvent runs just before sendAddToCartEvent, and the price sent is
        // whatever the caller passed, converted to a Double.
        AnalyticsManager.getInstance().prepareAddToCartEvent()
        AnalyticsManager.getInstance().sendAddToCartEvent(
            price.toDouble(),
            dataSource.viewInfo.salePageId.toInt(),
            dataSource.viewInfo.title,
            qty
        )

        // Checkout behavior picks the buy-immediately label, and any other behavior gets the plain
        // add-to-cart label.
        val label =
            if (dataSource.confirmBehavior == SkuConfirmBehavior.Checkout) {
                context.getString(R.string.ga_addshoppingcart_immediately_label)
            } else {
                context.getString(R.string.ga_addshoppingcart_label)
            }
        AnalyticsManager.getInstance().trackEvent(
            context.getString(R.string.ga_category_shoppingcart),
            context.getString(R.string.ga_addshoppingcart_hassku_action), label
        )
    }

    fun trackAddToCartInfo() {
        AnalyticsManager.getInstance().trackEvent(
            dataSource.analyticsInfo.gaCategory,
            dataSource.analyticsInfo.gaAction,
            dataSource.viewInfo.salePageId.toString()
        )
    }
}
