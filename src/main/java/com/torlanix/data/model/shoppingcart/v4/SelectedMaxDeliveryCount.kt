/*
 * Pairs a SKU id with a chosen maximum delivery count; the Gson keys come from constants in the
 * companion, and Parcelable is hand-written as an int followed by a long.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectedMaxDeliveryCount(
    @SerializedName(MAX_DELIVERY_COUNT)
    val maxDeliverCount: Int,
    @SerializedName(SALE_PRODUCT_SKU_ID)
    val skuId: Long
) : Parcelable {

    /**
     * The companion is both the CREATOR Android looks up and the holder of the JSON key names used
     * above.
     */
    companion object CREATOR : Parcelable.Creator<SelectedMaxDeliveryCount> {
        const val SALE_PRODUCT_SKU_ID = "SaleProductSKUId"
        const val MAX_DELIVERY_COUNT = "MaxDeliverCount"

        override fun createFromParcel(parcel: Parcel): SelectedMaxDeliveryCount {
            return SelectedMaxDeliveryCount(parcel)
        }

        override fun newArray(size: Int): Array<SelectedMaxDeliveryCount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the int, then the long, matching writeToParcel; swapping them would misread both
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(maxDeliverCount)
            writeLong(skuId)
        }
    }

}
