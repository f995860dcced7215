/*
 * Shows a list of gift promotion items, and each item opens the gift catalog route when chosen.
 * The layout is inflated into this view during construction. bindGiftItems clears the container
 * and builds one item view per entry. Each item's choose click builds a route from the bound
 * detail and the promotion tag that item reports, then navigates with the item's context.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildPromotionGiftCatalogRoute

class PromotionDetailGiftInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.promotion_engine_detail_gift_view, this)
    }

    /**
     * The container is looked up on first use, after init has inflated the layout into this view.
     */
    private val containerLazy = lazy { findViewById<LinearLayout>(R.id.gift_promotion_list_container) }

    val container: LinearLayout
        get() = containerLazy.value

    fun bindGiftItems(
        detail: PromotionEngineDetailData,
        data: List<PromotionDetailGiftItem>
    ) {
        // Clearing first makes a repeated bind replace the rows instead of appending to them.
        container.removeAllViews()
        data.forEach {
            PromotionDetailGiftItemView(context).also { view ->
                view.setData(it)
                view.setOnClickChoose { promotionTag ->
                    val routeArg = NyRouteDestinations.buildPromotionGiftCatalogRoute(
                        PromotionGiftCatalogArg(detail, promotionTag)
                    )
                    routeArg.navigate(view.context)
                }
                container.addView(view)
            }
        }
    }
}
