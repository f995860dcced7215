/*
 * Wraps the raw distribution result string that Gson fills in, and exposes it as boolean flags and
 * a typed DistributeResultStatus, each worked out lazily on first access.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginLineConfirmCodeData(
    @SerializedName("DistributeLineUserBindingECouponResult")
    @Expose
    private val rawType: String? = null // check [DistributeResultStatus]
) {
    enum class DistributeResultStatus {
        Error,
        ShopNotSetBindingECoupon,
        ECouponRunOut,
        SynchronousDistribute,
        AsynchronousDistribute,
        AlreadyTaken,
        HasNotAddedOfficialAccount,
        UnMatched;

        companion object {
            /**
             * Matches by exact, case-sensitive enum name. Null, unknown or differently cased
             * strings fall back to UnMatched: "AlreadyTaken" gives AlreadyTaken, but
             * "alreadytaken" gives UnMatched.
             */
            fun from(rawType: String?): DistributeResultStatus {
                return DistributeResultStatus.values().find { it.name == rawType } ?: UnMatched
            }
        }
    }

    val isSync: Boolean by lazy { rawType == DistributeResultStatus.SynchronousDistribute.name }

    val isAsync: Boolean by lazy { rawType == DistributeResultStatus.AsynchronousDistribute.name }

    val isRunOut: Boolean by lazy { rawType == DistributeResultStatus.ECouponRunOut.name }

    val resultStatus: DistributeResultStatus by lazy { DistributeResultStatus.from(rawType) }
}
