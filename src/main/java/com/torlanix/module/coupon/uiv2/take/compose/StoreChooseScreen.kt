/*
 * Draws a store-picker screen: a yellow notice banner, a search input, a scrolling list of stores
 * split into available and unavailable sections, and a confirm button pinned to the bottom. The
 * caller owns all state and passes in the two store lists, the confirm-enabled flag and a progress
 * state; user actions go back only through the three callbacks. The ConstraintLayout stacks
 * banner, divider, input, list and bottom bar top to bottom, with the list stretched to fill the
 * gap. A full-screen spinner is composed afterwards, so while loading it draws over the layout.
 */
package com.torlanix.module.coupon.uiv2.take.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.tapToHideKeyboard
import com.torlanix.module.coupon.R

@Composable
fun StoreChooseScreen(
    modifier: Modifier = Modifier,
    confirmEnabled: Boolean = false,
    availableStores: List<CouponStoreInfo> = listOf(),
    unavailableStores: List<CouponStoreInfo> = listOf(),
    onSearchTextChange: (String) -> Unit = ::emptyStringHandler,
    onStoreClick: (CouponStoreInfo) -> Unit = ::emptyStoreInfoHandler,
    onConfirm: () -> Unit = ::emptyAction,
    progressState: State<ProgressState>? = null
) {

    // When progressState or its value is null, neither this block nor the spinner block below
    // renders anything. Otherwise the layout is composed unless the state reports both idle and
    // loading at once, so it stays on screen during loading with the spinner on top.
    progressState?.value?.also { progress ->
        if (progress.isIdle().not() || progress.isLoading().not()) {
            // The tapToHideKeyboard modifier on the root lets a tap anywhere outside the input
            // dismiss the keyboard opened by the search field.
            ConstraintLayout(
                modifier = modifier
                    .background(colorResource(id = com.torlanix.module.base.R.color.cms_color_black_946))
                    .tapToHideKeyboard()
            ) {
                // Five references, one for each vertically stacked child below; each child links
                // its top to the bottom of the one before it.
                val (alarmRef, dividerRef, inputRef, listRef, bottomRef) = createRefs()

                Box(
                    modifier = Modifier
                        .constrainAs(alarmRef) {
                            top.linkTo(parent.top)
                        }
                        .background(colorResource(id = com.torlanix.module.base.R.color.cms_color_regularYellow))
                        .padding(horizontal = 22.5f.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.coupon_store_selector_alarm),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                        fontSize = dpToSp(14.dp)
                    )
                }

                Divider(
                    modifier = Modifier
                        .constrainAs(dividerRef) {
                            top.linkTo(alarmRef.bottom)
                        },
                    color = Color(android.graphics.Color.parseColor("#F8E3B0")),
                    thickness = 1.dp
                )

                // Arguments are passed by position, so the order (modifier, text-change callback,
                // confirm callback) must match StoreChooseInputText's parameter order.
                StoreChooseInputText(
                    Modifier
                        .constrainAs(inputRef) {
                            top.linkTo(dividerRef.bottom)
                        },
                    onSearchTextChange,
                    onConfirm
                )

                LazyColumn(
                    Modifier
                        .constrainAs(listRef) {
                            top.linkTo(inputRef.bottom)
                            bottom.linkTo(bottomRef.top)
                            // fillToConstraints together with both vertical links makes the list
                            // take exactly the height left between the input and the bottom bar,
                            // so it scrolls instead of pushing the button off screen.
                            height = Dimension.fillToConstraints
                        }
                ) {
                    // The empty view appears only when both lists are empty. If either list has
                    // entries, only that list's section is shown.
                    if (availableStores.isEmpty() && unavailableStores.isEmpty()) {
                        item { EmptyStoreView() }
                    }
                    if (availableStores.isNotEmpty()) {
                        item { Spacer(Modifier.height(8.dp)) }
                        item { AvailableStoresTitle() }
                        // The last-row flag is computed per section. With three available stores,
                        // only the row at index 2 gets true. Only available rows receive
                        // onStoreClick.
                        itemsIndexed(availableStores) { index, item ->
                            CouponStoreItem(
                                Modifier.fillMaxWidth(),
                                item,
                                index == availableStores.lastIndex,
                                onStoreClick
                            )
                        }
                    }
                    if (unavailableStores.isNotEmpty()) {
                        item { Spacer(Modifier.height(10.dp)) }
                        item { NotAvailableStoresTitle() }
                        // Unavailable rows get no click callback, so selection can only come from
                        // the available section.
                        itemsIndexed(unavailableStores) { index, item ->
                            CouponStoreItem(
                                Modifier.fillMaxWidth(),
                                item,
                                index == unavailableStores.lastIndex
                            )
                        }
                    }
                }

                // Bottom
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = com.torlanix.module.base.R.color.cms_color_white))
                        .constrainAs(bottomRef) {
                            // Linking top to the list and bottom to the parent keeps this bar at
                            // the screen bottom and closes the vertical chain the list stretches
                            // into.
                            top.linkTo(listRef.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // The button is enabled only by the caller's confirmEnabled flag. It shares
                    // onConfirm with the search input.
                    PrimaryBtn(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.coupon_store_selector_confirm),
                        enabled = confirmEnabled,
                        onClick = onConfirm
                    )
                }
            }
        }
    }

    // progress view still needs centered on whole screen
    progressState?.value?.also { progress ->
        if (progress.isLoading()) {
            // Declared after the layout, so this full-size box is drawn over it and centres the 64
            // dp spinner across the whole area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {},
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    Modifier
                        .size(64.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    strokeWidth = 6.dp
                )
            }
        }
    }
}

/**
 * No-op default for onSearchTextChange, so callers may leave the callback out.
 */
private fun emptyStringHandler(string: String) {}

private fun emptyStoreInfoHandler(info: CouponStoreInfo) {}

private fun emptyAction() {}
