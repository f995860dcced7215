/*
 * Feeds catering reservation order cards to a RecyclerView: the caller supplies the orders and an
 * optional click handler through the setters, each holder wraps a new card view, and each bind
 * sets up the card for the order at that position and passes the current handler.
 */
package com.torlanix.cms.views.inline

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.CmsType
import com.torlanix.cms.item.CmsItemCateringReservationOrderData

@StabilityInferred(parameters = 0)
internal class CmsCateringReservationOrdersItemAdapter : RecyclerView.Adapter<CmsCateringReservationOrdersItemViewHolder>() {

    private var orders: List<CmsItemCateringReservationOrderData> = emptyList()
    private var cmsType: CmsType = CmsType.MainPage
    private var clickListener: ((CmsItemCateringReservationOrderData) -> Unit)? = null

    fun setOrders(
        orders: List<CmsItemCateringReservationOrderData>
    ) {
        this.orders = orders
    }

    fun setCmsType(
        cmsType: CmsType
    ) {
        this.cmsType = cmsType
    }

    fun setClickListener(
        clickListener: ((CmsItemCateringReservationOrderData) -> Unit)?
    ) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CmsCateringReservationOrdersItemViewHolder {
        return CmsCateringReservationOrdersItemViewHolder(CmsCateringReservationOrdersCardComponentView(parent.context))
    }

    override fun onBindViewHolder(holder: CmsCateringReservationOrdersItemViewHolder, position: Int) {
        // The handler is passed on every bind, so a handler set later reaches cards once they are
        // rebound; a null handler makes taps do nothing.
        holder.bind(orders[position], clickListener)
    }

    override fun getItemCount(): Int {
        // Returns 0 until setOrders supplies a list, so nothing is bound before then.
        return orders.size
    }
}
