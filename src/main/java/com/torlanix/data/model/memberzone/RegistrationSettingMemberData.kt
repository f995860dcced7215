/*
 * Wraps one RegistrationSettingMember, which stays null when the JSON has no
 * RegistrationSettingMember key.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class RegistrationSettingMemberData(
    @SerializedName("RegistrationSettingMember")
    val registrationSettingMember: RegistrationSettingMember? = null,
)
