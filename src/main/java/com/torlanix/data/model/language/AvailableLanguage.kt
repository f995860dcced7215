package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

data class AvailableLanguage(
    @SerializedName("ReturnCode")
    val returnCode: String?,
)
