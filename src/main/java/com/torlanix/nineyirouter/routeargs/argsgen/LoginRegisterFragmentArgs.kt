/*
 * Holds six navigation arguments and converts them to and from an Android Bundle, using each
 * property's own name as its key. fromBundle reads the keys one by one and stops with an
 * IllegalArgumentException at the first key that is absent or holds null, so any instance it
 * returns has all six values set. toBundle writes the same six keys back, so the output of one
 * method can be fed to the other. equals, hashCode and toString cover the same six fields in
 * declaration order, which gives the class value semantics like a data class.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

/**
 * Every property is a non-null val, so an instance cannot change after construction and each field
 * takes part in equality and hashing.
 */
class LoginRegisterFragmentArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
    val fromResetFlow: Boolean,
    val isOpenFlow: Boolean,
    val isBindPhoneFlow: Boolean,
) : RouteArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginRegisterFragmentArgs {
            // Set before any read, so that a Bundle still in parcelled form is unmarshalled with
            // this class's loader rather than a default one.
            args.classLoader = LoginRegisterFragmentArgs::class.java.classLoader
            // A missing key and a stored null raise different messages. containsKey catches a key
            // that was never put, and the elvis throw below catches a key that is present but
            // yields null.
            if (!args.containsKey("countryCode")) {
                throw IllegalArgumentException("required argument countryCode is missing ")
            }
            val countryCode = args.getArgOrNull(String::class.java, "countryCode")
                ?: throw IllegalArgumentException("required argument countryCode should not be null ")
            if (!args.containsKey("countryProfileId")) {
                throw IllegalArgumentException("required argument countryProfileId is missing ")
            }
            // countryProfileId is a non-null Int, so a null result is never defaulted to 0. For
            // example, a countryProfileId key holding null throws "should not be null" instead of
            // building an instance with 0.
            val countryProfileId = args.getArgOrNull(Int::class.java, "countryProfileId")
                ?: throw IllegalArgumentException("required argument countryProfileId should not be null ")
            if (!args.containsKey("phoneNumber")) {
                throw IllegalArgumentException("required argument phoneNumber is missing ")
            }
            val phoneNumber = args.getArgOrNull(String::class.java, "phoneNumber")
                ?: throw IllegalArgumentException("required argument phoneNumber should not be null ")
            if (!args.containsKey("fromResetFlow")) {
                throw IllegalArgumentException("required argument fromResetFlow is missing ")
            }
            val fromResetFlow = args.getArgOrNull(Boolean::class.java, "fromResetFlow")
                ?: throw IllegalArgumentException("required argument fromResetFlow should not be null ")
            if (!args.containsKey("isOpenFlow")) {
                throw IllegalArgumentException("required argument isOpenFlow is missing ")
            }
            val isOpenFlow = args.getArgOrNull(Boolean::class.java, "isOpenFlow")
                ?: throw IllegalArgumentException("required argument isOpenFlow should not be null ")
            if (!args.containsKey("isBindPhoneFlow")) {
                throw IllegalArgumentException("required argument isBindPhoneFlow is missing ")
            }
            val isBindPhoneFlow = args.getArgOrNull(Boolean::class.java, "isBindPhoneFlow")
                ?: throw IllegalArgumentException("required argument isBindPhoneFlow should not be null ")

            // Arguments are passed by position, so they must follow the constructor's parameter
            // order. Swapping two of the three Boolean flags would still compile and would
            // silently mix them up.
            return LoginRegisterFragmentArgs(
                countryCode,
                countryProfileId,
                phoneNumber,
                fromResetFlow,
                isOpenFlow,
                isBindPhoneFlow,
            )
        }
    }

    /**
     * The key strings here must match the ones fromBundle reads. If a key is renamed in only one
     * method, the round trip breaks and fromBundle throws "is missing" for that key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.countryCode, "countryCode")
        Int::class.java.putArg(result, this.countryProfileId, "countryProfileId")
        String::class.java.putArg(result, this.phoneNumber, "phoneNumber")
        Boolean::class.java.putArg(result, this.fromResetFlow, "fromResetFlow")
        Boolean::class.java.putArg(result, this.isOpenFlow, "isOpenFlow")
        Boolean::class.java.putArg(result, this.isBindPhoneFlow, "isBindPhoneFlow")
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes instead of using an is-check. The class is final, so both
        // tests give the same answer here.
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        // Smart-cast is safe after the class check above, and it lets the field comparisons below
        // read other's properties directly.
        other as LoginRegisterFragmentArgs
        if (this.countryCode != other.countryCode) {
            return false
        }
        if (this.countryProfileId != other.countryProfileId) {
            return false
        }
        if (this.phoneNumber != other.phoneNumber) {
            return false
        }
        if (this.fromResetFlow != other.fromResetFlow) {
            return false
        }
        if (this.isOpenFlow != other.isOpenFlow) {
            return false
        }
        if (this.isBindPhoneFlow != other.isBindPhoneFlow) {
            return false
        }
        return true
    }

    /**
     * Starts at 0 and, for each field in the same order as equals, multiplies the running total by
     * 31 and adds that field's hash, so equal instances always hash alike. Int arithmetic wraps on
     * overflow, which does not matter for a hash value.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + this.countryCode.hashCode()
        result = 31 * result + this.countryProfileId.hashCode()
        result = 31 * result + this.phoneNumber.hashCode()
        result = 31 * result + this.fromResetFlow.hashCode()
        result = 31 * result + this.isOpenFlow.hashCode()
        result = 31 * result + this.isBindPhoneFlow.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order in the form name=value, matching the order used by
     * equals and hashCode.
     */
    override fun toString(): String {
        return "LoginRegisterFragmentArgs(" +
                "countryCode=$countryCode" +
                ", countryProfileId=$countryProfileId" +
                ", phoneNumber=$phoneNumber" +
                ", fromResetFlow=$fromResetFlow" +
                ", isOpenFlow=$isOpenFlow" +
                ", isBindPhoneFlow=$isBindPhoneFlow" +
                ")"
    }

}
