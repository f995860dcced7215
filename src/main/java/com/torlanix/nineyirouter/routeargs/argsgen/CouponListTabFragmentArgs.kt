/*
 * Carries an optional subTab string for a coupon list tab and converts it to and from a Bundle.
 * The key itself is required but its value may be null, so fromBundle throws only when the key is
 * absent.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

@StabilityInferred(parameters = 1)
public class CouponListTabFragmentArgs(
    public val subTab: String? = null,
) : RouteArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponListTabFragmentArgs {
            args.classLoader = CouponListTabFragmentArgs::class.java.classLoader
            // fromBundle does not fall back on the constructor default. An empty Bundle throws,
            // while a Bundle with subTab mapped to null yields an args object whose subTab is
            // null.
            val subTab: String? = if (args.containsKey("subTab")) {
                args.getArgOrNull(String::class.java, "subTab")
            } else {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            return CouponListTabFragmentArgs(subTab)
        }
    }

    public fun toBundle(): Bundle {
        val result = Bundle()
        // putArg writes the key even when subTab is null, so a bundle from toBundle always
        // passes fromBundle.
        String::class.java.putArg(result, this.subTab, "subTab")
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponListTabFragmentArgs) return false

        if (subTab != other.subTab) return false
        return true
    }

    override fun hashCode(): Int {
        // The null-safe hashCode gives 0 when subTab is null, so null and absent values hash alike
        // in equal objects.
        return subTab.hashCode()
    }

    override fun toString(): String {
        return "CouponListTabFragmentArgs(subTab=$subTab)"
    }
}
