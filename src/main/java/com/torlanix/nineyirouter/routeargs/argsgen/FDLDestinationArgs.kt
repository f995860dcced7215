/*
 * Reads the single required fdl string from a Bundle into a RouteArgs value. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null. This class has no buildBundle.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull

data class FDLDestinationArgs(
  val fdl: String,
) : RouteArgs {
  companion object {
    @JvmStatic
    fun fromBundle(args: Bundle): FDLDestinationArgs {
      args.classLoader = FDLDestinationArgs::class.java.classLoader
      if (!args.containsKey("fdl")) {
        throw IllegalArgumentException("required argument fdl is missing ")
      }
      val fdl = args.getArgOrNull(String::class.java, "fdl") ?: throw
          IllegalArgumentException("required argument fdl should not be null ")
      return FDLDestinationArgs(fdl)
    }
  }
}
