package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.salepagegroup.SalePageGroup

/**
 * The sale pages of one group (e.g. the colours of one product): the group's title and one entry
 * per item, the current sale page marked as selected. A tap on another item hands its sale page
 * id to the group item listener; with no group the view is hidden.
 */
class SalePageGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class ViewType {
        ProductPage,
    }

    private var onGroupItemClickListener: ((Int) -> Unit)? = null
    private val titleText = TextView(context)
    private val itemLayout = LinearLayout(context)

    init {
        orientation = VERTICAL
        addView(titleText)
        addView(itemLayout)
        visibility = View.GONE
    }

    fun setOnGroupItemClickListener(listener: (Int) -> Unit) {
        onGroupItemClickListener = listener
    }

    fun setSalePageGroup(
        viewType: ViewType,
        currentSalePageId: Int,
        salePageGroup: SalePageGroup?,
    ) {
        itemLayout.removeAllViews()
        if (salePageGroup == null || salePageGroup.groupItems.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleText.text = salePageGroup.groupTitle
        salePageGroup.groupItems.forEach { item ->
            itemLayout.addView(
                TextView(context).apply {
                    text = item.itemTitle
                    isSelected = item.salePageId == currentSalePageId
                    // The item already shown is not loaded again.
                    setOnClickListener {
                        if (item.salePageId != currentSalePageId) {
                            onGroupItemClickListener?.invoke(item.salePageId)
                        }
                    }
                },
            )
        }
    }
}
