/*
 * Passes a nullable SalePageWrapper to the store stock query screen as a Parcelable in a Bundle
 * under the key "salePageWrapper". Equality and hashing defer to SalePageWrapper's own equals and
 * hashCode, and a null wrapper hashes to 0.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull

@StabilityInferred(parameters = 0)
public class StoreStockQueryFragmentArg(
  public val salePageWrapper: SalePageWrapper?,
) : RouteDeclareArgs {
  public override fun toBundle(): Bundle {
    val viewArgs = android.os.Bundle()
    // The write goes straight through putParcelable, but the read in fromBundle goes through
    // getArgOrNull with a class token. The two sides share nothing but the literal
    // "salePageWrapper" key, so that key must be changed in both places together.
    viewArgs.putParcelable("salePageWrapper", salePageWrapper)
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreStockQueryFragmentArg) return false

    if (salePageWrapper != other.salePageWrapper) return false

    return true
  }

  override fun hashCode(): Int {
    var result = salePageWrapper?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
    "StoreStockQueryFragmentArg(salePageWrapper=$salePageWrapper)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreStockQueryFragmentArg {
      val temp_salePageWrapper =
        bundle.getArgOrNull(
          com.torlanix.data.model.salepagev2info.SalePageWrapper::class.java,
          "salePageWrapper"
        )
      return StoreStockQueryFragmentArg(salePageWrapper = temp_salePageWrapper)
    }
  }
}
