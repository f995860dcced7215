package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The sale page info answer (GetSalePageV2Info); data is the page itself.
 */
class SalePageV2Info : Serializable {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("Data")
    var data: Data = Data()
}
