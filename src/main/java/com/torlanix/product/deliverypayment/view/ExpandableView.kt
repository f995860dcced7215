/*
 * Provides the shared payment row that subclasses bind: it inflates one layout and exposes its
 * title, icon, description and expandable content. Clicks are always routed through dispatchClick,
 * which runs any caller listener and then toggles between expanded and collapsed while expansion
 * is allowed. isExpanded records the current state for toggle(), and setIsExpandable decides
 * whether clicks toggle at all. Promotion helpers show or hide a tag and message, optionally
 * linking the message to a web page.
 */
package com.torlanix.product.deliverypayment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.torlanix.R
import com.torlanix.base.router.args.payPromotionWebFragmentEntry
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.deliverypayment.DeliveryPaymentViewController

internal open class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Checked on every click; when false, clicks never toggle.
     */
    private var isExpandable = true
    private var isExpanded = false

    val title: TextView
    val icon: ImageView
    val expandableContent: TextView
    val descriptionText: TextView
    private val expandIcon: IconTextView
    private val promotionTag: TextView
    private val promotionMessage: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.product_deliverypayment_payment_expandable, this, true)
        title = findViewById(R.id.paymentTitle)
        icon = findViewById(R.id.paymentImage)
        expandableContent = findViewById(R.id.paymentExpandableContent)
        descriptionText = findViewById(R.id.paymentDescription)
        expandIcon = findViewById(R.id.paymentExpandableIcon)
        promotionTag = findViewById(R.id.paymentPromotionTag)
        promotionMessage = findViewById(R.id.paymentPromotionMessage)
        // Installs the wrapping click handler even with no listener, so tapping toggles by
        // default.
        setOnClickListener(null)
    }

    open fun collapse() {
        isExpanded = false
        expandableContent.isVisible = false
        animateExpandIcon(0f)
    }

    open fun expand() {
        isExpanded = true
        expandableContent.isVisible = true
        animateExpandIcon(180f)
    }

    fun hidePromotion() {
        promotionTag.isVisible = false
        promotionMessage.isVisible = false
    }

    /**
     * Rotates the chevron to 0 degrees collapsed or 180 degrees expanded over 250 ms.
     */
    private fun animateExpandIcon(rotation: Float) {
        expandIcon.animate()
            .rotation(rotation)
            .setDuration(250)
            .start()
    }

    fun showPromotion(displayText: List<String>, colorCode: String, linkUrl: String? = null) {
        promotionTag.isVisible = true
        promotionMessage.isVisible = true
        // With two or more entries the first goes to the tag and the second to the message; any
        // further entries are not used.
        if (displayText.size >= 2) {
            promotionTag.text = displayText[0]
            promotionMessage.text = displayText[1]
            // An empty URL counts as no link: no chevron is appended and no click handler is set.
            linkUrl?.takeUnless { it.isEmpty() }?.let { url ->
                promotionMessage.run {
                    append(
                        DeliveryPaymentViewController.getIconFontString(
                            context.getString(com.torlanix.module.base.R.string.ico_chevron_right), this, context
                        )
                    )
                    setOnClickListener {
                        NyRouteDestinations.payPromotionWebFragmentEntry(url, false).navigate(context)
                    }
                }
            }
        } else if (displayText.isNotEmpty()) {
            promotionTag.text = displayText[0]
        }

        // Checked first because Color.parseColor throws on strings it cannot parse; an invalid
        // code keeps the default styling.
        if (CmsColor.getInstance().isHexColor(colorCode)) {
            CmsColor.getInstance().applyOutlineTagStyle(promotionTag, colorCode)
            promotionMessage.setTextColor(Color.parseColor(colorCode))
        }
    }

    fun toggle() {
        if (isExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Disabling also collapses the row, so it never stays open without a way to close it.
     */
    fun setIsExpandable(enable: Boolean) {
        isExpandable = enable
        if (enable) {
            expandIcon.isVisible = true
        } else {
            expandIcon.isVisible = false
            collapse()
        }
    }

    /**
     * Final so subclasses cannot bypass the wrapper; any listener passed here is stored inside the
     * wrapper rather than replacing toggling.
     */
    final override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            dispatchClick(listener, this, it)
        }
    }

    companion object {
        // Forwards the click to the given listener, then toggles when expandable
        private fun dispatchClick(
            listener: OnClickListener?,
            view: ExpandableView,
            clickedView: View
        ) {
            if (listener != null) {
                listener.onClick(clickedView)
            }
            // The listener runs first, then toggling happens only if expansion is currently
            // enabled.
            if (view.isExpandable) {
                view.toggle()
            }
        }
    }
}
