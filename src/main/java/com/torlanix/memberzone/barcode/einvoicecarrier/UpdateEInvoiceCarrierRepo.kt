/*
 * Wraps the web API calls for one shop's carrier code, treating the API0001 return code as success
 * and then saving the code through MemberHelper. Any other return code gives an empty string or a
 * failed wrapper, and exceptions from WebApiClient reach the calling coroutine.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.ReturnCodeType
import com.torlanix.sidebar.helper.MemberHelper

class UpdateEInvoiceCarrierRepo(
    private val shopId: Int,
    private val memberHelper: MemberHelper
) {

    suspend fun getCarrierCode(): String {
        val root = WebApiClient.getCarrierCode(shopId)
        return if (root.returnCode == ReturnCodeType.API0001.toString()) {
            val carrierCode = root.data.carrierCode
            // Keep the member's stored carrier code in sync with the server
            memberHelper.setEinvoiceCarrier(carrierCode)
            carrierCode
        } else ""
    }

    suspend fun updateCarrierCode(code: String): UpdateCarrierCodeWrapper {
        val root = WebApiClient.insertOrUpdateCarrierCode(shopId, code)
        val returnCode = root.returnCode
        return if (returnCode == ReturnCodeType.API0001.toString()) {
            // Stores the submitted code only after the server accepts it, so the stored value is
            // the one this call sent.
            memberHelper.setEinvoiceCarrier(code)
            UpdateCarrierCodeWrapper(true)
        } else if (returnCode == ReturnCodeType.API0002.toString()) {
            UpdateCarrierCodeWrapper(false, root.message ?: "")
        } else {
            UpdateCarrierCodeWrapper(false, root.message ?: "")
        }
    }
}
