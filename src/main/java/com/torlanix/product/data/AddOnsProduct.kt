/*
 * Holds one add-on product of a sale page and carries it through a Parcel. The from method maps
 * the nullable GraphQL query result into this non-null model. writeToParcel and CREATOR work as a
 * pair and must read the nine fields back in exactly the order they were written.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.graphql.api.Android_salePage_extraQuery
import java.math.BigDecimal

data class AddOnsProduct(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val isSoldOut: Boolean,
    val soldOutActionType: SoldOutActionType,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val minAddOnsPrice: BigDecimal,
    val isShowOriginPrice: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.salePageId)
        dest.writeString(this.title)
        dest.writeString(this.picUrl)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt((if (this.isSoldOut) 1 else 0).toInt())
        // The enum is stored by its name, so valueOf in createFromParcel throws
        // IllegalArgumentException if the name matches no constant.
        dest.writeString(this.soldOutActionType.name)
        // Each BigDecimal goes through Java serialization, and the reader casts the values back in
        // this same order.
        dest.writeSerializable(this.price)
        dest.writeSerializable(this.suggestPrice)
        dest.writeSerializable(this.minAddOnsPrice)
        dest.writeInt((if (this.isShowOriginPrice) 1 else 0).toInt())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOnsProduct> = object : Parcelable.Creator<AddOnsProduct> {
            override fun createFromParcel(source: Parcel): AddOnsProduct {
                return AddOnsProduct(
                    salePageId = source.readInt(),
                    title = source.readString()!!,
                    picUrl = source.readString()!!,
                    isSoldOut = (
                        source.readInt() ==
                            0
                        ).not(),
                    soldOutActionType = SoldOutActionType.valueOf(source.readString()!!),
                    price = source.readSerializable() as BigDecimal,
                    suggestPrice = source.readSerializable() as BigDecimal,
                    minAddOnsPrice = source.readSerializable() as BigDecimal,
                    isShowOriginPrice = (
                        source.readInt() ==
                            0
                        ).not(),
                )
            }

            override fun newArray(size: Int): Array<AddOnsProduct?> {
                return arrayOfNulls(
                    size,
                )
            }
        }

        @JvmStatic
        fun from(data: Android_salePage_extraQuery.AddOnsProduct): AddOnsProduct {
            // Every missing field falls back to 0, an empty string or false, so a null from the
            // query never reaches the non-null properties.
            return AddOnsProduct(
                salePageId = data.salePageId ?: 0,
                title = data.title ?: "",
                picUrl = data.picUrl ?: "",
                isSoldOut = data.isSoldOut ?: false,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType ?: ""),
                price = BigDecimal(data.price ?: 0.0),
                suggestPrice = BigDecimal(data.suggestPrice ?: 0.0),
                minAddOnsPrice = BigDecimal(data.minAddOnsPrice ?: 0.0),
                isShowOriginPrice = data.isShowOriginPrice ?: false,
            )
        }
    }
}
