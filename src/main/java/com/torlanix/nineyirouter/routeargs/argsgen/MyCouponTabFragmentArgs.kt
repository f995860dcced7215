/*
 * Holds one nullable String under the key "subTab" and converts it to and from an Android Bundle.
 * equals, hashCode and toString cover that single field.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class MyCouponTabFragmentArgs(
    val subTab: String?,
) : RouteArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): MyCouponTabFragmentArgs {
            // Assigned before the first read, so values unparcelled from the Bundle are resolved
            // through this class's loader.
            args.classLoader = MyCouponTabFragmentArgs::class.java.classLoader
            // Only a missing key fails here. A key holding null gives subTab == null, so a caller
            // building the Bundle by hand must put the key even when it has no value.
            if (!args.containsKey("subTab")) {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            val subTab = args.getArgOrNull(String::class.java, "subTab")
            return MyCouponTabFragmentArgs(subTab)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.subTab, "subTab")
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as MyCouponTabFragmentArgs
        if (this.subTab != other.subTab) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // A null subTab contributes 0. Otherwise the result equals the string's own hash, because
        // the running total starts at 0.
        result = 31 * result + (this.subTab?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyCouponTabFragmentArgs(" +
                "subTab=$subTab" +
                ")"
    }

}
