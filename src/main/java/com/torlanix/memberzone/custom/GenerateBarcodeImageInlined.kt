/*
 * Builds the member barcode image: it sizes the image from the barcode type held by MemberHelper
 * and passes the size, content and type to GenerateBarCodeHelper. The helper's result goes to a
 * GenerateBarcodeImageListener bound to the view model. The method does not suspend, and errors
 * are reported only when showError is set.
 */
package com.torlanix.memberzone.custom

import android.content.Context
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.sidebar.helper.MemberHelper

internal class GenerateBarcodeImageInlined(
    private val showError: Boolean,
    private val context: Context,
    private val viewModel: CustomMemberZoneViewModel,
) {
    operator fun invoke() {
        try {
            val memberHelper = MemberHelper(context)
            // QR codes get a square 200 by 200. Other types get 70% of the window width in dp and
            // a fixed height of 70, so a pxToDp result of 360 gives width (360 * 0.7).toInt() =
            // 252.
            val (width, height) = if (memberHelper.getBarcodeType() == "QR_CODE") {
                200 to 200
            } else {
                val actualWidth = (
                    UiUtils.pxToDp(
                        UiUtils.getWindowWidth(context).toFloat(),
                        context.resources.displayMetrics,
                    ) * 0.7f
                    ).toInt()
                actualWidth to 70
            }

            val generateBarCodeHelper = GenerateBarCodeHelper()
            // This is set before the call, so it is already in place when getBarCodeContent is
            // evaluated as an argument.
            generateBarCodeHelper.memberHelper = memberHelper
            generateBarCodeHelper.generateBarCode(
                GenerateBarcodeImageListener(viewModel),
                width,
                height,
                generateBarCodeHelper.getBarCodeContent(),
                memberHelper.getBarcodeType(),
                0x63,
            )
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
        }
    }
}
