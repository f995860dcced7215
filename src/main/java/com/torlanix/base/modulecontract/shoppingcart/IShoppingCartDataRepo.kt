package com.torlanix.base.modulecontract.shoppingcart

import android.content.Context
import com.torlanix.base.retrofit.CompositeDisposableHelper

/**
 * The cart module's API calls that its screens make through the component: the cart itself, the
 * send-to-cart link, and the membership checks before checkout. Each call is added to the caller's
 * disposable helper.
 */
interface IShoppingCartDataRepo {
    fun fetchShoppingCart(
        context: Context,
        disposableHelper: CompositeDisposableHelper,
        shoppingCartListener: OnFetchShoppingCartListener?,
        apiErrorListener: OnApiUnexpectedErrorListener?,
    )

    fun sendToCart(
        disposableHelper: CompositeDisposableHelper,
        sendToCartCompleteListener: OnSendToCartCompleteListener,
        sendToCartParam: String,
    )

    fun checkRegistrationSetting(
        companyId: Int,
        disposableHelper: CompositeDisposableHelper,
        listener: OnFetchCheckRegistrationSettingListener,
    )

    fun checkIsPhantomMember(
        disposableHelper: CompositeDisposableHelper,
        listener: OnFetchCheckIsPhantomMemberListener,
    )
}
