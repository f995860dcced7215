/*
 * Builds a staff board module as a grid of StaffBoardItemView cards placed for three columns. bind
 * applies spacing, clears the grid and creates a new card view for every item. Each card gets its
 * data with S-size images, rounded top corners and a click that reports the item. Cells share
 * width through weighted column specs. Their margins depend on the column, and every card after
 * the first row gets an extra top margin.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.gridlayout.widget.GridLayout

import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemStaffBoard
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.bffmodel.staffboard.StaffBoardResizeImageType
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.staffboard.StaffBoardItemView

class CmsStaffBoardViewHolder(itemView: View, onCmsStaffBoardItemClickListener: CmsAdapter.OnCmsStaffBoardItemClickListener) :
    CmsViewHolder<CmsItemStaffBoard>(itemView) {
    private val listener = onCmsStaffBoardItemClickListener

    /**
     * A null spaceInfo leaves the view untouched. The defaults are no side padding and 8dp at the
     * top, and bottom padding is always 0. Custom left and right values are screen-width
     * percentages minus 10 px, e.g. 2 on a 1080 px screen gives 21-10 = 11 px. A custom top
     * applies only while the title is off.
     */
    private fun applySpacing(spaceInfo: CmsSpaceInfo?, isTitleTurnOn: Boolean) {
        if (spaceInfo == null) return

        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
        var paddingLeft = 0
        var paddingRight = 0
        var paddingTop = UiUtils.dpToPx(8F, itemView.resources.displayMetrics)
        val paddingBottom = 0

        if (spaceInfo.spacingSetting.equals("custom", true)) {
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            spaceInfo.paddingTop?.let {
                if (!isTitleTurnOn) {
                    paddingTop = it.toInt() * screenHeight / 100
                }
            }
            spaceInfo.paddingLeft?.let { paddingLeft = it.toInt() * screenWidth / 100 - 10 }
            spaceInfo.paddingRight?.let { paddingRight = it.toInt() * screenWidth / 100 - 10 }
        }

        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun bind(data: CmsItemStaffBoard) {
        applySpacing(data.data.cmsSpaceInfo, data.data.title.isTurnOn)

        // If itemView is not a GridLayout this is null, and the loop still builds card views but
        // adds none.
        val gridLayout: GridLayout? = itemView as? GridLayout
        // Cards are rebuilt from scratch on every bind, so the old ones must be removed or they
        // would stay beside the new ones.
        gridLayout?.removeAllViews()

        data.data.staffBoardItemList.forEachIndexed { i, item: StaffBoardCardData ->
            StaffBoardItemView(itemView.context).apply {
                setData(item, StaffBoardResizeImageType.S)
                setCornerRadii(8f, 8f, 0f, 0f)

                setOnClickListener { listener.onStaffClick(item) }
            }.also { staffBoardItemView ->
                gridLayout?.addView(staffBoardItemView)

                // These params are built after addView and then assigned, replacing the defaults
                // the view was added with.
                GridLayout.LayoutParams().apply {
                    // Width 0 with column weight 1 lets the grid split the free width evenly
                    // across columns.
                    width = 0
                    height = GridLayout.LayoutParams.WRAP_CONTENT
                    // With three columns, index 3 onward is the second row or later, so only those
                    // cards get an 8dp gap above.
                    if (i >= 3) {
                        topMargin = UiUtils.dpToPx(8F, itemView.resources.displayMetrics)
                    }
                    // Three columns: outer columns get 10dp at the edge, the middle one 5dp on each side
                    when (i % 3) {
                        0 -> {
                            leftMargin = UiUtils.dpToPx(10F, itemView.resources.displayMetrics)
                        }
                        1 -> {
                            leftMargin = UiUtils.dpToPx(5F, itemView.resources.displayMetrics)
                            rightMargin = UiUtils.dpToPx(5F, itemView.resources.displayMetrics)
                        }
                        2 -> {
                            rightMargin = UiUtils.dpToPx(10F, itemView.resources.displayMetrics)
                        }
                    }
                    setGravity(Gravity.CENTER)
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                }.also { layoutParams ->
                    staffBoardItemView.layoutParams = layoutParams
                }
            }
        }
    }
}
