/*
 * Feeds back-in-stock entries to two view models that share one BackInStockProductCardDataSource.
 * init() must run first: it stores the context, gets both view models from the owner, and sets the
 * card config, page mode and analytics category. updateItems() writes a card entity and extra info
 * for each item, keyed by product id, then tells the view models to refresh. setProductIds()
 * passes the id list through.
 */
package com.torlanix.trace.backinstock

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.trace.backinstock.view.productcard.BackInStockProductCardDataSource
import com.torlanix.trace.backinstock.view.productcard.BackInStockProductCardViewExtraInfo
import com.torlanix.trace.backinstock.view.productcard.BackInStockProductCardViewModel
import com.torlanix.trace.backinstock.view.productcard.BackInStockProductCardViewModelFactory
import com.torlanix.ui.BackInStockMode

class BackInStockProductCardController {
    /**
     * Set by init(); updateItems() reads it for every item, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var productCardViewModel: ProductCardViewModel? = null
    var backInStockViewModel: BackInStockProductCardViewModel? = null
    private val productCardDataSource = BackInStockProductCardDataSource()

    private fun buildSubscribeText(
        context: Context,
        subscribeDate: NyTimestamp?
    ): String {
        // A null timestamp gives an empty string; otherwise the localized label is followed
        // directly by the formatted date, with no separator added.
        return subscribeDate?.let { timestamp ->
            val date = DateTimeFormatter.fromMillis(timestamp.timestampMillis).toString()
            context.getString(R.string.back_in_stock_management_page_subscribe_string) + date
        }.orEmpty()
    }

    fun init(context: Context, owner: ViewModelStoreOwner) {
        this.context = context
        // init ProductCardViewModel with special config
        productCardViewModel = ViewModelProvider(
            owner,
            ProductCardViewModelFactory(
                context,
                productCardDataSource.defaultDataSource()
            )
        ).get(ProductCardViewModel::class.java)

        // ViewModelProvider returns an existing instance for this owner when one exists, so the
        // factory applies only on first creation.
        backInStockViewModel = ViewModelProvider(
            owner,
            BackInStockProductCardViewModelFactory(productCardDataSource)
        ).get(BackInStockProductCardViewModel::class.java)

        productCardDataSource.defaultDataSource().run {
            setCardConfig(ProductCardConfig(context).createConfig())
            setPageMode(BackInStockMode())
            setGaCategory(context.getString(com.torlanix.module.base.R.string.fa_back_in_stock_view_type))
        }
    }

    fun updateItems(data: List<BackInStockInfo>) {
        // Uses the same id rule as BackInStockItemViewHolderV2.bind so entries match the bound
        // holder. Extra info is visible only for items that are not sold out, and a repeated id
        // overwrites the earlier entry.
        data.forEach { info ->
            val productId = if (info.saleProductSkuId != 0) {
                info.saleProductSkuId
            } else {
                info.salePageId
            }
            productCardDataSource.extraInfos()[productId] = BackInStockProductCardViewExtraInfo(
                productTitle = info.saleProductSkuName,
                subscribTime = buildSubscribeText(context, info.backInStockSubscribedTime),
                isVisible = !info.isSoldOut
            )
            productCardDataSource.defaultDataSource().getProductCardMap()[productId] = ProductCardEntity.from(info)
        }
        // Runs once, after every entry is written, so both view models refresh from the fully
        // updated maps.
        productCardViewModel?.clearSalePageInfos()
        backInStockViewModel?.refreshExtraInfo()
    }

    fun setProductIds(data: List<String>) {
        productCardDataSource.defaultDataSource().setProductIds(data)
    }
}
