/*
 * Holds the optional shippingType for the search page route and moves it through a Bundle under
 * the plain key "shippingType". Equality and hashing depend on that one value.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

@StabilityInferred(parameters = 1)
public class SearchPageActivityArgs(
  public val shippingType: String? = null,
) : RouteDeclareArgs {
  public override fun toBundle(): Bundle {
    val viewArgs = android.os.Bundle()
    String::class.java.putArg(
      viewArgs, shippingType, "shippingType"
    )
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchPageActivityArgs) return false

    if (shippingType != other.shippingType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = shippingType?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "SearchPageActivityArgs(shippingType=$shippingType)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle?): SearchPageActivityArgs {
      // The safe call lets a null bundle through: it yields a null shippingType, the same as the
      // constructor default, so a launch without extras still builds args equal to
      // SearchPageActivityArgs().
      val temp_shippingType =
        bundle?.getArgOrNull(
          String::class.java, "shippingType"
        )
      return SearchPageActivityArgs(shippingType = temp_shippingType)
    }
  }
}
