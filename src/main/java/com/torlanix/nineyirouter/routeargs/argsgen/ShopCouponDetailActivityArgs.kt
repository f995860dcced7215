/*
 * ShopCouponDetailActivityArgs holds the two launch arguments for the ShopCouponDetailActivity
 * route and converts them in both directions. toBundle writes each value under a key equal to its
 * property name, and fromBundle reads those same keys back to rebuild the data class. The two
 * methods must agree on the key strings, and fromBundle rejects any Bundle that lacks either
 * value.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

public data class ShopCouponDetailActivityArgs(
  val couponId: Long,
  val isTakeDirect: Boolean,
) : RouteArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    Long::class.java.putArg(result, couponId, "couponId")
    Boolean::class.java.putArg(result, isTakeDirect, "isTakeDirect")
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): ShopCouponDetailActivityArgs {
      args.classLoader = ShopCouponDetailActivityArgs::class.java.classLoader
      // An absent key and a key that is present but reads back as null both throw
      // IllegalArgumentException, with different messages, so a Bundle not produced by toBundle
      // fails here instead of yielding a default.
      val __couponId : Long?
      if (args.containsKey("couponId")) {
        __couponId = args.getArgOrNull(Long::class.java, "couponId")
        if (__couponId == null) {
          throw IllegalArgumentException("required argument couponId should not be null ")
        }
      } else {
        throw IllegalArgumentException("required argument couponId is missing ")
      }
      val __isTakeDirect : Boolean?
      if (args.containsKey("isTakeDirect")) {
        __isTakeDirect = args.getArgOrNull(Boolean::class.java, "isTakeDirect")
        if (__isTakeDirect == null) {
          throw IllegalArgumentException("required argument isTakeDirect should not be null ")
        }
      } else {
        throw IllegalArgumentException("required argument isTakeDirect is missing ")
      }
      return ShopCouponDetailActivityArgs(couponId = __couponId, isTakeDirect = __isTakeDirect)
    }
  }
}
