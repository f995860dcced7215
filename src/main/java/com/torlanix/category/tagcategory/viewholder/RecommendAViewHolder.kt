/*
 * Binds a carousel of recommended products into a Compose container, or collapses the row when
 * there is nothing to show. While loading, or when products exist, the padding captured at
 * construction is restored, the row is made visible and its content is rebuilt.
 */
package com.torlanix.category.tagcategory.viewholder

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.category.tagcategory.data.RecommendA
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendCustomUISetting
import com.torlanix.thirdpartyrecommend.ui.RecommendProductLayout

class RecommendAViewHolder(itemView: View) : TagCategoryViewHolder<RecommendA>(itemView) {
    /**
     * Read once, from the layout's own padding, before any bind can zero it. The visible branch
     * puts these values back.
     */
    private val initialPaddingLeft = itemView.paddingLeft
    private val initialPaddingTop = itemView.paddingTop
    private val initialPaddingRight = itemView.paddingRight
    private val initialPaddingBottom = itemView.paddingBottom

    fun bind(item: RecommendA) {
        val composeView = itemView.findViewById<ComposeView>(R.id.compose_container).apply {
            // The dispose-on-lifecycle-destroyed strategy is set only when the view tree has a
            // lifecycle owner. Otherwise the ComposeView keeps its current strategy.
            if (itemView.findViewTreeLifecycleOwner() != null) {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
        }
        // The row is hidden only when it is not loading and the product list is empty. A loading
        // item with no products is still shown.
        if (item.isLoading || item.data.products.isNotEmpty()) {
            itemView.setPadding(initialPaddingLeft, initialPaddingTop, initialPaddingRight, initialPaddingBottom)
            itemView.visibility = View.VISIBLE
            // Each bind replaces the whole composed content, so a reused holder never shows the
            // previous item.
            composeView.setNyThemeContentView {
                RecommendProductLayout(
                    isLoading = item.isLoading,
                    products = item.data.products,
                    uiSetting = RecommendCustomUISetting(
                        title = item.data.title,
                        titleMarginStart = 8,
                        itemBorderMargin = 8,
                        backgroundColor = Color.parseColor("#F8F8F8"),
                        copyRight = RecommendCustomUISetting.CopyRight(
                            item.data.copyRight
                        ),
                    ),
                    trackingInfo = item.data.tracking,
                    viewType = RecommendProductType.Carousel
                )
            }
        } else {
            // Padding is cleared as well as hiding the view, so a collapsed row leaves no blank
            // gap. The other branch restores both when the holder is reused.
            itemView.setPadding(0, 0, 0, 0)
            itemView.visibility = View.GONE
        }
    }
}
