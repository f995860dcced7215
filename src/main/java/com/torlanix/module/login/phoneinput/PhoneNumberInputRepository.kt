/*
 * Gives the presenter its two outside inputs: the country-profile request for the given shopId, as
 * a Flowable from the API client, and the sales-market country code from LocaleConfig, which
 * findMatchingCountry compares with alias codes.
 */
package com.torlanix.module.login.phoneinput

import android.content.Context
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class PhoneNumberInputRepository(private val shopId: Int, private val context: Context) {
    fun getCountryProfileList(): Flowable<GetCountryProfileListResponse> {
        return TorlaNixApiClient.getCountryProfileList(shopId)
    }

    fun getLocaleString(): String {
        return LocaleConfig(context).salesMarketCountryCode
    }
}
