/*
 * Wraps a nullable directToInfo string for the stamp point web page route. It stores the string
 * with the plain Bundle putString and getString calls instead of the putArg helpers.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

@StabilityInferred(parameters = 1)
public class StampPointPageWebFragmentArg(
  public val directToInfo: String?,
) : RouteDeclareArgs {
  public override fun toBundle(): Bundle {
    val viewArgs = android.os.Bundle()
    viewArgs.putString("directToInfo", directToInfo)
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StampPointPageWebFragmentArg) return false

    if (directToInfo != other.directToInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = directToInfo?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
    "StampPointPageWebFragmentArg(directToInfo=$directToInfo)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StampPointPageWebFragmentArg {
      // getString returns null both when the key is absent and when a null was stored, so a
      // missing entry and a null directToInfo restore to the same, equal instance.
      val temp_directToInfo = bundle.getString("directToInfo")
      return StampPointPageWebFragmentArg(directToInfo = temp_directToInfo)
    }
  }
}
