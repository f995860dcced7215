/*
 * Shows the loading placeholder for a recommended-product grid inside a ComposeView. The
 * placeholder gets the item's column count, title, space info and an item count. The content is
 * set again on every bind through setNyThemeContentView.
 */
package com.torlanix.cms.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.cms.item.CmsItemRecommendProductLoading
import com.torlanix.cms.views.recommendproduct.CmsRecommendLoadingView
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.thirdpartyrecommend.RecommendProductType

class CmsProduct_RecommendProductLoadingHolder(itemView: View) : CmsViewHolder<CmsItemRecommendProductLoading>(itemView) {

    private val rootView = itemView

    override fun bind(data: CmsItemRecommendProductLoading) {
        rootView.findViewById<ComposeView>(R.id.recommend_products_compose_view).apply {
            // The dispose-on-lifecycle-destroyed strategy is set only when the view tree already
            // has a lifecycle owner; otherwise the ComposeView keeps whatever strategy it had.
            if (rootView.findViewTreeLifecycleOwner() != null) {
                val disposeOnLifecycleDestroyed = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                setViewCompositionStrategy(disposeOnLifecycleDestroyed)
            }
            setNyThemeContentView {
                // itemBorderMargin receives the product info's recommendationMaxCount, or
                // defaultMaxCount when productInfo or that count is null.
                CmsRecommendLoadingView(
                    data.columnCount,
                    itemBorderMargin = data.productInfo?.recommendationMaxCount
                        ?: data.defaultMaxCount,
                    info = data.spaceInfo,
                    title = data.title,
                    type = RecommendProductType.Grid
                )
            }
        }
    }
}
