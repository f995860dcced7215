/*
 * Sets the spacing around each item of a RecyclerView of tag-category items, with the layout
 * chosen by the mode given to updateMode. The setters store pixel sizes and flags that
 * getItemOffsets reads on every layout pass, so they need to be called before layout. Until then
 * space and headerSpace are 0 and a null mode falls through to the uniform else branch. Grid mode
 * lays out two columns with a half gap on one side, and list and large modes use the shared small
 * margins. Last, recommendation view types have all four offsets reset to zero, whatever the mode
 * produced.
 */
package com.torlanix.category.tagcategory

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.TorlaNixApp
import com.torlanix.category.SalePageListMode
import com.torlanix.module.base.R

@StabilityInferred(parameters = 0)
class TagCategoryItemDecoration : RecyclerView.ItemDecoration() {

    private var space = 0
    private var hasHeader = false
    private var headerSpace = 0
    private var mode: SalePageListMode? = null
    private var isEdgeVisible = false

    /**
     * Returns hasHeader for even positions and its negation for odd ones, so toggling the header
     * flips every column. For example, with hasHeader true, position 2 gives true.
     */
    private fun isLeftColumn(position: Int): Boolean {
        return if (position % 2 == 0) {
            hasHeader
        } else {
            !hasHeader
        }
    }

    /**
     * Position -1 is RecyclerView.NO_POSITION, for a view not bound to an adapter position, and is
     * never treated as a recommendation. Otherwise the result is true only for the four RECOMMEND
     * ids.
     */
    fun isRecommendViewType(position: Int, viewType: Int?): Boolean {
        if (position == -1) return false
        return (viewType != null &&
                (
                        viewType == TagCategoryAdapter.ViewType.RECOMMEND_A.id
                                || viewType == TagCategoryAdapter.ViewType.RECOMMEND_B_HEADER.id
                                || viewType == TagCategoryAdapter.ViewType.RECOMMEND_B_FOOTER.id
                                || viewType == TagCategoryAdapter.ViewType.RECOMMEND_B_LOADING.id
                        )
                )
    }

    fun isEdgeVisible(isEdgeVisible: Boolean) {
        this.isEdgeVisible = isEdgeVisible
    }

    fun setHasHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }

    fun setHeaderSpaceRes(@DimenRes dimenRes: Int) {
        // getDimension returns float pixels, and toInt truncates them. For example, 12.7 becomes
        // 12.
        this.headerSpace = TorlaNixApp.getResources2().getDimension(dimenRes).toInt()
    }

    fun updateMode(mode: SalePageListMode) {
        this.mode = mode
    }

    fun setSpaceRes(@DimenRes dimenRes: Int) {
        this.space = TorlaNixApp.getResources2().getDimension(dimenRes).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            SalePageListMode.GRID -> {
                // Grid mode, the first item is the header view when hasHeader is set
                if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
                    // header item offset
                    outRect.left = if (isEdgeVisible) space else 0
                    outRect.right = if (isEdgeVisible) space else 0
                    outRect.bottom = 0
                    outRect.top = headerSpace
                } else {
                    val position = parent.getChildAdapterPosition(view)
                    // top is the adapter index of the first grid product, and that product and the
                    // next one form the first row, which gets extra top spacing. With hasHeader,
                    // positions 1 and 2 get space; without it, positions 0 and 1 get headerSpace +
                    // space.
                    val top = if (hasHeader) 1 else 0
                    outRect.top = when (position) {
                        top -> {
                            if (hasHeader) {
                                space
                            } else {
                                headerSpace + space
                            }
                        }
                        top + 1 -> {
                            if (hasHeader) {
                                space
                            } else {
                                headerSpace + space
                            }
                        }
                        else -> 0
                    }
                    // The inner edge gets half the gap and the outer edge the full gap. For
                    // example, with space 16, a left-column item has left 8 and right 16.
                    if (isLeftColumn(position)) {
                        val halfSpace = space / 2
                        outRect.left = halfSpace
                        outRect.right = space
                    } else {
                        outRect.left = space
                        outRect.right = space / 2
                    }
                    // Every non-header grid item gets a bottom gap, so rows are separated by
                    // space.
                    outRect.bottom = space
                }
            }
            SalePageListMode.LARGE, SalePageListMode.LIST -> {
                // header top offset
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Only the first adapter item gets top spacing. Without a header, headerSpace
                    // + space keeps the first product clear of the top.
                    if (hasHeader) {
                        outRect.top = headerSpace
                    } else {
                        outRect.top = headerSpace + space
                    }
                }
                // The header spans the full width unless isEdgeVisible is set, while every other
                // item always takes the small side margins. The margins use getDimensionPixelSize,
                // which rounds, unlike the truncating setters, and they are read from resources on
                // each call.
                if (parent.getChildAdapterPosition(view) == 0 && hasHeader) {
                    val resources = TorlaNixApp.getResources2()
                    val salePageLeftMargin = resources.getDimensionPixelSize(R.dimen.small_margin_left)
                    val salePageRightMargin = resources.getDimensionPixelSize(R.dimen.small_margin_right)
                    outRect.left = if (isEdgeVisible) salePageLeftMargin else 0
                    outRect.right = if (isEdgeVisible) salePageRightMargin else 0
                } else {
                    val resources = TorlaNixApp.getResources2()
                    val salePageLeftMargin = resources.getDimensionPixelSize(R.dimen.small_margin_left)
                    val salePageRightMargin = resources.getDimensionPixelSize(R.dimen.small_margin_right)
                    outRect.left = salePageLeftMargin
                    outRect.right = salePageRightMargin
                }
                outRect.bottom = space
            }
            else -> {
                // header top offset
                if (parent.getChildAdapterPosition(view) == 0) {
                    if (hasHeader) {
                        outRect.top = headerSpace
                    } else {
                        outRect.top = headerSpace + space
                    }
                }
                // Also reached when updateMode was never called, since mode is then null.
                outRect.left = space
                outRect.right = space
                outRect.bottom = space
            }
        }
        // This runs after the mode branch, so recommendation items always end with zero offsets.
        // With no adapter the view type is null and the offsets are kept.
        if (isRecommendViewType(
                position = parent.getChildAdapterPosition(view),
                viewType = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))
            )
        ) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
