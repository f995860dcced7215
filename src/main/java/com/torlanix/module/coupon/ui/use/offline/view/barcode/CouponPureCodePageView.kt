/*
 * Shows a coupon's codes as plain text, one per line, with an optional shop title and shop info.
 * The adapter builds this view only for coupon pages that pass isPureCodeType. bindWrapper repeats
 * that check and binds nothing when it fails.
 */
package com.torlanix.module.coupon.ui.use.offline.view.barcode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.bindView
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodePageWrapper

class CouponPureCodePageView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    private val codeTextView by bindView<TextView>(R.id.coupon_offline_use_pure_code)
    private val shopTitle by bindView<TextView>(R.id.coupon_offline_use_shop_title)
    private val shopInfo by bindView<TextView>(R.id.coupon_offline_use_shop_description)

    init {
        LayoutInflater.from(context).inflate(R.layout.coupon_offline_pure_code_view, this, true)
    }

    fun bindWrapper(wrapper: BarcodePageWrapper.CouponCodePage) {
        if (BarcodePageWrapper.isPureCodeType(wrapper)) {
            val stringBuilder = StringBuilder()
            // Puts newlines only between entries, so the codes "A1" and "B2" become "A1\nB2" with
            // no trailing break. An empty list yields empty text.
            wrapper.barcodeDataList.forEachIndexed { index, barcodeDataWrapper ->
                stringBuilder.append(barcodeDataWrapper.code)
                if (index != wrapper.barcodeDataList.lastIndex) {
                    stringBuilder.append("\n")
                }
            }
            codeTextView.text = stringBuilder
            // Follows the same rule as the barcode page: info shows only under a title and only
            // when it is non-empty, and both views are only ever made VISIBLE here.
            wrapper.shopTitle?.also { title ->
                shopTitle.visibility = VISIBLE
                shopTitle.text = title
                wrapper.shopInfo?.takeIf { it.isNotEmpty() }?.also { info ->
                    shopInfo.visibility = VISIBLE
                    shopInfo.text = resources.getString(R.string.coupon_history_detail_store_outer_code, wrapper.shopInfo)
                }
            }
        }
    }
}
