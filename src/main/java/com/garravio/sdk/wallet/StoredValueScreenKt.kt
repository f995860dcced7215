/*
 * Renders the stored-value wallet screen in Compose: a themed container, a two-tab switcher
 * between in-store and online payment modes, and a row summarizing the current card.
 * StoredValueScreen overrides theme colors from WalletThemeColor, draws the tabs, and passes the
 * body to the offline or online screen for the current mode. TabItem reports each label's measured
 * text width back to StoredValueTabs. StoredValueTabs keeps those widths in remembered state so
 * the indicator under the selected tab can be sized to its text. StoredValueCurrentCard reads the
 * theme's surface color for its amount, which StoredValueScreen maps to the highlight color.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun StoredValueScreen(
    themeColor: WalletThemeColor,
    state: StoredValueState?,
) {
    // Only primary, secondary and surface are replaced. Descendants read primary for the selected
    // tab text and indicator, and surface for the card amount.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight),
        )
    ) {
        // If the state or its type is null, nothing is drawn inside the theme. Otherwise it is the
        // non-null mode used both for the tabs and for choosing the body.
        state?.type?.let {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                StoredValueTabs(it, state.onTypeSwitch)
                when (it) {
                    // Both bodies get the same cards and currentCardIndex, but each gets only its
                    // own mode's sub-state.
                    PaymentMode.Instore -> OfflineStoredValueScreen(
                        state.cards, state.currentCardIndex, state.offlineState
                    )

                    PaymentMode.Online -> OnlineStoredValueScreen(
                        state.cards, state.currentCardIndex, state.onlineState
                    )
                }
            }
        }
    }
}

@Composable
fun TabItem(
    mode: PaymentMode,
    text: String,
    selected: Boolean,
    onSelect: (PaymentMode) -> Unit = {},
    onWidthMeasured: (Int) -> Unit,
) {
    // The unselected tab falls back to black_500, the same color passed to TabRow as contentColor.
    val color = if (selected) MaterialTheme.colors.primary else colorResource(id = R.color.black_500)
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.noIndicationClickable(enabled = !selected) { onSelect(mode) }
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.dp.dpToSp(),
            onTextLayout = { onWidthMeasured(it.size.width) }
        )
    }
}

@Composable
fun StoredValueTabs(
    type: PaymentMode,
    onTypeSwitch: (PaymentMode) -> Unit,
) {
    // Holds one dp width per tab, indexed by PaymentMode.ordinal. The list must have as many
    // entries as PaymentMode.entries, and both start at 0.dp, so the indicator has zero width
    // until the first layout reports in.
    val tabWidthStateList = remember {
        mutableStateOf(listOf(0.dp, 0.dp))
    }
    // Tabs are emitted in PaymentMode.entries order, so a mode's ordinal equals its tab index in
    // tabPositions.
    val selectedTabIndex = type.ordinal
    val contentColor = colorResource(id = R.color.black_500)

    // The indicator is a 3dp rounded bar in the theme primary color, placed at the selected tab's
    // position with that tab's measured text width.
    TabRow(selectedTabIndex = selectedTabIndex,
        Modifier.height(48.dp),
        backgroundColor = colorResource(id = R.color.black_100),
        contentColor = contentColor,
        indicator = { tabPositions: List<TabPosition> ->
            Box(
                Modifier
                    .textTabIndicatorOffset(
                        currentTabPosition = tabPositions[selectedTabIndex],
                        width = tabWidthStateList.value[selectedTabIndex]
                    )
                    .fillMaxWidth()
                    .height(3.dp)
                    .roundedBackground(2f, color = MaterialTheme.colors.primary)
            )
        },
        tabs = {
            val density = LocalDensity.current
            PaymentMode.entries.forEach {
                val textId = when (it) {
                    PaymentMode.Instore -> R.string.stored_value_instore
                    PaymentMode.Online -> R.string.stored_value_online
                }
                // Store each tab's measured text width so the indicator can match it
                TabItem(it, stringResource(id = textId), type == it, onSelect = onTypeSwitch) { width: Int ->
                    val newTabWidthList = tabWidthStateList.value.toMutableList()
                    // At density 3.0, for example, a 168 px label is stored as 56.dp at that
                    // mode's ordinal.
                    newTabWidthList[it.ordinal] = with(density) { width.toDp() }
                    // A new list is assigned rather than the old one being mutated in place, so
                    // the state sees a changed value and the indicator recomposes with the new
                    // width.
                    tabWidthStateList.value = newTabWidthList
                }
            }
        })
}

@Composable
fun StoredValueCurrentCard(
    card: StoredCardCode,
    backgroundColor: Color,
    canSwitch: Boolean = false,
    onSwitchCardClick: (() -> Unit)? = null,
) {
    // 16dp serves as the horizontal padding, the card number's line height and the switch icon's
    // size.
    val defaultPadding = 16.dp
    val fontSize = 14.dp
    val lineHeight = 21.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(backgroundColor)
            .padding(horizontal = defaultPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = card.cardNumber, color = colorResource(id = R.color.black_600), fontSize = 11.dp.dpToSp(),
                textAlign = TextAlign.Center, lineHeight = defaultPadding.dpToSp()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.pay_offline_stored_value_amount),
                    color = colorResource(id = R.color.black_900), fontSize = fontSize.dpToSp(),
                    lineHeight = lineHeight.dpToSp()
                )

                // weight(1f) lets the amount take the remaining row width, which pushes the
                // optional switch entry to the end.
                Text(
                    text = formatCurrencyAmount(card.amount, card.currency),
                    color = MaterialTheme.colors.surface, fontSize = fontSize.dpToSp(),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    lineHeight = lineHeight.dpToSp()
                )

                // The switch entry appears only when canSwitch is true. If onSwitchCardClick is
                // null, tapping the entry does nothing.
                if (canSwitch) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.noIndicationClickable { onSwitchCardClick?.invoke() },
                    ) {
                        Text(
                            text = stringResource(id = R.string.switch_card_entry),
                            color = colorResource(id = R.color.black_700),
                            fontSize = 12.dp.dpToSp(),
                            lineHeight = 18.dp.dpToSp()
                        )

                        // The icon is tinted black_700 to match the switch text beside it.
                        Image(
                            painter = painterResource(id = R.drawable.icon_common_right_tiny),
                            contentDescription = "",
                            modifier = Modifier
                                .height(defaultPadding)
                                .width(defaultPadding),
                            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.black_700)),
                        )
                    }
                }
            }
        }
    }
}
