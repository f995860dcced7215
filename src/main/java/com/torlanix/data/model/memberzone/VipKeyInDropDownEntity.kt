/*
 * One dropdown choice that Gson fills from its Desc and Value keys; both stay null when a key is
 * absent.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

class VipKeyInDropDownEntity {
    @SerializedName("Desc")
    var desc: String? = null

    @SerializedName("Value")
    var value: String? = null
}
