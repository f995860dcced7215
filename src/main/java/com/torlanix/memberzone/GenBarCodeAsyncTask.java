/*
 * Renders text as a barcode bitmap off the main thread with ZXing, then reports the result on the
 * main thread. doInBackground stores the first parameter as content and encodes it at the width,
 * height and format given to the constructor. onPostExecute posts a GenBarCodeEvent on the default
 * EventBus and, if a callback is set, calls it with the bitmap, content and tag. Any exception
 * while encoding or drawing posts an ErrorHandle event and yields a null bitmap, which is still
 * delivered to both listeners.
 */
package com.torlanix.memberzone;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;

public class GenBarCodeAsyncTask extends AsyncTask<String, Integer, Bitmap> {

    public interface GenFinishedCallback {
        public void onGenerated(Bitmap bitmap, String content, int tag);
    }

    public String content;
    public int width;
    public int height;
    /**
     * Opaque value handed back unchanged to the callback; it stays 0 with the three-argument
     * constructor.
     */
    public int tag;
    public GenFinishedCallback callback;
    public BarcodeFormat format;

    public GenBarCodeAsyncTask(int width, int height, BarcodeFormat format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public GenBarCodeAsyncTask(int width, int height, BarcodeFormat format, int tag) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.tag = tag;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        this.content = params[0];
        return this.generateBitmap(this.content);
    }

    public Bitmap generateBitmap(String content) {
        MultiFormatWriter writer = new MultiFormatWriter();

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // A margin of 1 keeps the quiet zone around the code narrow.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix result = writer.encode(content, this.format, width, height, hints);

            Bitmap bitmapQr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Walks every pixel of the requested size, painting it black where the matrix bit is
            // set and white elsewhere.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    boolean get = result.get(x, y);
                    bitmapQr.setPixel(x, y, get ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmapQr;
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorHandle(e.getMessage()));
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        EventBus.getDefault().post(new GenBarCodeEvent(bitmap, this.content));
        if (this.callback != null) {
            this.callback.onGenerated(bitmap, this.content, tag);
        }
    }

    public void setCallback(GenFinishedCallback callback) {
        this.callback = callback;
    }

}
