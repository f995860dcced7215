/*
 * Wraps one optional extras Bundle as route arguments. buildBundle writes it under the key extras,
 * and fromBundle reads it back from that key.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

data class IndependentThirdPartyLoginWebFragmentArgs(
  val extras: Bundle? = null,
) : RouteArgs {
  fun buildBundle(): Bundle = Bundle().apply {
    Bundle::class.java.putArg(this, extras, "extras")
  }

  companion object {
    @JvmStatic
    fun fromBundle(args: Bundle): IndependentThirdPartyLoginWebFragmentArgs {
      args.classLoader = IndependentThirdPartyLoginWebFragmentArgs::class.java.classLoader
      // The property defaults to null, yet fromBundle still requires the key to exist. A Bundle
      // without it throws instead of yielding the default.
      if (!args.containsKey("extras")) {
        throw IllegalArgumentException("required argument extras is missing ")
      }
      val extras = args.getArgOrNull(Bundle::class.java, "extras")
      return IndependentThirdPartyLoginWebFragmentArgs(extras)
    }
  }
}
