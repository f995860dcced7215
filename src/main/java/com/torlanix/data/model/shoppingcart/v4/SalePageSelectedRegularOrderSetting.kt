/*
 * Holds a regular-order setting parsed by Gson, with its Parcelable code written by hand:
 * writeToParcel flattens it to int, int, int, string, and the Parcel constructor, reached through
 * CREATOR, reads those four values back in the same order.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.shoppingcart.BuyTypeOption

data class SalePageSelectedRegularOrderSetting(
    @SerializedName("MaxDeliverCount")
    val maxDeliverCount: Int?,
    @SerializedName("DeliverPeriod")
    val deliverPeriod: Int?,
    @SerializedName("OptionEnum")
    val optionEnum: BuyTypeOption?,
    @SerializedName("Provider")
    val provider: RegularOrderProvider?
) : Parcelable {

    /**
     * Reads in write order; the nullable Int fields get whatever was written, so a null count or
     * period comes back as 0.
     */
    constructor(source: Parcel) : this(
        maxDeliverCount = source.readInt(),
        deliverPeriod = source.readInt(),
        optionEnum = BuyTypeOption.from(source.readInt()),
        provider = RegularOrderProvider.from(source.readString())
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(maxDeliverCount ?: 0)
            writeInt(deliverPeriod ?: 0)
            // A null option is written as 1, and BuyTypeOption.from decides what that becomes on
            // read.
            writeInt(optionEnum?.value ?: 1)
            writeString(provider?.value)
        }
    }

    /**
     * Serves as the CREATOR field that Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SalePageSelectedRegularOrderSetting> {
        override fun createFromParcel(parcel: Parcel): SalePageSelectedRegularOrderSetting {
            return SalePageSelectedRegularOrderSetting(parcel)
        }

        override fun newArray(size: Int): Array<SalePageSelectedRegularOrderSetting?> {
            return arrayOfNulls(size)
        }

    }
}
