/*
 * Shows a staff board, a title plus a list of cards, as Compose content inside a recycled list
 * row. Taps on a card go to the click listener carried by the bound model. Each bind replaces the
 * ComposeView's content. The click lambda captures the element of that bind, so a reused row
 * always reports taps to the listener of the item it currently shows.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.product.firstscreen.model.ProductStaffBoardModel
import com.torlanix.product.firstscreen.ui.staffboard.ProductStaffBoardView
import com.torlanix.theme.setNyThemeContentView

class ProductStaffBoardViewHolder(itemView: View) : MultiViewHolder<ProductStaffBoardModel>(itemView) {
    val composeView: ComposeView = itemView.findViewById(R.id.product_staff_board_compose_view)

    override fun bind(element: ProductStaffBoardModel, position: Int) {
        // Dispose the composition when the view tree's lifecycle is destroyed
        if (itemView.findViewTreeLifecycleOwner() != null) {
            // The strategy is set only when a lifecycle owner is found on the view tree; otherwise
            // the ComposeView keeps its current strategy.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        composeView.setNyThemeContentView {
            ProductStaffBoardView(
                element.title,
                element.cards,
                { data -> onCardClick(element, data) }
            )
        }
    }

    /**
     * Passes the tapped card's data to the model's cardClickListener unchanged.
     */
    private fun onCardClick(model: ProductStaffBoardModel, data: StaffBoardCardData) {
        model.cardClickListener.onClick(data)
    }
}
