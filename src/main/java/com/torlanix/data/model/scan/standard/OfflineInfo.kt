package com.torlanix.data.model.scan.standard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A scanned product as the shop's stores sell it: its name and store price.
 */
@Parcelize
data class OfflineInfo(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Price")
    val price: BigDecimal?,
) : Parcelable
