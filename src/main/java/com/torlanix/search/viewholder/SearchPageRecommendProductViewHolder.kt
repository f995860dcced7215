/*
 * Shows a Compose carousel of recommended products in a search page list row, or collapses the
 * row. The row's XML padding is captured at construction. Each bindData either hides the row with
 * zero padding or restores that padding and sets new Compose content, passing the wrapper's
 * visible flag as the loading state.
 */
package com.torlanix.search.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.search.wrapper.SearchPageRecommendProductWrapper
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendCustomUISetting
import com.torlanix.thirdpartyrecommend.ui.RecommendProductLayout

class SearchPageRecommendProductViewHolder(view: View) :
    SearchPageViewHolder<SearchPageRecommendProductWrapper>(view) {
    private val initialPaddingLeft = itemView.paddingLeft
    private val initialPaddingTop = itemView.paddingTop
    private val initialPaddingRight = itemView.paddingRight
    private val initialPaddingBottom = itemView.paddingBottom

    fun bindData(data: SearchPageRecommendProductWrapper, position: Int) {
        val composeView: ComposeView = itemView.findViewById(R.id.compose_container)
        // The composition is disposed with the view tree's lifecycle only when the row already has
        // a lifecycle owner at bind time; otherwise the default strategy stays.
        itemView.findViewTreeLifecycleOwner()?.let { composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }

        // The row is hidden only once loading is over and nothing came back: visible=false with no
        // products goes GONE, while visible=true with no products still shows the loading layout.
        if (!data.visible && data.recommendProduct.products.isEmpty()) {
            itemView.setPadding(0, 0, 0, 0)
            itemView.visibility = View.GONE
        } else {
            // A recycled holder that a previous bind hid gets its padding and visibility back.
            itemView.setPadding(initialPaddingLeft, initialPaddingTop, initialPaddingRight, initialPaddingBottom)
            itemView.visibility = View.VISIBLE
            composeView.setNyThemeContentView {
                RecommendProductLayout(
                    isLoading = data.visible,
                    products = data.recommendProduct.products,
                    uiSetting = RecommendCustomUISetting(
                        title = data.recommendProduct.title,
                        titleMarginStart = 16,
                        itemBorderMargin = 16,
                        copyRight = RecommendCustomUISetting.CopyRight(data.recommendProduct.copyRight)
                    ),
                    trackingInfo = data.recommendProduct.tracking,
                    viewType = RecommendProductType.Carousel
                )
            }
        }
    }
}
