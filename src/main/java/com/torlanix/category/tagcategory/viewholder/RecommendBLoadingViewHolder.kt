/*
 * Fills a Compose container with the recommend layout in its loading state, as a grid.
 */
package com.torlanix.category.tagcategory.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.category.tagcategory.data.RecommendBLoading
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendProductLayout

class RecommendBLoadingViewHolder(itemView: View) : TagCategoryViewHolder<RecommendBLoading>(itemView) {

    fun bind(item: RecommendBLoading) {
        val composeView = itemView.findViewById<ComposeView>(R.id.compose_container).apply {
            // The dispose-on-lifecycle-destroyed strategy is applied only when a lifecycle owner
            // is found up the view tree.
            if (itemView.findViewTreeLifecycleOwner() != null) {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
        }

        // Nothing from the item is read. Every bind draws the same loading grid with no products.
        composeView.setNyThemeContentView {
            RecommendProductLayout(
                isLoading = true,
                viewType = RecommendProductType.Grid,
            )
        }
    }
}
