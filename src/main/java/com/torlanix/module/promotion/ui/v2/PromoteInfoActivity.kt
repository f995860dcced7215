package com.torlanix.module.promotion.ui.v2

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider
import com.torlanix.data.model.promotion.v2.PromotionV2Data

/**
 * The information page of a promotion of the older kind (SchemeRouter.openPromotionInfo): takes
 * the promotion that its opener hands on under "com.torlanix.promoteinfo.activity.data". No file
 * of the tree says what it shows.
 */
class PromoteInfoActivity : NyActionBarActivity() {

    var promotion: PromotionV2Data? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        val realArgument = PromotionInfoArgumentProvider(intent.extras).realArgument
        realArgument?.classLoader = PromotionV2Data::class.java.classLoader
        promotion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            realArgument?.getParcelable(KEY_DATA, PromotionV2Data::class.java)
        } else {
            @Suppress("DEPRECATION")
            realArgument?.getParcelable(KEY_DATA)
        }
    }

    companion object {
        const val KEY_DATA = "com.torlanix.promoteinfo.activity.data"
    }
}
