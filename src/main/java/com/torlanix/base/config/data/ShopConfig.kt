/*
 * Gson model of a shop's configuration: app information, colour flavor, debug settings, modules
 * keyed by name, extra permissions, server addresses and third-party SDK entries. Its serverConfig
 * uses the same ServerConfig type as ServerEnv.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class ShopConfig(
    @SerializedName("appInformation")
    val appInformation: AppInformation,
    @SerializedName("colorFlavor")
    val colorFlavor: String,
    @SerializedName("debug")
    val debug: Debug,
    @SerializedName("enableDexGuard")
    val enableDexGuard: Boolean,
    @SerializedName("extraPermissions")
    val extraPermissions: List<String>,
    @SerializedName("modules")
    val modules: Map<String, Module>,
    @SerializedName("replaceGitVersion")
    val replaceGitVersion: Boolean,
    @SerializedName("serverConfig")
    val serverConfig: ServerConfig,
    @SerializedName("thirdPartySDKInfoList")
    val thirdPartySDKInfoList: List<ThirdPartySDKInfo>
) {
    /**
     * One third-party SDK entry with an enable flag; option may be null.
     */
    data class ThirdPartySDKInfo(
        @SerializedName("name")
        val name: String,
        @SerializedName("isEnable")
        val isEnable: Boolean,
        @SerializedName("option")
        val option: String?
    )
}
