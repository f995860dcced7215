package com.torlanix.memberzone.custom

import android.graphics.Bitmap
import com.torlanix.memberzone.GenerateBarCodeHelper

/**
 * Hands the barcode that GenerateBarCodeHelper drew to the member zone; on failure the image stays
 * unset, so the next view creation tries again.
 */
internal class GenerateBarcodeImageListener(
    private val viewModel: CustomMemberZoneViewModel,
) : GenerateBarCodeHelper.OnGenerateBarCodeListener {
    override fun onBarCodeGenerated(bitmap: Bitmap, content: String, requestCode: Int) {
        viewModel.barcodeImageFlow.value = bitmap
    }

    override fun onGenerateFailed() {
    }
}
