/*
 * Sets the spacing around each item of a sale page RecyclerView. In GRID mode it splits the space
 * between two columns, and the first row of products gets extra top space, with the header and a
 * RECOMMEND_A item at its neighbouring slot moving which positions count as that row. Other modes
 * give every item bottom spacing and side margins, and only position 0 gets top space.
 * Recommendation view types then have all four offsets cleared, whatever mode is set. The setters
 * only store values, so callers must call them before layout for the offsets to use them.
 */
package com.torlanix.category.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.TorlaNixApp
import com.torlanix.category.SalePageListMode
import com.torlanix.category.newcategory.SalePageCategoryAdapterV3.ViewType
import com.torlanix.module.base.R

class SpacesItemDecoration : RecyclerView.ItemDecoration() {

    private var spacing = 0
    private var listMode: SalePageListMode? = null
    private var hasHeader = false
    private var firstChildTopSpace = 0
    private var hasHeaderHorizontalSpace = false

    /**
     * Column parity depends on the header, because a header takes position 0. With a header, even
     * positions return true: 2 gives true and 3 gives false. Without one, odd positions return
     * true.
     */
    fun isStartColumn(position: Int) : Boolean {
        return if (position % 2 == 0) hasHeader else !hasHeader
    }

    fun setListMode(mode: SalePageListMode) {
        listMode = mode
    }

    /**
     * A null argument keeps the earlier value instead of resetting it to zero.
     */
    fun setFirstChildTopSpace(firstChildTopSpace: Int?) {
        if (firstChildTopSpace != null) {
            this.firstChildTopSpace = firstChildTopSpace
        }
    }

    fun setHasHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }

    fun setHasHeaderHorizontalSpace(hasHeaderHorizontalSpace: Boolean) {
        this.hasHeaderHorizontalSpace = hasHeaderHorizontalSpace
    }

    /**
     * getDimension returns pixels as a float, and toInt drops the fraction, so 10.6 becomes 10.
     */
    fun setSpacingFromDimen(@DimenRes spaceRes: Int) {
        spacing = TorlaNixApp.getResources2().getDimension(spaceRes).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // During removal this can be RecyclerView.NO_POSITION (-1). The recommendation check at
        // the end guards for that value.
        val position = parent.getChildAdapterPosition(view)
        if (listMode == SalePageListMode.GRID) {
            // The header gets side spacing only when hasHeaderHorizontalSpace is set. Its top is
            // firstChildTopSpace and its bottom is zero.
            if (hasHeader && (parent.getChildAdapterPosition(view) == 0)) {
                outRect.left = if (hasHeaderHorizontalSpace) spacing else 0
                outRect.right = if (hasHeaderHorizontalSpace) spacing else 0
                outRect.top = firstChildTopSpace
                outRect.bottom = 0
            } else {
                // Finds the first product in the first grid row, skipping the header and a
                // RECOMMEND_A item placed right after it. With a header and RECOMMEND_A at index 1
                // it is 2, so positions 2 and 3 get top spacing. With neither it is 0.
                val taggedPosition = if (hasHeader) {
                    if (parent.adapter?.getItemViewType(1) == ViewType.RECOMMEND_A.id) {
                        2
                    } else {
                        1
                    }
                } else {
                    if (parent.adapter?.getItemViewType(0) == ViewType.RECOMMEND_A.id) {
                        1
                    } else {
                        0
                    }
                }


                // 第一列的兩個商品（略過 header 與推薦 A）加上頂部間距
                if (position == taggedPosition || position == taggedPosition + 1) {
                    // With a header, the header already carries firstChildTopSpace, so the first
                    // row adds only spacing.
                    outRect.top = if (hasHeader) {
                        spacing
                    } else {
                        firstChildTopSpace + spacing
                    }
                } else {
                    outRect.top = 0
                }

                //設定左右兩邊spacing
                if (isStartColumn(position)) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                //設定上下spacing
                outRect.bottom = spacing
            }
        } else {
            //設定上下spacing
            if (position == 0) {
                if (hasHeader) {
                    outRect.top = firstChildTopSpace
                } else {
                    outRect.top = firstChildTopSpace + spacing
                }
            }
            outRect.bottom = spacing
            // Both margins are read from resources on every call, for every item.
            if (listMode == SalePageListMode.LARGE || listMode == SalePageListMode.LIST) {
                val smallMarginLeft =
                    TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.small_margin_left)
                val smallMarginRight =
                    TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.small_margin_right)
                //設定左右兩邊spacing
                if (position == 0 && hasHeader) {
                    outRect.left = if (hasHeaderHorizontalSpace) smallMarginLeft else 0
                    outRect.right = if (hasHeaderHorizontalSpace) smallMarginRight else 0
                } else {
                    outRect.left = smallMarginLeft
                    outRect.right = smallMarginRight
                }
            } else {
                //設定左右兩邊spacing
                outRect.left = spacing
                outRect.right = spacing
            }
        }
        // 推薦商品相關的 item 不留任何間距
        val itemViewType = parent.adapter?.getItemViewType(position)
        // Runs last, so it overrides every offset set above for these types, including the header
        // and first-row rules.
        if (position != RecyclerView.NO_POSITION && (itemViewType == ViewType.RECOMMEND_A.id
                    || itemViewType == ViewType.RECOMMEND_B_HEADER.id
                    || itemViewType == ViewType.RECOMMEND_B_FOOTER.id
                    || itemViewType == ViewType.RECOMMEND_B_LOADING.id)
        ) {
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.right = 0
        }
    }
}
