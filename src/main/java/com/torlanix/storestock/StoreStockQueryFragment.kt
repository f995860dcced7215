/*
 * Hosts the store stock query screen in a ComposeView whose state lives in a view model built
 * lazily from the route arguments. The composable reads the view model's current screen event and
 * acts on it: a toast, showing or hiding the district sheet, or navigating to the result route
 * with the chosen SKU, city and area. It then clears the event. User actions go straight to view
 * model methods, and the city and area list is fetched only when there is no saved state.
 */
package com.torlanix.storestock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.torlanix.R
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.sku.repo.AddToCartAnalyticsInfo
import com.torlanix.product.sku.repo.ProductSkuDataSource
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.routeargs.argsgen.StoreStockQueryResultFragmentEntryObj
import com.torlanix.storestock.data.ScreenEventState
import com.torlanix.storestock.view.BottomSheetView
import com.torlanix.storestock.view.StoreDistrictItemGroup
import com.torlanix.storestock.view.StoreStockQueryView

/**
 * Where the user picks a SKU and a store district to look up a product's stock in the physical
 * stores (route StoreStockQueryFragment, argument: the product's SalePageWrapper): the picker is
 * [StoreStockQueryView] over [StoreStockQueryViewModel]; the district list opens in a bottom sheet,
 * and the query opens the result screen (StoreStockQueryResultFragment).
 */
class StoreStockQueryFragment : ActionBarFragment() {

    /**
     * The arguments are parsed again on each read, and missing arguments are treated as an empty
     * bundle instead of failing here.
     */
    val args: StoreStockQueryFragmentArg
        get() = StoreStockQueryFragmentArg.fromBundle(arguments ?: Bundle())

    val viewModel: StoreStockQueryViewModel by lazy {
        // requireNotNull throws when the arguments carry no sale page wrapper, so the first access
        // to viewModel fails on such a route.
        val dataSource = ProductSkuDataSource(
            requireNotNull(args.salePageWrapper), emptyList(), null, requireContext(),
            SkuConfirmBehavior.AddToCart, emptyList(), null, AddToCartAnalyticsInfo.empty,
        )
        // The provider is scoped to this fragment, so an existing view model is reused and the
        // repo built here is then unused.
        ViewModelProvider(this, StoreStockQueryViewModelFactory(StoreStockQueryRepo(dataSource)))[StoreStockQueryViewModel::class.java]
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so it follows
            // the fragment's view lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                // Reading the state's value here makes this composition recompose whenever a new
                // event is posted.
                val event = viewModel.screenEventState.value
                // Keyed on the event, so the effect runs once per distinct event. Because the
                // event is cleared to null afterwards, an equal event posted later changes the key
                // and runs again.
                LaunchedEffect(event) {
                    when (event) {
                        is ScreenEventState.ShowToast -> Toast.makeText(context, event.resId, Toast.LENGTH_SHORT).show()
                        is ScreenEventState.ShowLowLvSkuNotSelectedToast ->
                            Toast.makeText(context, context.getString(R.string.sku_please_select_first_level, event.skuTitle), Toast.LENGTH_SHORT).show()
                        is ScreenEventState.ShowDistrictBottomSheet -> if (event.shouldShow) sheetState.show() else sheetState.hide()
                        is ScreenEventState.NavToStoreStockResult -> NyRouteDestinations.createContentRedirectRoute(
                            StoreStockQueryResultFragmentEntryObj.getKey(),
                            StoreStockQueryResultFragmentArg(event.skuId, event.cityId, event.areaId).toBundle(),
                        ).navigate(context)
                        null -> Unit
                    }
                    // Clearing after handling stops a rebuilt composition from acting on the same
                    // event a second time.
                    if (event != null) viewModel.clearScreenEvent()
                }
                Box {
                    StoreStockQueryView(
                        title = viewModel.skuTitleState,
                        imageUrl = viewModel.imageUrlState,
                        showSkuOptions = viewModel.isStockEnabled(),
                        productSkuOptionGroups = viewModel.skuOptionGroupsState,
                        storeDistrictInfo = viewModel.storeDistrictWrapperState,
                        enabled = viewModel.isCustomUiEnabled,
                        selectSku = viewModel::selectSkuOption,
                        clickStoreDistrictFilter = viewModel::showDistrictPicker,
                        queryStoreStockResult = viewModel::confirmSelection,
                    )
                    // onClose posts a hide event instead of changing the sheet state directly, so
                    // closing goes through the same event path as opening.
                    BottomSheetView(sheetState) {
                        StoreDistrictItemGroup(
                            storeDistrictInfo = viewModel.storeDistrictWrapperState.value,
                            contentType = viewModel.districtType.value,
                            itemClick = viewModel::selectDistrict,
                            onClose = { viewModel.postScreenEvent(ScreenEventState.ShowDistrictBottomSheet(false)) },
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when restoring from saved state, so a configuration change does not fetch the
        // list again, since the fragment-scoped view model outlives it.
        if (savedInstanceState == null) {
            viewModel.fetchShopCityAreaList()
        }
    }
}
