/*
 * Packs the four values a forced password reset needs into a Bundle and rebuilds them from one:
 * country code, country profile id, phone number and shop id. buildBundle and fromBundle share key
 * names equal to the property names. The two ids are stored as Int and the other two as String.
 * Every argument is required and must be non-null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

data class ForceResetPasswordFragmentArgs(
  val countryCode: String,
  val countryProfileId: Int,
  val phoneNumber: String,
  val shopId: Int,
) : RouteArgs {
  fun buildBundle(): Bundle = Bundle().apply {
    String::class.java.putArg(this, countryCode, "countryCode")
    Int::class.java.putArg(this, countryProfileId, "countryProfileId")
    String::class.java.putArg(this, phoneNumber, "phoneNumber")
    Int::class.java.putArg(this, shopId, "shopId")
  }

  companion object {
    @JvmStatic
    fun fromBundle(args: Bundle): ForceResetPasswordFragmentArgs {
      // Set first so that values unparcel with this class's loader.
      args.classLoader = ForceResetPasswordFragmentArgs::class.java.classLoader
      // Checks run in property order, so a Bundle missing both countryCode and shopId reports only
      // countryCode.
      if (!args.containsKey("countryCode")) {
        throw IllegalArgumentException("required argument countryCode is missing ")
      }
      val countryCode = args.getArgOrNull(String::class.java, "countryCode") ?: throw
          IllegalArgumentException("required argument countryCode should not be null ")
      if (!args.containsKey("countryProfileId")) {
        throw IllegalArgumentException("required argument countryProfileId is missing ")
      }
      // An absent key and a present null value get separate messages: "is missing" versus "should
      // not be null".
      val countryProfileId = args.getArgOrNull(Int::class.java, "countryProfileId") ?: throw
          IllegalArgumentException("required argument countryProfileId should not be null ")
      if (!args.containsKey("phoneNumber")) {
        throw IllegalArgumentException("required argument phoneNumber is missing ")
      }
      val phoneNumber = args.getArgOrNull(String::class.java, "phoneNumber") ?: throw
          IllegalArgumentException("required argument phoneNumber should not be null ")
      if (!args.containsKey("shopId")) {
        throw IllegalArgumentException("required argument shopId is missing ")
      }
      val shopId = args.getArgOrNull(Int::class.java, "shopId") ?: throw
          IllegalArgumentException("required argument shopId should not be null ")
      return ForceResetPasswordFragmentArgs(countryCode, countryProfileId, phoneNumber, shopId)
    }
  }
}
