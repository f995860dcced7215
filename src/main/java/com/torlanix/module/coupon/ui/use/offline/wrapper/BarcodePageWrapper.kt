package com.torlanix.module.coupon.ui.use.offline.wrapper

/** A page of the offline-use screen's code pager: the coupon's codes or the member's barcode. */
sealed class BarcodePageWrapper {

    data class CouponCodePage(
        val barcodeDataList: List<BarcodeDataWrapper>,
        val shopTitle: String?,
        val shopInfo: String?,
    ) : BarcodePageWrapper()

    data class MemberCodePage(val barcodeData: BarcodeDataWrapper) : BarcodePageWrapper()

    companion object {
        /** A coupon page whose codes have no barcode format is shown as plain text. */
        @JvmStatic
        fun isPureCodeType(wrapper: CouponCodePage): Boolean =
            wrapper.barcodeDataList.all {
                it.format == OfflineBarcodeFormat.None || it.format == OfflineBarcodeFormat.Unknown
            }
    }
}
