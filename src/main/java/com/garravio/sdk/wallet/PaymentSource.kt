package com.garravio.sdk.wallet

/**
 * Where a confirm-to-pay url was opened, from its "device" query parameter: an app launch ends the
 * wallet with a result, a web launch shows the outcome first (mobile web also opens the redirect).
 */
enum class PaymentSource(val device: String) {
    App("App"),
    MobileWeb("MobileWeb"),
    Desktop("Desktop");

    companion object {
        /** A missing or unknown device counts as an app launch. */
        fun fromDevice(device: String?): PaymentSource =
            entries.firstOrNull { it.device.equals(device, ignoreCase = true) } ?: App
    }
}
