/*
 * Shows one promotion-engine promotion's detail through the shared binder, driven by a view model.
 * The view model's loading and detail streams toggle the progress and fill the content. On a first
 * creation the view model receives the promotion id and any detail handed over in the arguments.
 * After a configuration change, the retained view model keeps its state instead.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R

/**
 * The detail page of a promotion-engine promotion (SchemeRouter.openNewPromotionDetail; store-only
 * promotions of the promotion list): its name, period and rules, from the detail that the opener
 * hands on under "com.torlanix.promoteinfo.activity.data", or else fetched by its id.
 */
class PromotionDetailInfoActivity : NyActionBarActivity() {

    private lateinit var binder: PromotionEngineDetailBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotion_engine_detail_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binder = PromotionEngineDetailBinder(findViewById(R.id.promotion_detail_root))

        val args = PromotionDetailInfoArgumentProvider(intent.extras)
        val viewModel = ViewModelProvider(this)[PromotionDetailInfoViewModel::class.java]
        viewModel.loadingLiveData.observe(this) { binder.showLoading(it == true) }
        viewModel.detailInfoEventLiveData.observe(this) { event ->
            title = event.data?.name.orEmpty()
            binder.bind(event.data)
        }
        // lastNonConfigurationInstance is non-null only after a configuration change, so setupData
        // runs only on a fresh start. A missing id becomes 0.
        if (lastNonConfigurationInstance == null) {
            viewModel.setupData(args.promotionId ?: 0, handedOnDetail(args.realArgument))
        }
    }

    override fun onDestroy() {
        // Stops the binder's per-second ticker so it no longer reschedules itself on the root
        // view.
        binder.stop()
        super.onDestroy()
    }

    private fun handedOnDetail(realArgument: Bundle?): PromotionEngineDetailData? {
        // Setting the class loader lets the bundle rebuild the parcelable detail.
        realArgument?.classLoader = PromotionEngineDetailData::class.java.classLoader
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            realArgument?.getParcelable(KEY_DATA, PromotionEngineDetailData::class.java)
        } else {
            @Suppress("DEPRECATION")
            realArgument?.getParcelable(KEY_DATA)
        }
    }

    companion object {
        const val KEY_DATA = "com.torlanix.promoteinfo.activity.data"
    }
}
