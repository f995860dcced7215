/*
 * Parses a barcode format name into OfflineBarcodeFormat, ignoring case.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

enum class OfflineBarcodeFormat(val value: String) {
    CODE_39(value = "CODE_39"),
    CODE_128(value = "CODE_128"),
    QR_CODE(value = "QR_CODE"),
    None(value = "NONE"),
    Unknown(value = "");

    companion object {
        /**
         * For example, "qr_code" gives QR_CODE and "none" gives None; any unmatched name gives
         * Unknown.
         */
        fun from(value: String): OfflineBarcodeFormat =
            values().firstOrNull { value.equals(it.value, true) }
                ?: Unknown
    }
}
