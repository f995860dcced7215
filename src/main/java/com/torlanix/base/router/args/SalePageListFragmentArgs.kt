/*
 * Carries the arguments of the sale page list route and converts them to and from an Android
 * Bundle. toBundle writes all eight fields, and fromBundle reads them back under the same keys, so
 * an instance survives a round trip through navigation. Non-null fields are read with requireArg
 * and nullable ones with getArgOrNull, so each read matches the nullability the constructor
 * declares. equals, hashCode and toString cover every field, and two instances compare equal only
 * when all eight values match.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.enumator.ListMode
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Route arguments for the sale page list; every field is written to the bundle under a fixed
 * "com.torlanix.extra." key, and fromBundle must read back the same keys.
 */
@StabilityInferred(parameters = 0)
public class SalePageListFragmentArgs @JvmOverloads constructor(
  public val historyMode: Boolean = false,
  public val categoryId: Int,
  public val categoryType: CategoryType,
  public val listMode: ListMode? = null,
  public val orderBy: String? = null,
  public val shopId: Int = NyConfigV2.getShopId(),
  public val fromMainTab: Boolean = false,
  public val filterArguments: SalePageProductFilterArgument? = null,
) : RouteDeclareArgs {
  /**
   * Writes each field through putArg with its class token, including the nullable listMode,
   * orderBy and filterArguments; if a field's type changes, its class token must change both here
   * and in fromBundle.
   */
  public override fun toBundle(): Bundle {
    val viewArgs = android.os.Bundle()
    Boolean::class.java.putArg(
      viewArgs, historyMode, "com.torlanix.extra.historyMode"
    )
    Int::class.java.putArg(
      viewArgs, categoryId, "com.torlanix.extra.categoryId"
    )
    com.torlanix.base.utils.CategoryType::class.java.putArg(
      viewArgs, categoryType,
      "com.torlanix.extra.categoryType"
    )
    com.torlanix.base.enumator.ListMode::class.java.putArg(
      viewArgs, listMode,
      "com.torlanix.extra.listMode"
    )
    String::class.java.putArg(
      viewArgs, orderBy, "com.torlanix.extra.orderBy"
    )
    Int::class.java.putArg(
      viewArgs, shopId, "com.torlanix.extra.shopId"
    )
    Boolean::class.java.putArg(
      viewArgs, fromMainTab, "com.torlanix.extra.fromMainTab"
    )
    // The key ends in productFilterTags, not filterArguments; fromBundle reads the same key, so a
    // rename must change both places.
    com.torlanix.base.utils.SalePageProductFilterArgument::class.java.putArg(
      viewArgs,
      filterArguments, "com.torlanix.extra.productFilterTags"
    )
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SalePageListFragmentArgs) return false

    if (historyMode != other.historyMode) return false
    if (categoryId != other.categoryId) return false
    if (categoryType != other.categoryType) return false
    if (listMode != other.listMode) return false
    if (orderBy != other.orderBy) return false
    if (shopId != other.shopId) return false
    if (fromMainTab != other.fromMainTab) return false
    if (filterArguments != other.filterArguments) return false

    return true
  }

  /**
   * Combines the fields in declaration order with the 31 multiplier and 0 for a null field.
   * Example: historyMode false gives the Boolean hash 1237, then categoryId 10 gives 31 * 1237 +
   * 10 = 38357, and the remaining six fields fold in the same way.
   */
  override fun hashCode(): Int {
    var result = historyMode.hashCode()
    result = 31 * result + categoryId.hashCode()
    result = 31 * result + categoryType.hashCode()
    result = 31 * result + (listMode?.hashCode() ?: 0)
    result = 31 * result + (orderBy?.hashCode() ?: 0)
    result = 31 * result + shopId.hashCode()
    result = 31 * result + fromMainTab.hashCode()
    result = 31 * result + (filterArguments?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SalePageListFragmentArgs(historyMode=$historyMode, categoryId=$categoryId, " +
      "categoryType=$categoryType, listMode=$listMode, orderBy=$orderBy, shopId=$shopId, " +
      "fromMainTab=$fromMainTab, filterArguments=$filterArguments)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SalePageListFragmentArgs {
      val temp_historyMode = bundle.requireArg(
        Boolean::class.java, "com.torlanix.extra.historyMode"
      )
      val temp_categoryId = bundle.requireArg(
        Int::class.java, "com.torlanix.extra.categoryId"
      )
      val temp_categoryType = bundle.requireArg(
        com.torlanix.base.utils.CategoryType::class.java,
        "com.torlanix.extra.categoryType"
      )
      val temp_listMode = bundle.getArgOrNull(
        com.torlanix.base.enumator.ListMode::class.java,
        "com.torlanix.extra.listMode"
      )
      val temp_orderBy = bundle.getArgOrNull(
        String::class.java, "com.torlanix.extra.orderBy"
      )
      // shopId is taken from the bundle, so the NyConfigV2 default applies only when an instance
      // is built directly, never when one is restored here.
      val temp_shopId = bundle.requireArg(
        Int::class.java, "com.torlanix.extra.shopId"
      )
      val temp_fromMainTab = bundle.requireArg(
        Boolean::class.java, "com.torlanix.extra.fromMainTab"
      )
      val temp_filterArguments = bundle.getArgOrNull(
        com.torlanix.base.utils.SalePageProductFilterArgument::class.java,
        "com.torlanix.extra.productFilterTags"
      )
      // Named arguments tie each value read to its field, so reordering the constructor parameters
      // does not change what is rebuilt.
      return SalePageListFragmentArgs(
        historyMode = temp_historyMode, categoryId = temp_categoryId,
        categoryType = temp_categoryType, listMode = temp_listMode, orderBy = temp_orderBy,
        shopId = temp_shopId, fromMainTab = temp_fromMainTab, filterArguments =
        temp_filterArguments
      )
    }
  }
}
