/*
 * Holds app identity and version details that Gson fills from the JSON keys named in the
 * annotations. Since the fields are private, only the hand-written getters expose them, and
 * bundleId, faceBookRefScheme, fbAppId and fbClientToken have no getter.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class AppInformation(

    @SerializedName("appName")
    private var appName: String,

    @SerializedName("bundleId")
    private var bundleId: String,

    @SerializedName("faceBookRefScheme")
    private var faceBookRefScheme: String,

    @SerializedName("fbAppId")
    private var fbAppId: String,

    @SerializedName("fbClientToken")
    private var fbClientToken: String,

    @SerializedName("packageName")
    private var packageName: String,

    @SerializedName("refScheme")
    private var refScheme: String,

    @SerializedName("pushScheme")
    private var pushScheme: String,

    @SerializedName("shopId")
    private var shopId: Int,

    @SerializedName("versionCode")
    private var versionCode: Int,

    @SerializedName("versionName")
    private var versionName: String
) {
    /**
     * Gson does not enforce Kotlin null-safety, so if a key is missing from the JSON, a getter
     * here can return null despite its non-null type.
     */
    fun getShopId() = shopId

    fun getPackageName() = packageName

    fun getAppName() = appName

    fun getRefScheme() = refScheme

    fun getPushScheme() = pushScheme

    fun getVersionCode() = versionCode

    fun getVersionName() = versionName
}
