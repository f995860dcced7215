/*
 * Gson maps the answer's RegisterType text onto these two constants.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

enum class RefereeRegisterType {
    @SerializedName("None")
    None,

    @SerializedName("New")
    New,
}
