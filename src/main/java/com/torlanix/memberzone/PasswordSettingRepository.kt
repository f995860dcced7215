/*
 * Forwards password changes and password-rule lookups to LoginApiClient for a given shopId,
 * unwrapping each response body; only the rule lookup filters by return code.
 */
package com.torlanix.memberzone

import com.torlanix.base.api.LoginApiClient
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.PasswordRegexSettingResult
import com.torlanix.retrofit.unwrapBody

class PasswordSettingRepository {
    /**
     * Passes the result through unchecked, so callers must inspect the returned code themselves.
     */
    suspend fun changeTorlaNixMemberPassword(oldPasswd: String, newPasswd: String, shopId: Int): LoginReturnCode? =
        LoginApiClient.changeTorlaNixMemberPassword(
            oldPasswd, newPasswd, shopId
        ).unwrapBody()

    suspend fun getPasswordRegexSetting(shopId: Int): PasswordRegexSettingResult? {
        val result = LoginApiClient.getPasswordRegexSetting(shopId).unwrapBody()
        // Only a successful API response carries a usable regex setting
        return if (result.returnCode == "API0001") {
            result
        } else {
            null
        }
    }
}
