/*
 * Carries the five arguments of an external destination as a Bundle. buildBundle writes each
 * property under a key equal to its name, and fromBundle reads the same keys back, so a key
 * renamed in one must be renamed in the other. fromBundle checks keys in property order. It throws
 * IllegalArgumentException at the first absent key, or at a null value for any key except extras.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

data class ExternalDestinationArgs(
  val dataUrl: String,
  val flags: Int,
  val requestCode: Int,
  val action: String,
  val extras: Bundle?,
) : RouteArgs {
  /**
   * Each put pairs a value type with the key that fromBundle reads back with that same type, so
   * changing either side alone breaks the round trip.
   */
  fun buildBundle(): Bundle = Bundle().apply {
    String::class.java.putArg(this, dataUrl, "dataUrl")
    Int::class.java.putArg(this, flags, "flags")
    Int::class.java.putArg(this, requestCode, "requestCode")
    String::class.java.putArg(this, action, "action")
    Bundle::class.java.putArg(this, extras, "extras")
  }

  companion object {
    @JvmStatic
    fun fromBundle(args: Bundle): ExternalDestinationArgs {
      // Set before any read so that parcelled values, such as the nested extras Bundle, are
      // unmarshalled with this class's loader.
      args.classLoader = ExternalDestinationArgs::class.java.classLoader
      if (!args.containsKey("dataUrl")) {
        throw IllegalArgumentException("required argument dataUrl is missing ")
      }
      val dataUrl = args.getArgOrNull(String::class.java, "dataUrl") ?: throw
          IllegalArgumentException("required argument dataUrl should not be null ")
      if (!args.containsKey("flags")) {
        throw IllegalArgumentException("required argument flags is missing ")
      }
      val flags = args.getArgOrNull(Int::class.java, "flags") ?: throw
          IllegalArgumentException("required argument flags should not be null ")
      if (!args.containsKey("requestCode")) {
        throw IllegalArgumentException("required argument requestCode is missing ")
      }
      val requestCode = args.getArgOrNull(Int::class.java, "requestCode") ?: throw
          IllegalArgumentException("required argument requestCode should not be null ")
      if (!args.containsKey("action")) {
        throw IllegalArgumentException("required argument action is missing ")
      }
      val action = args.getArgOrNull(String::class.java, "action") ?: throw
          IllegalArgumentException("required argument action should not be null ")
      // The extras key must be present, but unlike the other four its value may be null and is
      // passed through unchanged.
      if (!args.containsKey("extras")) {
        throw IllegalArgumentException("required argument extras is missing ")
      }
      val extras = args.getArgOrNull(Bundle::class.java, "extras")
      return ExternalDestinationArgs(dataUrl, flags, requestCode, action, extras)
    }
  }
}
