/*
 * Drives the checkout footer: a shipping-area row, the total payment and a bottom sheet that lists
 * shipping areas over a scrim. A caller puts it in one of two states. setNonSelectableState shows
 * the area in black, hides the chevron and drops the row's click handler. setSelectableState shows
 * the area in blue and wires the row to toggle the sheet, with the chevron following the sheet's
 * state; picking an area from the list closes the sheet and reports the choice back. Both states
 * finish in updateFooterViews, which writes the colours, the texts, the formatted price and the
 * area row's visibility.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingAreaListViewDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapper
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class ShippingFooterController(view: View) {

    /**
     * The context is used to resolve colours and strings and to create the list view below.
     */
    val context: Context = view.context

    private val shippingLayout: ConstraintLayout = view.findViewById(R.id.footer_shipping_layout)
    private val scrimView: ScrimView = view.findViewById(R.id.scrimView) // 蒙版
    private val overseaSheetDialog: NyBottomSheetDialog = view.findViewById(R.id.overseaSheetDialog)
    /**
     * Built in code rather than looked up; the same instance is reused and is put into the sheet
     * each time the sheet opens.
     */
    private val shippingAreaListView: ShippingAreaListView = ShippingAreaListView(context)

    private val cartFooterLayout: ConstraintLayout = view.findViewById(R.id.shopping_cart_footer_layout)
    private val totalPaymentText: TextView = view.findViewById(R.id.footer_total_payment)
    private val overseasSheetIcon: TextView = view.findViewById(R.id.icon_overseas_open_sheet)
    private val overseasIcon: TextView = view.findViewById(R.id.icon_overseas)
    private val shippingAreaTitle: TextView = view.findViewById(R.id.footer_shipping_area_title)
    private val shippingAreaText: TextView = view.findViewById(R.id.footer_shipping_area)

    init {
        // 海內外選單dialog與遮罩整合
        overseaSheetDialog.setScrimView(scrimView)
    }

    /**
     * Returns true only when an expanded sheet was hidden by this call, so a caller can treat the
     * event as handled; otherwise nothing changes and the result is false.
     */
    fun closeSheetIfOpen(): Boolean {
        return if (overseaSheetDialog.isExpanded()) {
            overseaSheetDialog.hide()
            true
        } else {
            false
        }
    }

    /**
     * Passing isShowArea as false makes the area texts invisible while keeping their space in the
     * layout.
     */
    fun setNonSelectableState(selectedAreaText: String, totalPayment: BigDecimal, isShowArea: Boolean) {
        val selectableColor = ContextCompat.getColor(context, com.torlanix.module.base.R.color.cms_color_black)

        // hide oversea sheet icon
        overseasSheetIcon.visibility = View.GONE

        // set shipping area constraint layout off click listener
        shippingLayout.setOnClickListener(null)

        updateFooterViews(selectableColor, selectedAreaText, totalPayment, isShowArea)
    }

    /**
     * Each call replaces the listeners, and the click handler keeps the data wrapper from this
     * call, so the caller must call again whenever the area data changes.
     */
    fun setSelectableState(
        shippingAreaListViewDataData: ShippingAreaListViewDataWrapper,
        selectedAreaText: String,
        totalPayment: BigDecimal,
        onSelectShippingAreaListener: (Long, Int) -> Unit,
    ) {
        // set footer views with default shipping color
        val selectableColor: Int = ContextCompat.getColor(context, com.torlanix.module.base.R.color.cms_color_regularBlue)

        // show oversead sheet icon
        overseasSheetIcon.visibility = View.VISIBLE

        // set chevron setup and down icon
        overseaSheetDialog.setOnExpandedListener {
            // The chevron points down while the sheet is open and up once it is hidden.
            setChevronDown()
        }
        overseaSheetDialog.setOnHiddenListener {
            setChevronUp()
        }


        // callback onClick shippingArea
        shippingAreaListView.setOnSelectShippingAreaListener {
            overseaSheetDialog.hide()
            // The sheet is hidden before the caller is told the chosen area's id and delivery type
            // id.
            onSelectShippingAreaListener(it.id, it.deliveryTypeId)
        }

        // set shipping area layout click listener
        shippingLayout.setOnClickListener {
            if (overseaSheetDialog.isExpanded()) {
                overseaSheetDialog.hide()
            } else {
                // The list is filled again on every open, so it always shows the wrapper from the
                // latest setSelectableState call.
                shippingAreaListView.setData(shippingAreaListViewDataData)
                overseaSheetDialog.setContentView(shippingAreaListView)
                overseaSheetDialog.setVisibility(View.VISIBLE)
                overseaSheetDialog.expand()
            }
        }
        // In the selectable state the area row is always shown.
        updateFooterViews(selectableColor, selectedAreaText, totalPayment, true)
    }

    fun getSelectShippingPrompt(): String {
        return context.getString(R.string.shoppingcart_checksalepage_pls_select_shipping)
    }

    /**
     * Sets only the footer and the sheet to GONE; the listeners and the text are left as they are.
     */
    fun hideFooter() {
        this.cartFooterLayout.visibility = View.GONE
        this.overseaSheetDialog.visibility = View.GONE
    }

    private fun setChevronUp() {
        overseasSheetIcon.setText(com.torlanix.module.base.R.string.ico_chevron_up)
    }

    private fun setChevronDown() {
        overseasSheetIcon.setText(com.torlanix.module.base.R.string.ico_chevron_down)
    }

    /**
     * The total always uses the money colour, whatever textColor is, and the price string comes
     * from PriceFormatHelper.
     */
    private fun updateFooterViews(textColor: Int, selectedAreaText: String, totalPayment: BigDecimal, isShowArea: Boolean) {
        shippingAreaText.setTextColor(textColor)
        shippingAreaTitle.setTextColor(textColor)
        overseasIcon.setTextColor(textColor)
        overseasSheetIcon.setTextColor(textColor)
        totalPaymentText.setTextColor(CmsColor.getInstance().moneyColor)

        shippingAreaText.text = selectedAreaText
        totalPaymentText.text = PriceFormatHelper.parse(totalPayment).format().toString()

        // INVISIBLE rather than GONE keeps the views' space, so the constraint layout does not
        // shift the other footer views.
        val visibility = if (isShowArea) View.VISIBLE else View.INVISIBLE

        shippingAreaText.visibility = visibility
        shippingAreaTitle.visibility = visibility
        overseasIcon.visibility = visibility
    }
}
