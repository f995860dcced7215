/*
 * Carries a promotion's detail object and the tag of the gift step whose catalog opens. toBundle
 * stores the detail under its model class and the tag as a String, and fromBundle reads both back
 * under the same keys and classes.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the promotion gift catalog: the promotion's detail and the tag of the gift step whose
 * catalog opens.
 */
data class PromotionGiftCatalogArg(
    val detail: PromotionEngineDetailData,
    val promotionTag: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // The detail is written under its own class, so fromBundle must read "detail" with
        // PromotionEngineDetailData too.
        PromotionEngineDetailData::class.java.putArg(bundle, detail, "detail")
        String::class.java.putArg(bundle, promotionTag, "promotionTag")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionGiftCatalogArg {
            // Setting this loader matters most here: the detail is an app model class, which the
            // bundle's default loader may not find when unpacking it.
            bundle.classLoader = PromotionGiftCatalogArg::class.java.classLoader
            return PromotionGiftCatalogArg(
                bundle.requireArg(PromotionEngineDetailData::class.java, "detail"),
                bundle.requireArg(String::class.java, "promotionTag"),
            )
        }
    }
}
