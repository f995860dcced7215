/*
 * Carries the four required arguments of a coupon detail screen and converts them to and from a
 * Bundle. fromBundle checks each key in field order and throws IllegalArgumentException naming the
 * first argument that is absent or null. toBundle writes all four through putArg. equals, hashCode
 * and toString cover every field, as a data class would.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

@StabilityInferred(parameters = 1)
public class CouponDetailActivityArgs(
    public val couponId: Long,
    public val slaveId: Long,
    public val from: String,
    public val isMyCoupon: Boolean
) : RouteArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponDetailActivityArgs {
            // Sets the class loader the Bundle uses when it unparcels values, so classes from this
            // module can be resolved.
            args.classLoader = CouponDetailActivityArgs::class.java.classLoader
            // containsKey runs first so that an absent key and a key mapped to null give different
            // messages. Because checks stop at the first failure, a bundle missing both couponId
            // and from reports only couponId.
            val couponId: Long = if (args.containsKey("couponId")) {
                // This passes the primitive long class token rather than java.lang.Long. The
                // result is nullable, so a stored null falls through to the elvis throw.
                args.getArgOrNull(Long::class.javaPrimitiveType!!, "couponId")
                    ?: throw IllegalArgumentException("required argument couponId should not be null ")
            } else {
                throw IllegalArgumentException("required argument couponId is missing ")
            }
            val slaveId: Long = if (args.containsKey("slaveId")) {
                args.getArgOrNull(Long::class.javaPrimitiveType!!, "slaveId")
                    ?: throw IllegalArgumentException("required argument slaveId should not be null ")
            } else {
                throw IllegalArgumentException("required argument slaveId is missing ")
            }
            val from : String = if (args.containsKey("from")) {
                args.getArgOrNull(String::class.java, "from")
                    ?: throw IllegalArgumentException("required argument from should not be null ")
            } else {
                throw IllegalArgumentException("required argument from is missing ")
            }
            val isMyCoupon: Boolean = if (args.containsKey("isMyCoupon")) {
                args.getArgOrNull(Boolean::class.javaPrimitiveType!!, "isMyCoupon")
                    ?: throw IllegalArgumentException("required argument isMyCoupon should not be null ")
            } else {
                throw IllegalArgumentException("required argument isMyCoupon is missing ")
            }
            return CouponDetailActivityArgs(couponId, slaveId, from, isMyCoupon)
        }
    }

    public fun toBundle(): Bundle {
        val result = Bundle()
        // The keys written here are the same four names that fromBundle reads.
        Long::class.javaPrimitiveType!!.putArg(result, this.couponId, "couponId")
        Long::class.javaPrimitiveType!!.putArg(result, this.slaveId, "slaveId")
        String::class.java.putArg(result, this.from, "from")
        Boolean::class.javaPrimitiveType!!.putArg(result, this.isMyCoupon, "isMyCoupon")
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponDetailActivityArgs) return false
        if (couponId != other.couponId) return false
        if (slaveId != other.slaveId) return false
        if (from != other.from) return false
        if (isMyCoupon != other.isMyCoupon) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the fields in declaration order with multiplier 31. For example, couponId 1 and
        // slaveId 2 give 31*1+2 = 33 before from and isMyCoupon are folded in.
        var result = couponId.hashCode()
        result = 31 * result + slaveId.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + isMyCoupon.hashCode()
        return result
    }

    override fun toString(): String {
        return "CouponDetailActivityArgs(couponId=$couponId, slaveId=$slaveId, from=$from, isMyCoupon=$isMyCoupon)"
    }
}
