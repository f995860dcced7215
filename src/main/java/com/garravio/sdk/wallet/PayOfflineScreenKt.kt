/*
 * Builds an offline-payment screen in Compose with a carrier-code panel, a coupon entry row and,
 * when a PayOfflineState is supplied, a pay-code card with a payment-type selector.
 * PayOfflineScreen overrides the MaterialTheme colors from WalletThemeColor, and the children read
 * them back: primary colors the selector strip and selected borders, and surface colors the
 * stored-value amount. Each user action goes back up through a lambda, either from the screen's
 * parameters or from lambdas held in the state objects such as onSelect, onAddCardClick,
 * onInstalmentClick and onEntryClick. Apart from the scroll position, the only state remembered
 * here is the carrier panel's expanded flag, so everything else is redrawn from whatever state the
 * caller passes on each recomposition.
 */
package com.garravio.sdk.wallet

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

/**
 * Root composable that wraps the three sections in a themed, scrolling column; only the pay-code
 * card depends on state, while the carrier and coupon rows always render.
 */
@Composable
internal fun PayOfflineScreen(
    themeColor: WalletThemeColor,
    state: PayOfflineState?,
    carrierCode: String,
    bitmap: ImageBitmap? = null,
    onRefreshClick: () -> Unit = {},
    onCategorySelect: (CardCategory) -> Unit = {},
    onPayTypeSelect: (PaymentMethodType) -> Unit = {}
) {
    // Copies the current colors and replaces three of them, so every nested composable that reads
    // MaterialTheme.colors sees the wallet's theme instead of the defaults.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight)
        )
    ) {
        // Padding comes after verticalScroll in the chain, so the 15dp and 20dp insets scroll with
        // the content instead of staying fixed at the viewport edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Carrier taps become CardCategory.Carrier, but CarrierCode calls this lambda only
            // when the code is empty or when its edit icon is tapped; other taps just expand or
            // collapse the panel.
            CarrierCode(
                carrierCode = carrierCode,
                bitmap = bitmap,
                onClick = { onCategorySelect(CardCategory.Carrier) }
            )
            CouponEntry(
                onClick = { onCategorySelect(CardCategory.Coupon) }
            )
            // A null state leaves out the whole pay-code card, selector included, so the screen
            // then shows only the carrier and coupon rows.
            if (state != null) {
                PayCode(state, onRefreshClick, onPayTypeSelect)
            }
        }
    }
}

/**
 * Stacks four parts in a rounded card: a 180dp code area, a refresh row, a footer chosen by
 * state.type, and the payment-type selector, which is always shown.
 */
@Composable
internal fun PayCode(
    state: PayOfflineState,
    onRefreshClick: () -> Unit,
    onPayTypeSelect: (PaymentMethodType) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_100), RoundedCornerShape(4.dp))
    ) {
        // The code area keeps a fixed 180dp height below 30dp of padding, so the card does not
        // jump between the image, placeholder and blank states.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(180.dp),
            contentAlignment = Alignment.Center
        ) {
            // A ready image takes priority over payCode; payCode is checked only when payImage is
            // null.
            if (state.payImage != null) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(id = R.string.stop_before_transaction_completed),
                        color = colorResource(id = R.color.black_900),
                        fontSize = 12.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The bitmap is stretched to a fixed 180dp square with FillBounds, so a
                    // non-square bitmap would be distorted rather than letterboxed.
                    Image(
                        painter = BitmapPainter(state.payImage),
                        contentDescription = "",
                        modifier = Modifier
                            .width(180.dp)
                            .height(180.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            } else if (state.payCode?.isEmpty() == true) {
                // A loaded but empty code shows the placeholder; a missing code shows nothing
                EmptyPayCode(state.type)
            }
        }
        // The refresh tap is registered with state.canRegeneratePayCode as the first argument of
        // noIndicationClickable. The row keeps its 28dp of vertical padding even when countdown is
        // null, so the gap above the footer stays the same.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 20.dp)
                .noIndicationClickable(state.canRegeneratePayCode) { onRefreshClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null countdown the row is empty; otherwise time is formatted into the
            // pay_offline_refresh_code string as a format argument next to a tinted reload icon.
            state.countdown?.let { time ->
                Image(
                    painter = painterResource(id = R.drawable.icon_reload),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .height(16.dp)
                        .width(16.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.black_500))
                )
                Text(
                    text = stringResource(id = R.string.pay_offline_refresh_code, time),
                    color = colorResource(id = R.color.black_600),
                    fontSize = 11.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.dp.dpToSp()
                )
            }
        }
        // Shows the footer that matches the active type, and only if that type's sub-state is
        // present; for example, with type CreditCard and a null creditCard, nothing appears
        // between the refresh row and the selector.
        when (state.type) {
            PaymentMethodType.StoredValue -> state.storedValue?.let { StoredValuePayCodeFooter(it) }
            PaymentMethodType.CreditCard -> state.creditCard?.let { CreditCardPayCodeFooter(it) }
        }
        // The selector gets the current type, so it can mark the active tab and avoid reporting a
        // tap on the type already in use.
        PayTypeSelector(state.type, onPayTypeSelect)
    }
}

