/*
 * Reports which sign-in accounts the member has bound, inside the usual envelope of return code
 * and message. Cellphone gets its own type; Facebook and LINE share Binding.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetAccountBindingStatus answer: which sign-in accounts the member has bound (cellphone, Facebook,
 * LINE); a kind the shop doesn't offer is absent.
 */
data class AccountBindingStatus(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    /**
     * Each kind is null when the answer leaves it out, so a null here differs from an entry whose
     * isBound is false.
     */
    data class Data(
        @SerializedName("Cellphone")
        val cellphone: Cellphone? = null,
        @SerializedName("Facebook")
        val facebook: Binding? = null,
        @SerializedName("Line")
        val line: Binding? = null,
    )

    /**
     * Besides the bound flag, it carries the bound number with its country code and whether the
     * member has set a password.
     */
    data class Cellphone(
        @SerializedName("IsBound")
        val isBound: Boolean? = null,
        @SerializedName("CountryCode")
        val countryCode: String? = null,
        @SerializedName("Cellphone")
        val cellphone: String? = null,
        @SerializedName("IsSetPassword")
        val isSetPassword: Boolean? = null,
    )

    /**
     * Holds only the bound flag. A null isBound means the answer left it out, which is not the
     * same as false.
     */
    data class Binding(
        @SerializedName("IsBound")
        val isBound: Boolean? = null,
    )
}
