package com.torlanix.search.result.orderv2

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.enumator.IOrderByEnum
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.OrderByEnum

/**
 * The order sheet of a list's menu: one row per order the list offers (the curator's order only
 * where the list [isCuratorable]), the chosen one marked; a tap hands the order to the listener
 * and closes the sheet. [orderListType] is the kind of list the caller opens it for (the brand
 * page passes 3); every caller offers the list's own orders, OrderByEnum.
 */
class OrderBottomSheetDialogFragment(
    private val orderListType: Int = 0,
    private val isCuratorable: Boolean = true,
) : NyBottomSheetDialogFragment() {

    private var onOrderSelectedListener: ((IOrderByEnum?) -> Unit)? = null
    private var selectedOrderType: String? = null

    fun setOnOrderSelectedListener(listener: (IOrderByEnum?) -> Unit) {
        onOrderSelectedListener = listener
    }

    fun setSelectedOrderType(orderType: String?) {
        selectedOrderType = orderType
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            OrderByEnum.entries.filter { isCuratorable || it != OrderByEnum.c }.forEach { order ->
                addView(TextView(context).apply {
                    text = context.getString(order.resourceId)
                    setPadding(padding, padding, padding, padding)
                    setTextColor(if (order.orderType == selectedOrderType) Color.BLACK else Color.GRAY)
                    setOnClickListener {
                        onOrderSelectedListener?.invoke(order)
                        dismiss()
                    }
                })
            }
        }
    }
}
