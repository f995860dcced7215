/*
 * Holds the phone and country details of the account being reset, and sends them with the new
 * password to the member reset API.
 */
package com.torlanix.module.login.forceresetpassword

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.data.model.login.LoginReturnCode

@StabilityInferred(parameters = 1)
class ForceResetPasswordRepository(
    val countryCode: String,
    private val countryProfileId: Int,
    val cellPhone: String,
    private val shopId: Int
) {
    /**
     * The platform fields are fixed strings plus the app version. Each referee field is null when
     * refereeInfo is null, and a null response gives a null result.
     */
    suspend fun resetPassword(
        password: String,
        refereeInfo: RefereeInfo?
    ): LoginReturnCode? = LoginApiClient.finishTorlaNixMemberResetPassword(
        countryCode,
        countryProfileId,
        cellPhone,
        password,
        shopId,
        "AndroidApp",
        "Mobile",
        NyConfigV2.getAppVersion(),
        refereeInfo?.locationId,
        refereeInfo?.getEmployeeIdOrNull(),
        refereeInfo?.getClickTimeText(),
        refereeInfo?.getBindRefereeAction()
    )?.body()
}
