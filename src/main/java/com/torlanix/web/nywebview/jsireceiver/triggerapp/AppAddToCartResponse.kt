package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.annotations.SerializedName

/** What AppAddToCartReceiver answers the page: whether the item went into the cart, and the server's message when not. */
data class AppAddToCartResponse(
    @SerializedName("status") val status: AppAddToCartStatus,
    @SerializedName("message") val message: String,
)

enum class AppAddToCartStatus { SUCCESS, ERROR }
