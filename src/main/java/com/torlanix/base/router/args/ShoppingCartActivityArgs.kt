/*
 * Holds the optional previewType for the shopping cart route and moves it through a Bundle under
 * the key "previewType". equals and hashCode depend on that value alone.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

@StabilityInferred(parameters = 1)
public class ShoppingCartActivityArgs(
  public val previewType: String? = null,
) : RouteDeclareArgs {
  public override fun toBundle(): Bundle {
    val viewArgs = android.os.Bundle()
    String::class.java.putArg(
      viewArgs, previewType, "previewType"
    )
    return viewArgs
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShoppingCartActivityArgs) return false

    if (previewType != other.previewType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = previewType?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "ShoppingCartActivityArgs(previewType=$previewType)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle?): ShoppingCartActivityArgs {
      // A null bundle short-circuits to a null previewType, so fromBundle needs no extras and then
      // returns an instance equal to ShoppingCartActivityArgs(). Both sides must keep the literal
      // "previewType" key in step.
      val temp_previewType =
        bundle?.getArgOrNull(
          String::class.java, "previewType"
        )
      return ShoppingCartActivityArgs(previewType = temp_previewType)
    }
  }
}
