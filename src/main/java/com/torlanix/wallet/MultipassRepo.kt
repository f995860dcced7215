/*
 * Fetches multipass data for a shop id and guid through LoginApiClient, and returns the result of
 * unwrapBody on the response.
 */
package com.torlanix.wallet

import com.torlanix.base.api.LoginApiClient
import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.unwrapBody

class MultipassRepo {

    suspend fun getMultiPassToken(
        shopId: Int,
        guid: String,
    ): MultiPassData {
        return LoginApiClient.getMultiPassData(shopId, guid).unwrapBody()
    }
}
