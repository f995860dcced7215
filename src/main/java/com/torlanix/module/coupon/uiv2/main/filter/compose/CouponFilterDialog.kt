/*
 * Shows the coupon filter options in a modal bottom sheet that starts hidden and opens when the
 * view model signals a launch event. The sheet content reads the view model's filter groups and
 * forwards option selection, confirm and reset to it, while close only hides the sheet. The launch
 * effect reruns whenever the launch event value changes, and after opening the sheet it reports
 * the launch as handled to the view model.
 */
package com.torlanix.module.coupon.uiv2.main.filter.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSheetViewModel
import com.torlanix.module.coupon.uiv2.main.filter.data.LaunchCouponFilterEvent
import com.torlanix.storestock.view.BottomSheetView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun CouponFilterDialog(
    filterViewModel: CouponFilterSheetViewModel,
) {
    // Rejecting HalfExpanded while skipping it keeps the sheet moving only between Hidden and
    // Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // show() and hide() are suspend calls, so they run in this scope tied to the composition.
    val coroutineScope = rememberCoroutineScope()

    BottomSheetView(state = modalBottomSheetState) {
        CouponFilterDialogContent(
            modifier = Modifier.fillMaxWidth(),
            filterOptionGroups = filterViewModel.filterGroups.value,
            onOptionSelected = { option -> filterViewModel.selectOption(option) },
            onConfirm = { filterViewModel.applyFilters() },
            onReset = { filterViewModel.clearFilters() },
            onClose = {
                coroutineScope.launch { modalBottomSheetState.hide() }
            }
        )
    }

    LaunchedEffect(filterViewModel.launchEvent.value) {
        // A change of key alone opens nothing; only the Launch value shows the sheet.
        if (filterViewModel.launchEvent.value == LaunchCouponFilterEvent.Launch) {
            openFilterBottomSheet(coroutineScope, modalBottomSheetState)
            // The show call is launched rather than awaited, so this runs as soon as the animation
            // starts.
            filterViewModel.onLaunchHandled()
        }
    }
}

private fun openFilterBottomSheet(coroutineScope: CoroutineScope, state: ModalBottomSheetState) {
    coroutineScope.launch {
        state.show()
    }
}
