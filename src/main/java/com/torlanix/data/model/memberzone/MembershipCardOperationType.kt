/*
 * Lists the card operations a settings entry can name; Gson maps each one to the JSON string with
 * the same spelling.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

enum class MembershipCardOperationType {
    @SerializedName("Binding")
    Binding,

    @SerializedName("Remove")
    Remove,

    @SerializedName("SetDefaultCard")
    SetDefaultCard,

    @SerializedName("ForgetCardCode")
    ForgetCardCode,

    @SerializedName("TransferPoint")
    TransferPoint,

    @SerializedName("Unknown")
    Unknown;

    companion object {
        /**
         * The name must match exactly, case included, so from("Remove") gives Remove, while
         * from("remove") or null gives Unknown.
         */
        fun from(type: String?): MembershipCardOperationType {
            return values().firstOrNull { it.name == type }
                ?: Unknown
        }
    }
}
