/*
 * A layout with a title, a height-capped list, an optional switch text and a hint box, driven by a
 * presenter that it creates with itself as the view. Callers pass data through setData; the
 * presenter then calls back into showOverseaList, showRegionList, setShippingAreaHint and
 * hideHint. Row clicks go from the adapter to onClick and then to presenter.onItemClick, which
 * either switches lists or invokes the listener set by setOnSelectShippingAreaListener. List swaps
 * run inside animateChange so the layout change is animated.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.animatelayoutchange.animateLayoutChange
import com.torlanix.base.views.animatelayoutchange.findAnimateLayoutChangeView
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingAreaHint
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingAreaListViewDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapper

class ShippingAreaListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until a listener is set; final selections made before then are dropped.
     */
    private var onSelectShippingAreaListener: ((ShippingDataWrapper) -> Unit)? = null

    /**
     * Properties initialize in declaration order, so the layout is inflated into this view before
     * the findViewById lookups below run.
     */
    private val contentView = inflate(context, R.layout.shoppingcart_oversea_shipping_list_view, this)

    private val recyclerView = contentView.findViewById<MaxHeightRecyclerView>(R.id.shipping_list_recyclerview)

    private val titleView = contentView.findViewById<TextView>(R.id.shipping_list_title)

    private val switchText = contentView.findViewById<TextView>(R.id.shipping_list_switch_text)

    private val hintContainer = contentView.findViewById<ConstraintLayout>(R.id.shipping_list_hint_container)

    private val hintText = contentView.findViewById<TextView>(R.id.shipping_list_hint)

    private val presenter = ShippingAreaListPresenter(this)

    private val adapter = ShippingAreaListAdapter(::onClick)

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShippingAreaListView.adapter
            // Past this height the list scrolls instead of growing.
            setMaxHeightDp(337.5f)
        }
    }

    fun setData(data: ShippingAreaListViewDataWrapper) {
        presenter.setData(data)
        // refresh reads the wrappers and flags stored by setData, so the two calls must stay in
        // this order.
        presenter.refresh()
    }

    fun setOnSelectShippingAreaListener(listener: (ShippingDataWrapper) -> Unit) {
        onSelectShippingAreaListener = listener
    }

    fun setShippingAreaHint(hintFlag: ShippingAreaHint) {
        hintContainer.visibility = View.VISIBLE
        // OnlySomeArea is the only hint kind handled; the container is made visible before the
        // text is set.
        when (hintFlag) {
            ShippingAreaHint.OnlySomeArea -> {
                hintText.text =
                    context.getString(R.string.shoppingcart_hint_overweight_only_some_regions)
            }
        }
    }

    fun hideHint() {
        hintContainer.visibility = View.GONE
    }

    fun onClick(wrapper: ShippingDataWrapper) {
        // The listener is read when the click happens, so one set after setData still receives
        // selections.
        presenter.onItemClick(wrapper) {
            onSelectShippingAreaListener?.invoke(it)
        }
    }

    fun showOverseaList(overseaList: List<ShippingDataWrapper>) {
        animateChange {
            adapter.setData(overseaList)
            switchText.visibility = View.GONE
            titleView.text = resources.getString(R.string.shoppingcart_shipping_area_list_title)
        }
    }

    fun showRegionList(canSwitchToOverseaMenu: Boolean, regionList: List<ShippingDataWrapper>) {
        animateChange {
            adapter.setData(regionList)
            // The title comes from the first region's displayTitle, and is empty when the list is
            // empty.
            titleView.text = regionList.firstOrNull()?.displayTitle.orEmpty()
            if (canSwitchToOverseaMenu) {
                switchText.run {
                    visibility = View.VISIBLE
                    // The listener is set again on each region display; a click calls
                    // presenter.showOverseaList, which hides the hint and calls back into
                    // showOverseaList.
                    setOnClickListener {
                        presenter.showOverseaList()
                    }
                }
            } else {
                switchText.visibility = View.GONE
            }
        }
    }

    /**
     * Runs layoutChange through animateLayoutChange on the view returned by
     * findAnimateLayoutChangeView.
     */
    private fun animateChange(layoutChange: () -> Unit) {
        findAnimateLayoutChangeView().animateLayoutChange(layoutChange)
    }
}
