package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.storestock.result.view.StoreStockQueryResult

/**
 * The stores that hold a SKU, in the chosen city or area (route StoreStockQueryResultFragment).
 * The fragment fetches the result once through [StoreStockQueryResultViewModel] and shows it with
 * [StoreStockQueryResult]; tapping a store opens its link the way the app opens any URL (the
 * navigation classifier's route for it, if any).
 */
class StoreStockQueryResultFragment : ActionBarFragment() {

    val viewModel: StoreStockQueryResultViewModel by lazy {
        ViewModelProvider(this, StoreStockQueryResultViewModelFactory(StoreStockQueryResultRepo()))
            .get(StoreStockQueryResultViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                StoreStockQueryResult(
                    itemList = viewModel.stockListState.value,
                    description = viewModel.descriptionTextState.value,
                    onItemClick = { item ->
                        NaviClassifierProvider.getClassifier()?.parse(item.storeLink)?.navigate(context)
                    },
                    isLoading = viewModel.isLoadingState.value,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val args = StoreStockQueryResultFragmentArg.fromBundle(requireArguments())
            viewModel.fetchStoreStockResult(args.skuId, args.cityId, args.areaId)
        }
    }
}