/**
 * Placeholder for an empty pay code; the Box stacks its children in order, so the alert icon and
 * message are drawn on top of the 180dp empty-code image.
 */
@Composable
internal fun EmptyPayCode(type: PaymentMethodType) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.empty_qrcode),
            contentDescription = "",
            modifier = Modifier
                .width(180.dp)
                .height(180.dp),
            contentScale = ContentScale.FillBounds
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.icon_alert),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.black_900))
            )
            // The message depends on the payment type; because this when produces a value with no
            // else branch, the compiler requires these two branches to cover every
            // PaymentMethodType.
            Text(
                text = stringResource(
                    id = when (type) {
                        PaymentMethodType.StoredValue -> R.string.empty_stored_value_code
                        PaymentMethodType.CreditCard -> R.string.empty_credit_card_code
                    }
                ),
                color = colorResource(id = R.color.black_900),
                fontSize = 12.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp()
            )
        }
    }
}

/**
 * Two-tab strip, 72dp high, with rounded bottom corners that line up with the card's 4dp radius.
 */
@Composable
internal fun PayTypeSelector(
    type: PaymentMethodType,
    onSelect: (PaymentMethodType) -> Unit
) {
    // The outer Box paints the theme primary color, and the inner Row lays black_800 over it at 40
    // percent opacity, so the visible color is a darkened version of the wallet's theme.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = MaterialTheme.colors.primary,
                shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(
                    color = colorResource(id = R.color.black_800).copy(alpha = 40 / 100f),
                    shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tab takes weight 1f, so both split the row width evenly. The selected flag
            // passed in comes from comparing against the current type.
            PayTypeSelectorItem(
                R.drawable.icon_stored_value,
                stringResource(id = R.string.pay_offline_type_stored_value),
                type == PaymentMethodType.StoredValue,
                modifier = Modifier
                    .weight(1f)
                    .noIndicationClickable {
                        // Tapping the tab already in use does nothing, so onSelect fires only on
                        // an actual switch from one type to the other.
                        if (type != PaymentMethodType.StoredValue) {
                            onSelect(PaymentMethodType.StoredValue)
                        }
                    }
            )
            PayTypeSelectorItem(
                R.drawable.icon_credit_card,
                stringResource(id = R.string.pay_offline_type_credit_card),
                type == PaymentMethodType.CreditCard,
                modifier = Modifier
                    .weight(1f)
                    .noIndicationClickable {
                        if (type != PaymentMethodType.CreditCard) {
                            onSelect(PaymentMethodType.CreditCard)
                        }
                    }
            )
        }
    }
}

/**
 * Credit-card footer; the whole body, including the summary row and instalment banner, sits inside
 * cards?.let. A null card list therefore renders nothing, while an empty list skips only the
 * carousel.
 */
