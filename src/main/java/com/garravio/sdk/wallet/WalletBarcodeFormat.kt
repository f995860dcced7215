package com.garravio.sdk.wallet

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/** The barcode kinds the wallet draws (see QrCodeRenderer): the zxing format and its encode hints. */
enum class WalletBarcodeFormat(val format: BarcodeFormat, val hints: Map<EncodeHintType, Any> = emptyMap()) {
    QR_CODE(BarcodeFormat.QR_CODE),
    CODE_39(BarcodeFormat.CODE_39),
}
