/*
 * Builds the checkout-method section as a vertical stack: a bold title, a divider image, then one
 * elevated container that holds a radio row for each supported pay type. updateWrapperList is the
 * usual entry point, and it clears every child before rebuilding in that order. Each row comes
 * from createCheckoutView, which asks the presenter whether the pay type has a statistics type. It
 * then wires the shared promotion-hint popup and the stored click listener into that row. A single
 * popupView serves all rows and is dismissed when the view leaves its window.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.utils.ui.TorlaNixElevation
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.customview.PopupView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayPayTypeWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.data.CheckoutPaySettingDetail

class CheckoutListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    private var popupView: PopupView? = null
    private var checkoutRadioClickListener: OnCheckoutRadioClickListener? = null

    private val presenter = CheckoutListPresenter()

    fun addDeliveryTitle() {
        // Inflated with attachToRoot false so the layout params come from this layout, then added
        // explicitly once the title text is set.
        LayoutInflater.from(context)
            .inflate(R.layout.shoppingcart_delivery_title, this, false).run {
                findViewById<TextView>(R.id.delivery_title).apply {
                    setTypeface(typeface, Typeface.BOLD)
                    setText(R.string.shoppingcart_checkout_method)
                }
                this@CheckoutListView.addView(this)
            }
        // A bare ImageView whose background drawable serves as the divider under the title.
        ImageView(context).also {
            it.setBackgroundResource(R.drawable.divider_shoppingcart_delivery)
            this.addView(it)
        }
    }

    fun addPayTypeViews(wrapperList: List<DisplayPayTypeWrapper>, pay: CheckoutPaySettingDetail?) {
        // With empty input no container is added, so after updateWrapperList only the title and
        // divider remain.
        if (wrapperList.isEmpty()) {
            return
        }

        LayoutInflater.from(context)
            .inflate(R.layout.shoppingcart_delivery_data, this, false).also { root ->
                val rg = root.findViewById<LinearLayout>(R.id.delivery_radio_group).also { rg ->
                    TorlaNixElevation.applyElevation(rg)
                }

                // The index passed to bind is the position in wrapperList, not among added rows;
                // with three wrappers where the second is unsupported, the rows get indices 0 and
                // 2.
                wrapperList.forEachIndexed { i, wrapper ->
                    val type = wrapper.payType
                    createCheckoutView(type)?.also { view ->
                        view.bind(i, wrapper, pay)
                        rg.addView(view)
                    }
                }
                // The container is added even when every wrapper was skipped.
                this.addView(root)
            }
    }

    private fun createCheckoutView(currentDisplayType: DisplayPayType): BaseCheckoutView? {
        return if (presenter.hasStatisticsType(currentDisplayType)) {
            CheckoutRadioView(context).apply {
                setOnDesignatePaymentPromotionHintShow { view ->
                    showRadioBubbleHint(view)
                }
                setOnDesignatePaymentPromotionHintDismiss {
                    popupView?.dismiss()
                }
                // The listener is read when the row is created, so
                // setOnCheckoutViewItemClickListener must run before rows are built; a later call
                // reaches only rows built by the next update.
                setOnCheckRadioClickListener(checkoutRadioClickListener)
            }
        } else {
            null
        }
    }

    fun updateWrapperList(wrapperList: List<DisplayPayTypeWrapper>, pay: CheckoutPaySettingDetail?) {
        // Clearing first keeps repeated updates from stacking duplicate titles and groups.
        removeAllViews()
        addDeliveryTitle()
        addPayTypeViews(wrapperList, pay)
    }

    private fun showRadioBubbleHint(view: View) {
        // While the hint is visible, a tap on another row only moves it to that row rather than
        // opening a second popup.
        if (popupView?.isShowing() == true) {
            popupView?.updatePosition(view)
        } else if (popupView == null) {
            popupView = PopupView(context)
            popupView?.setOnDismissListener {
                popupView?.dismiss()
            }
            val hintText = context.getString(R.string.shoppingcart_checkout_radio_bubble_hint)
            popupView?.setHintText(hintText)
            popupView?.show(view)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing here keeps the popup from staying on screen after this view is gone.
        popupView?.dismiss()
    }

    fun setOnCheckoutViewItemClickListener(listener: OnCheckoutRadioClickListener?) {
        this.checkoutRadioClickListener = listener
    }
}
