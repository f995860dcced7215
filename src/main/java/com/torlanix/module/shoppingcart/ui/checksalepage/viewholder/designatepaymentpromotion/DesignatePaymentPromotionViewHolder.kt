/*
 * Renders credit-card promotions into a container and adds collapse and expand behavior once there
 * are more than two items. In that case a count title and a rotating icon appear, and a tap on the
 * row toggles the visibility of every child row. The expanded flag is stored on the bound wrapper,
 * so a recycled holder restores the right state on rebind. With two or fewer items the header is
 * hidden and all rows show. Each row's detail button reports its promotionId to the adapter
 * listener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion

import android.content.Context
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

class DesignatePaymentPromotionViewHolder(
    view: View,
    private val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<DesignatePaymentPromotionWrapper>(view) {

    private val context: Context = itemView.context
    private val expandableTitle: TextView by view.bindView(R.id.designate_promotion_expandable_title)
    private val expandableIcon: TextView by view.bindView(R.id.expandable_icon)
    private val listContainer: LinearLayout by view.bindView(R.id.designate_promotion_list_container)
    /**
     * This is the holder's only link to the expansion state; before the first bind it is null, and
     * isExpanded then reads as false.
     */
    private var currentWrapper: DesignatePaymentPromotionWrapper? = null
    /**
     * The listener in animateLayoutChange sets this to true when a transition starts and to false
     * when it ends.
     */
    private var transitioning: Boolean = false

    override fun bind(wrapper: DesignatePaymentPromotionWrapper) {
        currentWrapper = wrapper

        // Rows from the previous bind must be removed before the new rows are added.
        listContainer.removeAllViews()

        // For example, 3 items get the expandable header, while 2 items are listed plainly.
        if (wrapper.items.size > 2) {
            bindExpandedItems(wrapper.items)
        } else {
            bindItems(wrapper.items)
        }
    }

    private fun bindExpandedItems(items: List<CreditCardPromotionItemWrapper>) {
        expandableTitle.visibility = View.VISIBLE
        expandableIcon.visibility = View.VISIBLE

        expandableTitle.text = context.getString(
            R.string.shoppingcart_designate_promotion_number_hint,
            items.size.toString()
        )

        items.forEach {
            listContainer.addView(createItemView(it))
        }

        // With two or fewer items this listener is cleared in bindItems, because the itemView is
        // recycled.
        itemView.setOnClickListener {
            toggleExpanded()
        }

        // bind global state
        if (isExpanded()) {
            // When restoring state on bind, the rows are shown directly without a transition.
            showAllChildren()
        } else {
            // Collapsing also writes false back to the wrapper and returns the icon to 0 degrees.
            collapse()
        }
    }

    /**
     * Collapsing hides the rows at once with no layout transition; only the icon rotation is
     * animated.
     */
    private fun collapse() {
        rotateIcon(0f)
        setWrapperExpanded(false)

        for (i in listContainer.children) {
            i.visibility = View.GONE
        }
    }

    /**
     * Expanding records the state, turns the icon to 180 degrees and reveals the rows inside a 100
     * ms layout transition.
     */
    private fun expand() {
        setWrapperExpanded(true)
        rotateIcon(180f)

        animateLayoutChange(100) {
            showAllChildren()
        }
    }

    private fun bindItems(items: List<CreditCardPromotionItemWrapper>) {
        expandableTitle.visibility = View.GONE
        expandableIcon.visibility = View.GONE
        itemView.setOnClickListener(null)

        items.forEach {
            listContainer.addView(createItemView(it))
        }
    }

    private fun createItemView(data: CreditCardPromotionItemWrapper): DesignatePaymentPromotionItemView {
        return DesignatePaymentPromotionItemView(context).also { view ->
            view.setData(data)
            view.setOnDetailClickListener {
                // The detail button reports the item's promotionId through onItemRemove.
                listener.onItemRemove(data.promotionId)
            }
        }
    }

    private fun toggleExpanded() {
        if (isExpanded()) {
            collapse()
        } else {
            expand()
        }
    }

    private fun setWrapperExpanded(isExpanded: Boolean) {
        // This mutates the wrapper's var so the state outlives this holder; nothing happens while
        // no wrapper is bound.
        currentWrapper?.isExpanded = isExpanded
    }

    private fun isExpanded(): Boolean {
        return currentWrapper?.isExpanded ?: false
    }

    private fun rotateIcon(rotation: Float) {
        // The rotation is absolute, 0 or 180, so repeated calls leave the icon in the same place.
        // It runs for 250 ms, longer than the 100 ms row transition.
        expandableIcon.animate()
            .rotation(rotation)
            .setDuration(250)
            .start()
    }

    private fun showAllChildren() {
        for (v in listContainer.children) {
            v.visibility = View.VISIBLE
        }
    }

    /**
     * beginDelayedTransition must run before layoutChange so the transition captures the layout
     * before the visibility change and animates toward the result.
     */
    private fun animateLayoutChange(duration: Long, layoutChange: () -> Unit) {
        val autoTransition = AutoTransition()
        autoTransition.addListener(object : Transition.TransitionListener {

            override fun onTransitionStart(transition: Transition) {
                transitioning = true
            }

            override fun onTransitionEnd(transition: Transition) {
                transitioning = false
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })

        autoTransition.duration = duration
        // The cast requires itemView to be a ViewGroup and throws ClassCastException otherwise.
        TransitionManager.beginDelayedTransition(itemView as ViewGroup, autoTransition)
        layoutChange()
        TransitionManager.endTransitions(listContainer)
    }
}
