/*
 * Sets horizontal gaps between catering order cards: the first card gets a left offset and every
 * card a right offset, with both edge and inner spacing at 10dp.
 */
package com.torlanix.cms.views.inline

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ui.UiUtils

@StabilityInferred(parameters = 0)
internal class CmsCateringReservationOrdersItemDecoration(
    private val context: Context,
    private val itemCount: Int
) : RecyclerView.ItemDecoration() {
    private val innerSpacing = UiUtils.dpToPx(
        10f,
        context.resources.displayMetrics
    )

    /**
     * Equal to innerSpacing, so with itemCount 3 position 0 gets left and right 10dp and positions
     * 1 and 2 right 10dp each; the itemCount - 1 check changes nothing while both values match.
     */
    private val edgeSpacing = UiUtils.dpToPx(
        10f,
        context.resources.displayMetrics
    )

    companion object {}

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
