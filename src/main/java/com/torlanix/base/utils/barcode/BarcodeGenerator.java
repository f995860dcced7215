/*
 * Renders text as a barcode bitmap off the UI thread with ZXing, then reports the result to a
 * callback. startGeneration executes the task; doInBackground stores the content and encodes it,
 * and onPostExecute passes back the bitmap or a failure, together with the content and the
 * errorCode given at construction.
 */
package com.torlanix.base.utils.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class BarcodeGenerator extends AsyncTask<String, Integer, Bitmap> {

    public int width;
    public int height;
    public int errorCode;
    public BarcodeFormat format;
    public String content;
    public GenFinishedCallback callback;

    public BarcodeGenerator(int width, int height, BarcodeFormat format, int errorCode) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.errorCode = errorCode;
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        // Only the first argument is encoded; content is kept so that onPostExecute can return it
        // to the callback.
        content = strings[0];
        return encode(content);
    }

    /**
     * An AsyncTask can execute only once, so each barcode needs a new generator; a second call
     * throws.
     */
    public void startGeneration(String content) {
        execute(content);
    }

    public final Bitmap encode(String content) {

        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = writer.encode(content, format, width, height, hints);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Copies the matrix one pixel at a time, black for set cells and white otherwise; a
            // 300 by 100 code takes 30,000 setPixel calls.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (Exception e) {
            Log.e(BarcodeGenerator.class.toString(), e.getMessage(), e);
            bitmap = null;
            // Failure is reported on the UI thread from onPostExecute.
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Runs on the UI thread; the callback must be set before the task finishes, or the result
        // is dropped.
        super.onPostExecute(bitmap);

        // A null bitmap means encoding failed.
        if (callback != null) {
            if (bitmap == null)
                callback.onFailed(content, errorCode);
            else
                callback.onGenerated(bitmap, content, errorCode);
        }

    }

    public void setCallback(GenFinishedCallback callback) {
        this.callback = callback;
    }

    public interface GenFinishedCallback {
        void onGenerated(Bitmap barcodeImg, String content, int requestCode);

        void onFailed(String content, int requestCode);
    }

}
