/*
 * Holds the shopping cart item count in a process-wide LiveData and refreshes it from the server.
 * The suspend call refreshes a given shop, and the Rx stream refreshes the configured shop. Both
 * paths parse the returned string and post the number, so they can run off the main thread.
 */
package com.torlanix.base.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import io.reactivex.subscribers.DisposableSubscriber

object ShoppingCartCountHelper {
    private val mutableCartItemCountLiveData = MutableLiveData<Int>()

    val cartItemCountLiveData: LiveData<Int>
        get() = mutableCartItemCountLiveData

    fun resetCount() {
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, only the last one reaches observers.
        mutableCartItemCountLiveData.postValue(0)
    }

    /**
     * A blank response leaves the LiveData alone but returns 0. A non-numeric response posts and
     * returns 0. For "3" it posts 3 and returns 3.
     */
    suspend fun getAndUpdateShoppingCartItemCount(
        shopId: Int,
    ): Int {
        val result = WebApiClient
            .getShoppingCartItemCount(shopId)

        if (result.isNotBlank()) {
            setCartCount(result.toIntOrNull() ?: 0)
        }
        return result.toIntOrNull() ?: 0
    }

    private fun setCartCount(
        countNum: Int,
    ) {
        mutableCartItemCountLiveData.postValue(countNum)
    }

    fun updateShoppingCartItemCount(
        listener: OnItemCountCallListener? = null,
    ) {
        TorlaNixApiClientV2
            .run {
                getShoppingCartItemCount(NyConfigV2.getShopId())
            }.subscribeWith(object : DisposableSubscriber<String>() {
                // The listener is called after every emitted value, blank or not, but never on
                // error.
                override fun onNext(count: String) {
                    if (count.isNotBlank()) {
                        setCartCount(count.toIntOrNull() ?: 0)
                    }
                    listener?.onCountUpdated()
                }

                override fun onError(t: Throwable) {
                    // no op
                }

                override fun onComplete() {
                    // no op
                }
            })
    }

    interface OnItemCountCallListener {
        fun onCountUpdated()
    }
}
