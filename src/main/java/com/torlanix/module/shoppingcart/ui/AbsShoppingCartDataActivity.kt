/*
 * Injects the cart's manager and repo before the activity is created, then offers two cart
 * operations to the fragments and presenters it hosts. The fetch is passed on to the repo; the
 * recalculation is run here against the cart API. Both report through the same pair of callbacks
 * and add their work to the activity's composite disposable helper, so dispose() reaches any
 * request still in flight.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataRepo
import com.torlanix.base.modulecontract.shoppingcart.OnApiUnexpectedErrorListener
import com.torlanix.base.modulecontract.shoppingcart.OnFetchShoppingCartListener
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.NySubscriber
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient

/**
 * Base of the cart's screens: takes the cart's data manager and repository from the cart's
 * component, and fetches or recalculates the cart for the presenters and repos it hosts.
 */
abstract class AbsShoppingCartDataActivity : RetrofitActivity(), IAbsShoppingCart {

    /**
     * Set through injectDataActivity in onCreate. While null, loadShoppingCart does nothing and
     * calls neither callback.
     */
    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null
    @JvmField var mIShoppingCartDataRepo: IShoppingCartDataRepo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that fragments the framework restores during
        // super.onCreate already find the manager and repo set.
        ComponentProvider.getShoppingCartComponent().injectDataActivity(this)
        super.onCreate(savedInstanceState)
    }

    /** Fetches the cart from the shop; the repository stores it in the data manager first. */
    override fun loadShoppingCart(
        onFinished: (ShoppingCartV4) -> Unit,
        onError: (ErrorDisplayCodeUtil.Host?, String?, Throwable?) -> Unit,
    ) {
        // The repo's own listener interfaces are adapted to the two lambdas here.
        mIShoppingCartDataRepo?.fetchShoppingCart(
            this,
            compositeDisposableHelper,
            object : OnFetchShoppingCartListener {
                override fun onShoppingCartFetched(shoppingCartV4: ShoppingCartV4) {
                    onFinished(shoppingCartV4)
                }
            },
            object : OnApiUnexpectedErrorListener {
                override fun onApiUnexpectedError(host: ErrorDisplayCodeUtil.Host, code: String, e: Throwable) {
                    onError(host, code, e)
                }
            },
        )
    }

    /** Sends the cart as the data manager holds it to the shop's recalculation and stores the answer. */
    override fun calculateShoppingCart(
        onFinished: (ShoppingCartV4) -> Unit,
        onError: (ErrorDisplayCodeUtil.Host?, String?, Throwable?) -> Unit,
    ) {
        // With no manager, or a manager that gives no JSON, this returns without calling either
        // callback, so a caller waiting on onFinished hears nothing.
        val manager = mIShoppingCartDataManager ?: return
        val json = manager.toJson() ?: return
        compositeDisposableHelper.add(
            NyShoppingCartApiClient.calculateShoppingCart(json, NyConfigV2.getVersionName())
                .subscribeWith(object : NySubscriber<String>() {
                    override fun onNext(t: String) {
                        // The shop's answer replaces the manager's cart before onFinished runs, so
                        // onFinished gets the recalculated cart. If the restore leaves no cart,
                        // neither callback runs.
                        manager.restoreFromJson(t)
                        manager.shoppingCart?.let(onFinished)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Any failure of this request is reported with the same fixed host and
                        // code, whatever the cause.
                        onError(ErrorDisplayCodeUtil.Host.ApiServer, "102", e)
                    }
                })
        )
    }

    override fun getCompositeDisposableHelper(): CompositeDisposableHelper = compositeDisposableHelper

    override fun dispose() {
        // Clears the same helper that getCompositeDisposableHelper hands out, so requests added by
        // hosted repos are cleared too.
        compositeDisposableHelper.clear()
    }
}
