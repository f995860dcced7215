/*
 * Wraps the shared cart data manager, an optional cart delegate and the third-party payment config
 * for the checkout screen. Reads and selections go straight to the data manager, and recalculation
 * goes through the delegate. A payment request sends the data manager's JSON to the API.
 * Subscriptions added here and the delegate's own work are both released by release. setDelegate
 * must run before calculateShoppingCart, or that call does nothing.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class ShoppingCartCheckoutAndDeliveryRepository(
    private val mDataManager: IShoppingCartDataManager
) {
    /**
     * Holds the subscriptions passed to addDisposable until release clears them.
     */
    private val disposableHelper = CompositeDisposableHelper()
    /**
     * Null until setDelegate is called, and it can be set back to null.
     */
    private var delegate: IAbsShoppingCart? = null

    fun requestReturnCode(): Flowable<ReturnCode> {
        // the cart as the checkout left it (its pay type's channel set by setChannel): throws without a cart
        return NyShoppingCartApiClient.requestPayProcess(mDataManager.toJson()!!)
    }

    fun getShoppingCart(): ShoppingCartV4 {
        // Without a loaded cart this returns a new cart around empty data, so callers never get
        // null.
        return mDataManager.shoppingCart ?: ShoppingCartV4(ShoppingCartData())
    }

    fun getRefreshStatus(): IShoppingCartDataManager.ShoppingCartRefreshStatus {
        return mDataManager.refreshStatus
    }

    fun addDisposable(disposable: Disposable) {
        disposableHelper.add(disposable)
    }

    fun calculateShoppingCart(
        onCalculateShoppingCart: (ShoppingCartV4) -> Unit,
        errorListener: (ErrorDisplayCodeUtil.Host?, String?, Throwable?) -> Unit
    ) {
        // With no delegate set, neither callback runs, so the caller gets neither a result nor an
        // error.
        delegate?.calculateShoppingCart(
            { shoppingCartV4 -> onCalculateShoppingCart.invoke(shoppingCartV4) },
            { host, errorCode, t -> errorListener.invoke(host, errorCode, t) }
        )
    }

    fun release() {
        // Disposes the delegate first and then clears this repository's subscriptions; the
        // delegate reference itself stays set.
        delegate?.dispose()
        disposableHelper.clear()
    }

    fun getPaymentAppId(payment: EnumThirdPartyAppInfo): Int {
        // Returns the app's minimum supported version, falling back to zero when the app has no
        // config entry.
        return NyConfigV2.thirdPartyAppInfo(payment)?.minSupportVersion ?: 0
    }

    fun getPaymentAppDetail(payment: EnumThirdPartyAppInfo): String? {
        // Returns null when the payment app has no config entry.
        return NyConfigV2.thirdPartyAppInfo(payment)?.packageName
    }

    fun refreshFromJson() {
        // Only marks the refresh status as FromJson; no request is made here.
        mDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson)
    }

    fun setChannel(channel: String) {
        mDataManager.setChannel(channel)
    }

    fun setDelegate(upApiDelegate: IAbsShoppingCart?) {
        delegate = upApiDelegate
    }

    fun selectPosition(position: Int) {
        // Selects the shipping type group at the given position; the data manager's deleteItem
        // does the selecting.
        mDataManager.deleteItem(position)
    }

    fun setDeliveryType(deliveryTypeId: Int) {
        mDataManager.setDeliveryType(deliveryTypeId)
    }

    fun selectPromotion(position: Int, selectedPromotionId: Long) {
        mDataManager.setSelectedPromotion(position, selectedPromotionId)
    }
}
