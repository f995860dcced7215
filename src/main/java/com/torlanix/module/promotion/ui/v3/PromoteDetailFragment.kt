package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoRepo
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionEngineDetailBinder
import kotlinx.coroutines.launch

/**
 * The page of a promotion-engine promotion (SchemeRouter.openNewPromotion; the promotion id and
 * whether the cart opened it in PromotionPageArgumentProvider's bundle): its name, period and
 * rules. Its sale page list waits on PromoteDetailPresenter (see the README).
 */
class PromoteDetailFragment : ActionBarFragment() {

    private val repo = PromotionDetailInfoRepo()
    private var binder: PromotionEngineDetailBinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promotion_engine_detail_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = PromotionEngineDetailBinder(view).also { binder = it }
        val promotionId = PromotionPageArgumentProvider(arguments).getPromotionId(0)
        binder.showLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val detail = repo.fetchDetailInfoData(promotionId)
                detail?.name?.let { setActionBarTitle(it) }
                binder.bind(detail)
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
            } finally {
                binder.showLoading(false)
            }
        }
    }

    override fun onDestroyView() {
        binder?.stop()
        binder = null
        super.onDestroyView()
    }
}
