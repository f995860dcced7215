package com.torlanix.product.firstscreen.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductRecommendProductModel
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendCustomUISetting
import com.torlanix.thirdpartyrecommend.ui.RecommendProductLayout
import com.torlanix.theme.setNyThemeContentView

class ProductRecommendViewHolder(itemView: View) : MultiViewHolder<ProductRecommendProductModel>(itemView) {
    val rootView: View = itemView
    var viewModelStoreOwner: ViewModelStoreOwner? = null
    /**
     * Padding is read once when the holder is built, before any bind can zero it, so later binds
     * can restore the inflated values.
     */
    private val initialPaddingLeft = itemView.paddingLeft
    private val initialPaddingTop = itemView.paddingTop
    private val initialPaddingRight = itemView.paddingRight
    private val initialPaddingBottom = itemView.paddingBottom

    override fun bind(element: ProductRecommendProductModel, position: Int) {
        val composeView = rootView.findViewById<ComposeView>(R.id.compose_container)
        // The composition is disposed with the view tree's lifecycle only when a lifecycle owner
        // is found; otherwise the existing strategy stays.
        rootView.findViewTreeLifecycleOwner()?.let {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // While loading the row stays visible even with an empty list, so the layout can show its
        // loading state; it is hidden only when isLoading is false and products is empty.
        if (!element.isLoading && element.wrapper.products.isEmpty()) {
            rootView.setPadding(0, 0, 0, 0)
            rootView.visibility = View.GONE
        } else {
            // A recycled holder that a previous bind hid gets its padding and visibility back.
            rootView.setPadding(initialPaddingLeft, initialPaddingTop, initialPaddingRight, initialPaddingBottom)
            rootView.visibility = View.VISIBLE
            composeView.setNyThemeContentView {
                RecommendProductLayout(
                    isLoading = element.isLoading,
                    products = element.wrapper.products,
                    uiSetting = RecommendCustomUISetting(
                        title = element.wrapper.title,
                        titleSize = 18,
                        titleMarginTop = 0,
                        titleMarginStart = 15,
                        titleMarginBottom = 8,
                        titleFontWeight = FontWeight.Bold,
                        itemBorderMargin = 15,
                        copyRight = RecommendCustomUISetting.CopyRight(
                            wording = element.wrapper.copyRight
                        )
                    ),
                    trackingInfo = element.wrapper.tracking,
                    viewType = RecommendProductType.Carousel,
                    viewModelStoreOwner = viewModelStoreOwner
                )
            }
        }
    }
}