@Composable
internal fun CreditCardPayCodeFooter(state: PayOfflineCreditCardState) {
    state.cards?.let { creditCards ->
        if (creditCards.isNotEmpty() && null != state.currentCardIndex) {
            // The carousel needs a non-empty list and a known index. Its fourth argument forwards
            // the value it receives to state.onSelect, and each item's own tap calls onSelect with
            // that item's position.
            CenteredLazyRow(
                creditCards,
                state.listState,
                state.currentCardIndex,
                { state.onSelect(it) }
            ) { i, item ->
                CreditCardItem(
                    item, (null != state.currentCardIndex) && (i == state.currentCardIndex),
                    { state.onSelect(i) }
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(id = R.color.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Copying selectedCard into a local val lets the null check below smart-cast card for
            // the rest of the block.
            val card = state.selectedCard
            // With no selected card, a red alert and a single-line, ellipsized message take the
            // left side of the row.
            if (null == card) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_alert),
                        contentDescription = "",
                        modifier = Modifier
                            .height(13.dp)
                            .width(13.dp),
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.red_500))
                    )
                    Text(
                        text = stringResource(id = R.string.pay_offline_no_credit_card),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(id = R.color.red_500),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            } else {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Expired cards are drawn at 0.5 alpha; 50 / 100f is float division, so this
                    // is 0.5f and not 0.
                    val cardAlpha = if (card.isExpired) 50 / 100f else 1f
                    Image(
                        painter = creditCardPainter(card.cardType),
                        contentDescription = "",
                        modifier = Modifier
                            .height(30.dp)
                            .width(30.dp)
                            .alpha(cardAlpha)
                    )
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Row(
                            modifier = Modifier.alpha(cardAlpha),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The bank name takes the leftover width via weight(1f) and is
                            // ellipsized first, so card.secondHalf keeps its natural width beside
                            // it.
                            Text(
                                text = card.bank,
                                modifier = Modifier.weight(1f),
                                color = colorResource(id = R.color.black_900),
                                fontSize = 14.dp.dpToSp(),
                                lineHeight = 21.dp.dpToSp(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                text = card.secondHalf,
                                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                                color = colorResource(id = R.color.black_900),
                                fontSize = 14.dp.dpToSp(),
                                lineHeight = 21.dp.dpToSp(),
                                maxLines = 1
                            )
                        }
                        // The expired label sits outside the faded Row, so it stays at full
                        // opacity under the dimmed card details.
                        if (card.isExpired) {
                            Text(
                                text = stringResource(id = R.string.credit_card_expired),
                                color = colorResource(id = R.color.red_500),
                                fontSize = 12.dp.dpToSp(),
                                lineHeight = 18.dp.dpToSp(),
                                maxLines = 1
                            )
                        }
                    }
                }
            }
            // The add-card link is shown only when allCardsClear is set; SpaceBetween pushes it to
            // the right edge, opposite the card summary or the no-card warning.
            if (state.allCardsClear) {
                Row(
                    modifier = Modifier.noIndicationClickable { state.onAddCardClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.pay_offline_add_credit_card),
                        color = colorResource(id = R.color.black_700),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp()
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier
                            .height(16.dp)
                            .width(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.black_700))
                    )
                }
            }
        }
        // The instalment banner appears only for a selected card whose hasInstalmentEntry is true,
        // and the tap passes that card's uuid to onInstalmentClick.
        state.selectedCard?.let { card ->
            if (card.hasInstalmentEntry) {
                // Clickable comes before padding in the chain, so the 16dp and 8dp padding around
                // the text is part of the tappable area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.orange_500))
                        .noIndicationClickable { state.onInstalmentClick(card.uuid) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // Two spans share one bold Text: the description in black_900 and the entry
                    // label in blue_400, joined by a single space. Taps are handled by the whole
                    // row, not by the blue span alone.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(id = R.color.black_900))) {
                                append(stringResource(id = R.string.pay_offline_instalment_desc))
                            }
                            append(" ")
                            withStyle(SpanStyle(color = colorResource(id = R.color.blue_400))) {
                                append(stringResource(id = R.string.pay_offline_instalment_entry))
                            }
                        },
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                    )
                }
            }
        }
    }
}

/**
 * Card tile for the stored-value carousel; the selected flag enlarges the tile from 56dp to 66dp,
 * thickens the corner radius from 3dp to 5dp, switches the border to the theme primary and lifts
 * alpha from 0.5 to 1.
 */
