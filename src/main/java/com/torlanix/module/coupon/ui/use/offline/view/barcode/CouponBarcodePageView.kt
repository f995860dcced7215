/*
 * Renders one barcode page inside a ConstraintLayout inflated at construction. bindWrapper fills
 * the title and shop fields from the page wrapper and adds one CouponOfflineBarcode per barcode
 * entry to a vertical list. Member pages show a single barcode with the shop fields hidden. Coupon
 * pages show each barcode in order, with optional shop details.
 */
package com.torlanix.module.coupon.ui.use.offline.view.barcode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodeDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodePageWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.OfflineBarcodeFormat

class CouponBarcodePageView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 1
) : ConstraintLayout(context, attr, defStyleAttr) {

    companion object

    private val barcodeLayout by bindView<LinearLayout>(R.id.coupon_offline_use_barcode_view)
    private val shopTitle by bindView<TextView>(R.id.coupon_offline_use_shop_title)
    private val shopInfo by bindView<TextView>(R.id.coupon_offline_use_shop_description)
    private val couponUseTitle by bindView<TextView>(R.id.coupon_offline_use_barcode_title)

    /**
     * Adds a 10dp top padding, converted to pixels for the current screen density.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.coupon_offline_barcode_view_holder, this, true)
        val padding = UiUtils.dpToPx(10f, resources.displayMetrics)
        setPadding(0, padding, 0, 0)
    }

    fun bindWrapper(wrapper: BarcodePageWrapper) {
        // Clearing first makes rebinding replace the barcodes instead of appending to the ones
        // from an earlier bind.
        barcodeLayout.removeAllViews()
        when (wrapper) {
            is BarcodePageWrapper.MemberCodePage -> {
                shopTitle.visibility = GONE
                shopInfo.visibility = GONE
                couponUseTitle.text = context.getString(R.string.coupon_offline_member_code)
                addBarcode(wrapper.barcodeData)
            }
            is BarcodePageWrapper.CouponCodePage -> {
                couponUseTitle.text = context.getString(R.string.coupon_offline_use_title_v2)
                // This branch only ever sets these views to VISIBLE, so when there is no title
                // their visibility is whatever the layout or an earlier bind left. Shop info
                // appears only when a title exists and the info is non-empty.
                wrapper.shopTitle?.also { title ->
                    shopTitle.visibility = VISIBLE
                    shopTitle.text = title
                    wrapper.shopInfo?.takeIf { it.isNotEmpty() }?.also { info ->
                        shopInfo.visibility = VISIBLE
                        // The info is inserted into a formatted string resource rather than shown
                        // raw.
                        shopInfo.text = resources.getString(R.string.coupon_history_detail_store_outer_code, wrapper.shopInfo)
                    }
                }
                for (codeWrapper in wrapper.barcodeDataList) {
                    addBarcode(codeWrapper)
                }
            }
        }
    }

    /**
     * Returns the view it added so callers can adjust it further. When the bitmap is null, an
     * empty barcode view is still added to the list. QR codes get an empty caption, and every
     * other format prints its code string under the image.
     */
    fun addBarcode(codeWrapper: BarcodeDataWrapper): View {
        val code = CouponOfflineBarcode(context)
        codeWrapper.bitmap?.also { barcodeBitmap ->
            code.showBarcode(barcodeBitmap, if(codeWrapper.format == OfflineBarcodeFormat.QR_CODE) "" else codeWrapper.code)
        }
        barcodeLayout.addView(code)
        return code
    }
}
