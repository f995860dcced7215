/*
 * Adds a 12dp gap below each forgotten-card row, with the pixel size worked out once from the
 * display density.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ui.UiUtils

/**
 * Spacing between the forgotten cards: 12dp below each row.
 */
internal class ForgottenMemberCardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = UiUtils.dpToPx(12f, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row gets the gap, the last one included, and only the bottom edge is set.
        outRect.bottom = space
    }
}