@Composable
internal fun StoredValueCardItem(
    card: StoredCardCode,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Despite its name, imageWidth is applied as the image height; with FillHeight the width
    // follows from the loaded image's aspect ratio.
    val imageWidth = if (selected) 66.dp else 56.dp
    val padWidth = if (selected) 5.dp else 3.dp
    val padColor = if (selected) MaterialTheme.colors.primary else colorResource(R.color.black_300)
    Surface(
        modifier = Modifier.alpha(if (selected) 1f else 50 / 100f),
        shape = RoundedCornerShape(padWidth),
        border = BorderStroke(1.dp, padColor)
    ) {
        // Coil loads card.imageUrl and shows member_card_default both while loading and on
        // failure. The tap handler is registered with !selected as the first argument of
        // noIndicationClickable.
        AsyncImage(
            model = card.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(imageWidth)
                .noIndicationClickable(!selected) { onClick() },
            error = painterResource(id = R.drawable.member_card_default),
            placeholder = painterResource(id = R.drawable.member_card_default),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Credit-card tile for the carousel; selection changes size (94x56 to 106x66dp), alpha (0.3 to 1),
 * corner radius and border color. Expiry alone decides the grey background, whether or not the
 * card is selected.
 */
@Composable
internal fun CreditCardItem(
    card: PayOfflineCreditCard,
    selected: Boolean,
    onClick: () -> Unit
) {
    val imageHeight = if (selected) 66.dp else 56.dp
    val imageWidth = if (selected) 106.dp else 94.dp
    val imageAlpha = if (selected) 1f else 30 / 100f
    val padding = if (selected) 5.dp else 3.dp
    // elevation is not given to the Surface here; it only insets the brand logo in the overlay Box
    // below.
    val elevation = if (selected) 4.dp else 2.dp
    val backgroundColor = if (card.isExpired) R.color.black_300 else R.color.black_100
    val borderColor = if (selected) MaterialTheme.colors.primary else colorResource(R.color.black_600)
    Surface(
        modifier = Modifier.alpha(imageAlpha),
        shape = RoundedCornerShape(padding),
        color = colorResource(backgroundColor),
        border = BorderStroke(1.dp, borderColor)
    ) {
        // Fixed-size box that holds both the text column and the logo overlay. Its tap handler
        // receives !selected as the first argument of noIndicationClickable.
        Box(
            modifier = Modifier
                .height(imageHeight)
                .width(imageWidth)
                .noIndicationClickable(!selected) { onClick() }
        ) {
            Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                Text(
                    text = card.secondHalf,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(id = R.color.black_900),
                    fontSize = 12.dp.dpToSp(),
                    lineHeight = 18.dp.dpToSp()
                )
                if (card.isExpired) {
                    Text(
                        text = stringResource(id = R.string.credit_card_expired),
                        modifier = Modifier.padding(top = 4.dp),
                        color = colorResource(id = R.color.red_500),
                        fontSize = 11.dp.dpToSp(),
                        lineHeight = 16.dp.dpToSp()
                    )
                }
            }
            // Fills the tile and pins the logo to the bottom-end corner; the insets come to 8dp
            // end and 4dp bottom when selected, and 6dp end and 2dp bottom when not.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 4.dp + elevation, bottom = elevation),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The logo is fixed at 20dp wide, and Fit keeps its aspect ratio.
                Image(
                    painter = creditCardPainter(card.cardType),
                    contentDescription = "",
                    modifier = Modifier.width(20.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Stored-value footer with a carousel and a summary row. Unlike the credit-card footer, the
 * summary depends only on getSelectedCard(), not on the card list being present.
 */
@Composable
internal fun StoredValuePayCodeFooter(state: PayOfflineStoredValueState) {
    state.cards?.let { cards ->
        val selectedIndex = state.currentCardIndex
        if (null != selectedIndex) {
            CenteredLazyRow(
                cards,
                state.listState,
                selectedIndex,
                { state.onSelect(it) }
            ) { i, item ->
                StoredValueCardItem(
                    item, state.currentCardIndex == i, { state.onSelect(i) }
                )
            }
        }
    }
    // The summary row appears only when getSelectedCard() returns a card. It shows the card number
    // above the balance line and a link on the right.
    state.getSelectedCard()?.let { card ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(id = R.color.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = card.cardNumber,
                    modifier = Modifier,
                    color = colorResource(id = R.color.black_600),
                    fontSize = 11.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.dp.dpToSp()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.pay_offline_stored_value_amount),
                        color = colorResource(id = R.color.black_900),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp()
                    )
                    // The balance text comes from formatCurrencyAmount with the card's amount and
                    // currency, and takes the theme surface color set in PayOfflineScreen.
                    Text(
                        text = formatCurrencyAmount(card.amount, card.currency),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp()
                    )
                }
            }
            // The entry link passes the whole selected card object to onEntryClick, not just an
            // index or id.
            Row(
                modifier = Modifier.noIndicationClickable { state.onEntryClick(card) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.pay_offline_stored_value_entry),
                    color = colorResource(id = R.color.black_700),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                Image(
                    painter = painterResource(id = R.drawable.icon_common_right_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.black_700))
                )
            }

        }
    }
}

/**
 * Carrier panel with a 48dp header and an optional expanded body. A tap on the panel means "set
 * up" when the code is empty and "show or hide" otherwise.
 */
@Composable
internal fun CarrierCode(
    carrierCode: String,
    bitmap: ImageBitmap?,
    onClick: () -> Unit
) {
    // The expanded flag survives recomposition but has no key, so it is not reset when carrierCode
    // changes; the visibility check below also requires a non-empty code, which hides the body if
    // the code is cleared.
    var expanded by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_100), RoundedCornerShape(4.dp))
            .noIndicationClickable(
                onClick = {
                    if (carrierCode.isEmpty()) {
                        onClick()
                    } else {
                        expanded = !expanded
                    }
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.pay_offline_carrier_title),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(id = R.color.black_900),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                // An empty code shows the pay_offline_carrier_not_set text instead of a blank gap
                // after the title.
                Text(
                    text = if (carrierCode.isEmpty()) {
                        stringResource(id = R.string.pay_offline_carrier_not_set)
                    } else {
                        carrierCode
                    },
                    modifier = Modifier.padding(start = 6.dp),
                    color = colorResource(id = R.color.black_700),
                    fontSize = 13.dp.dpToSp(),
                    lineHeight = 19.dp.dpToSp()
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The edit icon appears only once a code exists; it calls onClick directly, which
                // is the only way to reach onClick while a code is set.
                if (carrierCode.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_common_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .height(24.dp)
                            .width(24.dp)
                            .noIndicationClickable { onClick() },
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.black_500))
                    )
                }
                // The down arrow turns 180 degrees while expanded.
                Image(
                    painter = painterResource(id = R.drawable.icon_common_down_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(24.dp)
                        .width(24.dp)
                        .rotate(if (expanded) 180f else 0f),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.black_500))
                )
            }
        }
        // Both conditions must hold; for example, expanded true with an empty code keeps the body
        // hidden.
        AnimatedVisibility(visible = expanded && carrierCode.isNotEmpty()) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(id = R.color.black_300))
                )
                // A null bitmap skips the image, but the divider and the code text still show.
                bitmap?.let {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // The bitmap is stretched to the full width at a fixed 64dp height with
                        // FillBounds, so its proportions follow the screen width.
                        Image(
                            painter = BitmapPainter(it),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .height(64.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                Text(
                    text = carrierCode,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, bottom = 16.dp),
                    color = colorResource(id = R.color.black_800),
                    fontSize = 13.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 19.dp.dpToSp()
                )
            }
        }
    }
}

