/*
 * Sets horizontal gaps between buy-again cards: the first card gets a wider left margin, the last
 * a wider right margin, and every other card a narrower right margin, so neighbours are separated
 * by the right offset alone.
 */
package com.torlanix.cms.views.buyagain

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ui.UiUtils

@StabilityInferred(parameters = 0)
internal class CmsBuyAgainProductsItemDecoration(
    private val context: Context,
    private val itemCount: Int,
) : RecyclerView.ItemDecoration() {

    private val innerSpacing: Int

    private val edgeSpacing: Int

    companion object {}

    init {
        val metrics = context.resources.displayMetrics
        innerSpacing = UiUtils.dpToPx(10f, metrics)
        // With itemCount 3, position 0 gets left 15dp and right 10dp, position 1 right 10dp,
        // position 2 right 15dp; with itemCount 1 the only card gets 15dp on both sides.
        edgeSpacing = UiUtils.dpToPx(15f, metrics)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing
        }
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.right = edgeSpacing
        } else {
            outRect.right = innerSpacing
        }
    }
}
