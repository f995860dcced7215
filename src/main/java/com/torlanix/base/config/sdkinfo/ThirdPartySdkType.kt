/*
 * Names the supported third-party SDKs; each constant's SerializedName and value carry the same
 * string, so JSON and code use identical spellings.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

enum class ThirdPartySdkType(val value: String) {
    @SerializedName("Appier")
    Appier(value = "Appier"),
    @SerializedName("Emarsys")
    Emarsys(value = "Emarsys"),
    @SerializedName("Insider")
    Insider(value = "Insider"),
    @SerializedName("Clarity")
    Clarity("Clarity"),
    @SerializedName("Adobe")
    Adobe(value = "Adobe"),
    @SerializedName("Zendesk")
    Zendesk(value = "Zendesk"),
}
