/*
 * Gson fills each of the eleven server fields from the lowercase JSON key named in its
 * SerializedName annotation. As a data class, two configs are equal only when all eleven strings
 * match.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class ServerConfig(

    @SerializedName("api2server")
    val api2Server: String,

    @SerializedName("apiserver")
    val apiServer: String,

    @SerializedName("appcdnserver")
    val appCdnServer: String,

    @SerializedName("appserver")
    val appServer: String,

    @SerializedName("cdnserver")
    val cdnServer: String,

    @SerializedName("cmsserver")
    val cmsServer: String,

    @SerializedName("ecouponserver")
    val eCouponServer: String,

    @SerializedName("graphqlserver")
    val graphQLServer: String,

    @SerializedName("trackserver")
    val trackServer: String,

    @SerializedName("webserver")
    val webServer: String,

    @SerializedName("ftsapiserver")
    val ftsApiServer: String
)
