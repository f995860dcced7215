/*
 * Drives the pay-ready step: it keeps the payment JSON in the repo, turns a submitted prime into
 * either an EasyWallet event or a Google Pay trade order, and reports the Google Pay outcome as a
 * redirect URL. setPayProcessData must run first, because both submitPrime and sendTradeOrder
 * parse that JSON. Observers get the prime through primeLiveData and the finishing URL through
 * payFinishLiveData, and each value is delivered once.
 */
package com.torlanix.module.shoppingcart.ui.payready

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.ReturnCodeType
import com.torlanix.module.shoppingcart.payment.PaymentMethod
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

class PayReadyViewModel(private val repo: PayReadyRepo = PayReadyRepo()) : ViewModel() {
    /**
     * Only its host is used; set it before an order finishes, or the configured domain is used
     * instead.
     */
    var returnUrl: String = ""

    private val payFinishEvent = SingleLiveEvent<String>()
    val payFinishLiveData: LiveData<String> = payFinishEvent

    private val primeEvent = SingleLiveEvent<String>()
    val primeLiveData: LiveData<String> = primeEvent

    /**
     * Builds the redirect URL from a domain plus the order values; the domain comes from
     * returnUrl's host, else the custom domain, else the default host.
     */
    private fun buildPayFinishUrl(
        uniquekey: String,
        shopId: String,
        returnCode: String,
        message: String
    ): String {
        // A blank or malformed returnUrl throws here and yields an empty domain, which triggers
        // the fallback below.
        var domain = try {
            URL(returnUrl).host
        } catch (e: Exception) {
            ""
        }

        // The custom domain is used only when both flags are on and it is non-empty; any other
        // case falls back to getHost().
        if (domain.isEmpty()) {
            domain =
                if (NyConfigV2.isCustomHostEnabled() &&
                    NyConfigV2.isDomainEnabled() &&
                    NyConfigV2.getCustomDomain().isNotEmpty()
                ) {
                    NyConfigV2.getCustomDomain()
                } else {
                    NyConfigV2.getHost()
                }
        }

        return TorlaNixWSConfig.getPayErrorRedirectUrl(domain, uniquekey, shopId, returnCode, message)
    }

    fun getPayProcessData() = repo.payData

    fun setPayProcessData(payProcessData: String) {
        repo.payData = payProcessData
    }

    /**
     * A null method or any method other than EasyWallet and GooglePay is ignored.
     */
    fun submitPrime(prime: String, paymentMethod: PaymentMethod?) {
        when (paymentMethod) {
            PaymentMethod.EasyWallet -> {
                primeEvent.value = prime
            }

            PaymentMethod.GooglePay -> {
                // Throws JSONException if the stored payment data is not valid JSON; the prime is
                // added under "Prime" without changing the stored string.
                val jsonObj = JSONObject(getPayProcessData())
                jsonObj.put("Prime", prime)
                sendTradeOrder(jsonObj.toString(), paymentMethod)
            }

            else -> {}
        }
    }

    @Throws(JSONException::class)
    fun sendTradeOrder(payProcessDataJson: String, paymentMethod: PaymentMethod?) {
        paymentMethod ?: return
        // Read before launching, so a missing UniqueKey or bad JSON throws to the caller instead
        // of reaching the catch below.
        val uniqueKey = JSONObject(repo.payData).getString("UniqueKey")
        viewModelScope.launch {
            try {
                val result = repo.sendTradeOrder(payProcessDataJson)
                when (paymentMethod) {
                    PaymentMethod.GooglePay -> {
                        // Example: returnCode "API0001" keeps the stored UniqueKey; any other code
                        // uses result.data, or the stored key when data is null.
                        val uniqueKeyForBuildUrl =
                            if (ReturnCodeType.API0001.toString() == result.returnCode) {
                                // On API0001 the returned data is not used; keep the UniqueKey.
                                uniqueKey
                            } else {
                                result.data ?: uniqueKey
                            }

                        val fixUrl = buildPayFinishUrl(
                            uniqueKeyForBuildUrl,
                            NyConfigV2.getShopId().toString(),
                            result.returnCode,
                            result.message
                        )
                        // Only GooglePay produces a URL; other methods send the order but emit
                        // nothing.
                        payFinishEvent.setValue(fixUrl)
                    }

                    else -> {}
                }
            } catch (ex: Throwable) {
                // Any failure, including a network error, redirects with the stored key and empty
                // return code and message.
                ApiErrorHandler.handleError(ex)
                when (paymentMethod) {
                    PaymentMethod.GooglePay -> {
                        val errorUrl = buildPayFinishUrl(uniqueKey, NyConfigV2.getShopId().toString(), "", "")
                        payFinishEvent.postValue(errorUrl)
                    }

                    else -> {}
                }
            }
        }
    }
}
