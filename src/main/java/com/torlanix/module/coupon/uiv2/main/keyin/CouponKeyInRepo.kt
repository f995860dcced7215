/*
 * Supplies the key-in screen with coupon submission and a stored pending code. It keeps the
 * pending code in CouponTaskSharedPref through getSavedCode, saveCode and clearTask, and reads
 * login state from LoginStatusHelper.
 */
package com.torlanix.module.coupon.uiv2.main.keyin

import android.content.Context

import com.torlanix.IdManager
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.main.list.CouponTaskSharedPref

class CouponKeyInRepo(context: Context) {
    private val apiClient = CouponApiClient
    private val config = NyConfigV2
    private val taskSharedPref = CouponTaskSharedPref(context)
    private val idManager = IdManager()

    fun getSavedCode(): String = taskSharedPref.pendingCollectCouponCode

    fun isLoggedIn() = LoginStatusHelper.isLoggedIn()

    fun clearTask() = taskSharedPref.clearPendingCouponCode()

    fun saveCode(code: String) {
        taskSharedPref.pendingCollectCouponCode = code
    }

    /**
     * Suspends while the API call runs. It sends the shop id and coupon query type from config,
     * the code, the device guid and the All coupon type.
     */
    suspend fun submitCouponCode(code: String): MemberCouponSetupReturnData {
        return apiClient.setMemberECouponByCodeWithType(
            config.getShopId(),
            code,
            idManager.guid,
            CouponType.All.value,
            config.getCouponQueryType()
        )
    }
}
