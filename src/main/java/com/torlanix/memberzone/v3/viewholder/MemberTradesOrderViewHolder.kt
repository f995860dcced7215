/*
 * Binds the order summary row, which holds three shipment stage counts and a button leading to the
 * trades order screen. bind writes each count through setCountText, styles the button from the
 * data's isSecondButtonStyle flag and attaches the click handler. Clicking builds a web view
 * content route that carries the MyTradesOrderEntryObj key with a MyTradesOrderArgs bundle and
 * navigates with the holder's context. Input that is not MemberTradesOrderData leaves the views
 * untouched.
 */
package com.torlanix.memberzone.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.databinding.MemberZoneTradesOrderItemBinding
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.sectiondata.MemberTradesOrderData
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import java.util.Locale

class MemberTradesOrderViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {

    private val binding: MemberZoneTradesOrderItemBinding = MemberZoneTradesOrderItemBinding.bind(itemView)
    /**
     * Captured once at construction, since the view's context does not change when the holder is
     * rebound.
     */
    private val context = itemView.context

    override fun bind(data: IMemberZoneData, position: Int) {
        if (data !is MemberTradesOrderData) { return }

        setCountText(binding.waitForShippingCount, data.waitForShippingCount)
        setCountText(binding.shippingCount, data.shippingCount)
        setCountText(binding.deliveryCount, data.deliveryCount)

        if (data.isSecondButtonStyle) {
            CmsColor.getInstance().applySecondButtonStyle(binding.myTradesOrderButton)
        } else {
            CmsColor.getInstance().applyPrimaryButtonStyle(binding.myTradesOrderButton)
        }
        // Set again on each bind, but the handler ignores data, so every bound row opens the same
        // destination.
        binding.myTradesOrderButton.setOnClickListener {
            openMyTradesOrder()
        }
    }

    private fun openMyTradesOrder() {
        NyRouteDestinations.buildWebViewContentRoute(
            WebActivityArgs(
                MyTradesOrderEntryObj.key,
                MyTradesOrderArgs().toBundle()
            )
        ).navigate(context)
    }

    /**
     * The count is formatted with the default locale so digits follow the device setting. For
     * example 3 shows "3" in the primary button color, while 0 or a negative count shows in the
     * resource black.
     */
    private fun setCountText(textView: TextView, count: Int) {
        val formattedCount = String.format(Locale.getDefault(), "%d", count)
        textView.text = formattedCount
        if (count > 0) {
            textView.setTextColor(CmsColor.getInstance().primaryBtnBgColor)
        } else {
            textView.setTextColor(textView.context.getColor(R.color.cms_color_black))
        }
    }
}
