/*
 * Gson model of a reply holding one nullable upgrade flag nested under Data.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class PXPayPlusUpgradeStatus(
    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("IsUpgradeToPXPayPlus")
        val isUpgradeToPXPayPlus: Boolean?
    )
}
