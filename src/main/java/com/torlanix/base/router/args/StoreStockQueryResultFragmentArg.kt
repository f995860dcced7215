/*
 * Carries a SKU id, a city id and an optional area id to the store stock query result screen
 * through a Bundle. toBundle and fromBundle agree on the keys skuId, cityId and areaId, and an
 * absent area is left out of the bundle rather than stored as null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

@StabilityInferred(parameters = 1)
public class StoreStockQueryResultFragmentArg(
  public val skuId: Long,
  public val cityId: Int,
  public val areaId: Int?,
) : RouteDeclareArgs {
  public override fun toBundle(): Bundle {
    val viewArgs = android.os.Bundle()
    Long::class.java.putArg(
      viewArgs, skuId, "skuId"
    )
    Int::class.java.putArg(
      viewArgs, cityId, "cityId"
    )
    // When areaId is null, nothing is written, and fromBundle checks containsKey to restore it as
    // null. An area id of 0 is still written and comes back as 0, not null.
    if (areaId != null) {
      Int::class.java.putArg(
        viewArgs, areaId, "areaId"
      )
    }
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreStockQueryResultFragmentArg) return false

    if (skuId != other.skuId) return false
    if (cityId != other.cityId) return false
    if (areaId != other.areaId) return false

    return true
  }

  /**
   * Example: skuId 5 hashes to 5, cityId 2 gives 31 * 5 + 2 = 157, and no area gives 31 * 157 + 0
   * = 4867.
   */
  override fun hashCode(): Int {
    var result = skuId.hashCode()
    result = 31 * result + cityId.hashCode()
    result = 31 * result + (areaId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "StoreStockQueryResultFragmentArg(skuId=$skuId, cityId=$cityId, areaId=$areaId)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreStockQueryResultFragmentArg {
      val temp_skuId = bundle.requireArg(
        Long::class.java, "skuId"
      )
      val temp_cityId = bundle.requireArg(
        Int::class.java, "cityId"
      )
      val temp_areaId =
        if (bundle.containsKey("areaId")) bundle.getInt("areaId") else null
      return StoreStockQueryResultFragmentArg(skuId = temp_skuId, cityId = temp_cityId,
          areaId = temp_areaId)
    }
  }
}
