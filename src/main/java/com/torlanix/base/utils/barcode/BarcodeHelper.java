/*
 * Turns a format name and a size into a started BarcodeGenerator, reporting bad input straight to
 * the callback. generateAdaptiveBarcode picks a size from the window width and delegates to
 * generateBarcode.
 */
package com.torlanix.base.utils.barcode;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.torlanix.base.utils.ui.UiUtils;

public class BarcodeHelper {

    public void generateBarcode(String content, String elementName, int width, int height, int errorCode,
            final BarcodeGenerator.GenFinishedCallback callback) {

        // A null or empty format name fails synchronously, before any task starts.
        if (elementName == null || elementName.equals("")) {
            callback.onFailed(content, errorCode);
            return;
        }
        try {
            // Upper-casing makes the name case-insensitive; an unknown name makes valueOf throw,
            // and the catch reports that as a failure.
            BarcodeFormat format = BarcodeFormat.valueOf(elementName.toUpperCase());

            BarcodeGenerator barcodeGenerator = new BarcodeGenerator(width, height, format, errorCode);

            barcodeGenerator.setCallback(callback);

            barcodeGenerator.startGeneration(content);

        } catch (Exception ex) {
            callback.onFailed(content, errorCode);
        }
    }

    /**
     * 透過elementName自動判斷使用哪種長寬，產生條碼Bitmap
     *
     * @param context
     * @param content
     * @param elementName
     * @param requestCode BarcodeGenerator.GenFinishedCallback
     * @param callback    用來回傳產生好的bitmap
     */
    public void generateAdaptiveBarcode(Context context, String content,
            String elementName, int requestCode,
            final BarcodeGenerator.GenFinishedCallback callback) {
        int width;
        int height;
        if (elementName != null && elementName.toUpperCase().equals(BarcodeFormat.QR_CODE.toString())) {
            // QR codes are square at half the window width; for example, a 1080 px window gives
            // 540 by 540.
            width = (int) (UiUtils.getWindowWidth(context) * 0.50);
            height = width;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Other formats span 90% of the width at a fixed 38 dp height; a null name also lands
            // here and then fails in generateBarcode.
            width = (int) (UiUtils.getWindowWidth(context) * 0.90);
            height = UiUtils.dpToPx(38.0F, dm);
        }
        generateBarcode(content, elementName, width, height, requestCode, callback);
    }
}
