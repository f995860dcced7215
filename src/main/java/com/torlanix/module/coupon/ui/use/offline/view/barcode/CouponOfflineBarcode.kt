/*
 * A vertical LinearLayout that inflates a holder layout and shows one barcode bitmap with an
 * optional caption text beneath it.
 */
package com.torlanix.module.coupon.ui.use.offline.view.barcode

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.module.coupon.R

class CouponOfflineBarcode @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.coupon_offline_use_barcode_holder, this, true)
    }

    /**
     * Sets the orientation on each call rather than in init, so the image and the text stack
     * vertically only once a barcode has been shown. Child views are looked up by id every time
     * instead of being cached.
     */
    fun showBarcode(barcode: Bitmap, code: String) {
        orientation = VERTICAL
        findViewById<ImageView>(R.id.coupon_offline_coupon_barcode).apply {
            setImageBitmap(barcode)
        }
        findViewById<TextView>(R.id.coupon_offline_coupon_code).apply {
            text = code
        }
    }
}
