/*
 * Every property has a default, so Kotlin also emits a no-argument constructor. A key missing from
 * the JSON keeps its default: false for the four switches and null for the two nested blocks.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** The switches of a registration setting, its opt-in block and its required profile columns. */
data class RegistrationSettingEntity(
    @SerializedName("IsEnableRegistrationSetting")
    val isEnableRegistrationSetting: Boolean = false,
    @SerializedName("IsEnableOptIn")
    val isEnableOptIn: Boolean = false,
    @SerializedName("IsEnableRequiredProfile")
    val isEnableRequiredProfile: Boolean = false,
    @SerializedName("IsEnableThirdPartyBindMember")
    val isEnableThirdPartyBindMember: Boolean = false,
    @SerializedName("OptIn")
    val optIn: OptIn? = null,
    @SerializedName("RequiredProfile")
    val requiredProfile: RequiredProfile? = null,
) {
    /**
     * OptIn carries only the Default flag, which stays false unless the JSON sets it.
     */
    data class OptIn(
        @SerializedName("Default")
        val default: Boolean = false,
    )

    /**
     * The column list and each of its entries may be null, so a reader skips null entries as well
     * as a null list.
     */
    data class RequiredProfile(
        @SerializedName("ColumnList")
        val columnList: List<Profile?>? = null,
    )
}
