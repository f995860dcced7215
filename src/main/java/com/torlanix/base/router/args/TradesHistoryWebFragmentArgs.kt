/*
 * Carries the trades history page URL through a Bundle under the key "tradesHistoryUrl". Equality
 * and hashing are based on that single non-null string.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

@StabilityInferred(parameters = 1)
class TradesHistoryWebFragmentArgs(
  val tradesHistoryUrl: String
) : RouteDeclareArgs {
  /**
   * toBundle stores the URL exactly as given, with no fallback; the fallback to TorlaNixWSConfig
   * applies only when fromBundle reads a bundle that lacks the key.
   */
  override fun toBundle(): Bundle {
    val viewArgs = Bundle()
    viewArgs.putString("tradesHistoryUrl", this.tradesHistoryUrl)
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TradesHistoryWebFragmentArgs) return false
    if (tradesHistoryUrl != other.tradesHistoryUrl) return false
    return true
  }

  /**
   * The URL is declared non-null, so its hash is taken directly, with no null check and no 0 case.
   */
  override fun hashCode(): Int {
    var result = tradesHistoryUrl.hashCode()
    return result
  }

  override fun toString(): String {
    return "TradesHistoryWebFragmentArgs(tradesHistoryUrl=$tradesHistoryUrl)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(args: Bundle): TradesHistoryWebFragmentArgs {
      // A missing URL falls back to the Consumption tab URL from TorlaNixWSConfig, so the result is
      // never null.
      val _tradesHistoryUrl =
        (args.getString("tradesHistoryUrl") ?: TorlaNixWSConfig.getTradesHistoryUrl(TradesHistoryMainTab.Consumption.tabType, null))
        return TradesHistoryWebFragmentArgs(_tradesHistoryUrl)
    }
  }
}
