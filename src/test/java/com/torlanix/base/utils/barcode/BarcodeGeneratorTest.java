/*
 * Encodes a member code as a CODE_128 bitmap, then checks the bitmap's size and that its middle
 * row starts white and contains black bars.
 */
package com.torlanix.base.utils.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeGeneratorTest {

    @Test
    public void encodesTheMemberCodeAsBarsOfTheRequestedSize() {
        // Width and height in pixels come first, and the bitmap must match them exactly.
        Bitmap bitmap = new BarcodeGenerator(300, 80, BarcodeFormat.CODE_128, 0).encode("M0012345");

        assertEquals(300, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        // quiet zone first, then bars: the middle row holds both colours
        int row = 40;
        assertEquals(Color.WHITE, bitmap.getPixel(0, row));
        int black = 0;
        // A single black pixel anywhere in the row is enough to pass; the number and width of the
        // bars are not checked.
        for (int x = 0; x < 300; x++) {
            if (bitmap.getPixel(x, row) == Color.BLACK) black++;
        }
        assertNotEquals(0, black);
    }
}
