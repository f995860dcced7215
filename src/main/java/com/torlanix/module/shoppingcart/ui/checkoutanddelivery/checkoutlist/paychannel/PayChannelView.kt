/*
 * Shows payment channels in a two-column grid and stays hidden until it receives a non-empty list.
 * Each call to setDetails builds a fresh adapter with the first channel preselected. In the layout
 * editor it shows three sample channels instead.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.paychannel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

class PayChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Hidden until setDetails gets data.
        visibility = View.GONE
        layoutManager = GridLayoutManager(context, 2)
        if (isInEditMode) {
            // for preview
            visibility = View.VISIBLE
            setDetails(
                listOf(
                    ChannelSettingDetail("key1", "Maybank", ""),
                    ChannelSettingDetail("key2", "CIMB Bank", ""),
                    ChannelSettingDetail("key3", "RHB Bank", ""),
                ),
            )
        }
    }

    fun setDetails(list: List<ChannelSettingDetail>, onClick: (data: ChannelSettingDetail) -> Unit = { }) {
        // An empty list changes nothing, so a view that is already showing keeps its previous
        // adapter and stays visible.
        if (list.isNotEmpty()) {
            // The preselection does not call onClick; the callback only fires on a user click.
            val detailsAdapter = PayChannelAdapter(list.first().channelKey.orEmpty(), onClick)
            detailsAdapter.submitList(list)
            adapter = detailsAdapter
            visibility = View.VISIBLE
        }
    }
}
