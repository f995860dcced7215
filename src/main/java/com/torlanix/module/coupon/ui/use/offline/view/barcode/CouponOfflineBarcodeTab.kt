/*
 * A centred tab made of a title text and an icon text, both inflated from a switcher layout. It
 * switches between a selected look and an unselected look by recoloring both texts together.
 * Callers set the labels first, which leaves the tab deselected, and then call selectTab on the
 * active tab.
 */
package com.torlanix.module.coupon.ui.use.offline.view.barcode

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.coupon.R

class CouponOfflineBarcodeTab @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
    private val titleView by bindView<TextView>(R.id.switcher_text)
    private val iconView by bindView<TextView>(R.id.switcher_icon)

    init {
        LayoutInflater.from(context).inflate(R.layout.coupon_offline_barcode_switcher, this, true)
        gravity = Gravity.CENTER
    }

    /**
     * The selected color comes from the CmsColor singleton's primary button background color, read
     * each time the tab is selected.
     */
    fun selectTab() {
        titleView.setTextColor(CmsColor.getInstance().primaryBtnBgColor)
        iconView.setTextColor(CmsColor.getInstance().primaryBtnBgColor)
    }

    fun deselectTab() {
        // The color is resolved against a new theme from resources.newTheme() rather than against
        // the view's own context theme.
        titleView.setTextColor(resources.getColor(R.color.coupon_offline_use_unselected_tab, resources.newTheme()))
        iconView.setTextColor(resources.getColor(R.color.coupon_offline_use_unselected_tab, resources.newTheme()))
    }

    /**
     * The icon is a string resource shown in a TextView. Always ends deselected, so a tab that was
     * highlighted must be selected again after relabeling.
     */
    fun setTitleAndIcon(@StringRes titleRes: Int, @StringRes iconRes: Int) {
        titleView.text = context.getString(titleRes)
        iconView.text = context.getString(iconRes)
        deselectTab()
    }
}
