/*
 * Decides whether a loyalty point expiry date counts as never expiring.
 */
package com.torlanix.memberzone.v2.loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate

object LoyaltyPointExpireTime {
    @JvmStatic
    fun isNeverExpire(expireDate: TorlanixDate?): Boolean {
        try {
            // A null date falls through to false.
            if (expireDate != null && expireDate.timeStamp.toDouble() >= 253402185600000.0) {
                return true
            }
        } catch (e: NumberFormatException) {
            return false
        }
        return false
    }
}