/**
 * Single tappable row; every tap anywhere on it goes to onClick, which PayOfflineScreen maps to
 * CardCategory.Coupon.
 */
@Composable
internal fun CouponEntry(onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_100), RoundedCornerShape(4.dp))
            .noIndicationClickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.pay_offline_coupon_entry),
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(id = R.color.black_900),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
        Image(
            painter = painterResource(id = R.drawable.icon_common_right_tiny),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 14.dp)
                .height(24.dp)
                .width(24.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.black_500))
        )
    }
}

/**
 * Selector tab; the caller's modifier, which carries the weight and tap handler, is applied to the
 * outer Box before fillMaxHeight is added.
 */
@Composable
internal fun PayTypeSelectorItem(
    @DrawableRes icon: Int,
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The indicator is drawn at the top center before the column, so the icon and label are
        // drawn over it.
        if (selected) {
            Image(painter = painterResource(id = R.drawable.pay_type_indicator), contentDescription = "")
        }
        // Unselected tabs are drawn at 0.7 alpha; the icon and label are always tinted black_100,
        // so alpha is the only visual difference besides the indicator.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .alpha(if (selected) 1.0f else 0.7f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .height(28.dp)
                    .width(28.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.black_100))
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(R.color.black_100),
                fontSize = 12.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp()
            )
        }
    }
}

/**
 * Preview with five stored-value cards and the first one selected. The two StoredCardCode values
 * differ only in their boolean argument, and the non-empty carrier code makes the carrier panel
 * toggle on tap instead of calling onClick.
 */
@Preview
@Composable
internal fun PreviewPayOfflineScreen() {
    val currency = Currency.TWD
    val selectedCode = StoredCardCode(
        "",
        "27755688",
        "",
        true,
        currency = currency
    )
    val otherCode = StoredCardCode(
        "", "27755688", "",
        false, currency = currency
    )
    // Only storedValue is set on PayOfflineState, so the preview relies on that class's defaults
    // for the type, pay code and countdown fields.
    PayOfflineScreen(
        WalletThemeColor(),
        PayOfflineState(
            storedValue = PayOfflineStoredValueState(
                listOf(
                    selectedCode,
                    otherCode,
                    otherCode,
                    otherCode,
                    otherCode,
                ),
                currentCardIndex = 0
            )
        ),
        "/WekfdS",
        onPayTypeSelect = {}
    )
}
