package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import android.os.Bundle
import androidx.activity.viewModels
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.theme.setNyThemeContent

/**
 * The gift catalog of a promotion (route PromotionGiftCatalogActivity, which the promotion detail's
 * gift rows open with the promotion and the tapped step): each step a tab of its gifts, the tapped
 * step's first.
 */
class PromotionGiftCatalogActivity : NyBaseActionBarActivity() {

    private val arg by lazy { PromotionGiftCatalogArg.fromBundle(intent.extras ?: Bundle()) }

    private val viewModel: PromotionGiftCatalogViewModel by viewModels {
        PromotionGiftCatalogViewModelFactory(PromotionGiftCatalogRepo(this, arg.detail))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNyThemeContent {
            val info = viewModel.promotionInfo.value
            PromotionGiftCatalogScreen(
                giftPromotionInfo = info,
                initialPage = info.steps.indexOfFirst { it.promotionTag == arg.promotionTag }.coerceAtLeast(0),
            )
        }
        if (lastNonConfigurationInstance == null) viewModel.load()
    }
}
