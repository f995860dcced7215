/*
 * Builds the online stored-value top-up screen in Jetpack Compose: a payment-card bar, an amount
 * display with preset options and limit warnings, an optional stored-card row, a numeric keypad
 * and a confirm button. OnlineStoredValueScreen is the entry point; it reads a single
 * StoredValueOnlineState and passes its values and callbacks down to the other composables. None
 * of these composables keeps any amount or selection state of its own. Key presses, option taps,
 * card switching and confirm are all sent back as calls to the state's lambdas. Two separate card
 * lists are shown: the payment cards in state.cards, and the stored cards passed in as the cards
 * parameter together with selectedIndex.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/**
 * Numeric keypad that lays out the keys from createKeyItems in rows of three, each row and each
 * key getting an equal weight, so every key has the same cell size at any screen height. It only
 * reports taps, as a digit value or a backspace, and leaves building the amount to the caller.
 */
@Composable
fun StoredValueKeyboard(
    modifier: Modifier = Modifier,
    color: Color,
    onDigitClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(3) groups the keys in list order, so twelve keys give four rows of three; a
        // count that is not a multiple of three leaves a shorter last row whose keys stretch
        // wider.
        createKeyItems().chunked(3).forEach { rowKeys ->
            Row(
                modifier = modifier
                    .fillMaxSize()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each key is given its own handler: a digit key passes its value, and the Clear
                // key gets null here, which becomes an empty lambda below, so the blank cell takes
                // taps but does nothing.
                rowKeys.forEach { key ->
                    val onClick = when (key) {
                        is PinKey.Digit -> ({ onDigitClick(key.value) })
                        is PinKey.Clear -> null
                        is PinKey.Backspace -> ({ onBackspaceClick() })
                    }

                    // BoxWithConstraints exposes the cell's maxHeight, which sizes the key text or
                    // icon relative to the row height.
                    BoxWithConstraints(
                        modifier = Modifier
                            .weight(1f)
                            .noIndicationClickable(onClick = onClick ?: {}),
                        contentAlignment = Alignment.Center
                    ) {
                        // Key content size: 80% of the cell height, capped at 28dp
                        val contentSize = remember {
                            (maxHeight * 8 / 10).coerceAtMost(28.dp)
                        }

                        // The Clear slot draws an empty Spacer, so the cell keeps the grid
                        // alignment while showing nothing.
                        when (key) {
                            is PinKey.Digit -> {
                                // The digit font size comes from contentSize: with a 50dp cell,
                                // 80% is 40dp, which is capped to 28dp; with a 30dp cell the text
                                // gets 24dp.
                                Text(
                                    text = key.value.toString(),
                                    color = color,
                                    fontSize = contentSize.dpToSp(),
                                    textAlign = TextAlign.Center
                                )
                            }

                            is PinKey.Clear -> {
                                Spacer(modifier = Modifier)
                            }

                            is PinKey.Backspace -> {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_backspace),
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(color)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the entered amount, an over-limit warning, a row of preset amount chips and a description
 * line, closed by a divider. Each part appears only when its inputs are non-null, so a partly
 * filled state still renders without errors.
 */
@Composable
fun StoredValueDepositSection(
    currency: Currency?,
    amount: Int?,
    cardType: String?,
    bank: String?,
    lastFour: String?,
    isExpired: Boolean,
    isFull: Boolean,
    items: List<StoredValueDisplay>,
    onItemClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The amount digits are grey while nothing has been entered and dark once amount is
        // non-null; recomputed only when amount changes.
        val textColorRes by remember(amount) {
            derivedStateOf {
                if (amount == null) {
                    R.color.black_500
                } else {
                    R.color.black_900
                }
            }
        }

        // The whole amount line is skipped when currency is null, even if an amount exists.
        currency?.let {
            // A null amount is formatted as 0, so the placeholder shows a zero amount in grey. The
            // symbol is removed here because it is drawn in its own always-dark span below; this
            // assumes the formatted text starts with the symbol, for example a "$" symbol turning
            // "$120" into "120".
            val basicString = remember(amount, it) {
                formatCurrencyAmount(amount ?: 0, it)
                    .removePrefix(it.symbol)
            }
            val styledText = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(R.color.black_900))) {
                    append(it.symbol)
                }
                withStyle(SpanStyle(color = colorResource(textColorRes))) {
                    append(basicString)
                }
            }

            // The cursor modifier receives the same styled text that is displayed, keeping it in
            // step with the shown content; one line with ellipsis keeps long amounts from
            // wrapping.
            Text(
                text = styledText,
                modifier = Modifier
                    .cursor(
                        value = styledText,
                        color = colorResource(R.color.black_700)
                    ),
                color = colorResource(R.color.black_900),
                fontSize = 36.dp.dpToSp(),
                lineHeight = 52.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The warning needs all four strings non-null and isExpired true; if any one is missing,
        // no warning is drawn, whatever the amount.
        if (amount != null && cardType != null && bank != null && lastFour != null && isExpired) {
            // isFull picks the longer message, formatted with all three strings, and otherwise
            // uses the shorter message that takes only cardType and lastFour.
            val text = if (isFull) {
                stringResource(
                    R.string.stored_value_online_full_warning,
                    cardType,
                    bank,
                    lastFour
                )
            } else {
                stringResource(R.string.stored_value_online_warning, cardType, lastFour)
            }

            Text(
                text = text,
                color = colorResource(id = R.color.red_500),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis
            )
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each chip reports its position in items, not its value, so the receiver must look up
            // the option by index in the same list.
            itemsIndexed(items) { index, item ->
                StoredValueOptionItem(
                    text = item.displayString,
                    onClick = {
                        onItemClick(index)
                    }
                )
            }
        }


        // The description line depends only on cardType and lastFour and is shown whether or not
        // the warning above is visible.
        if (cardType != null && lastFour != null) {
            val text = stringResource(R.string.stored_value_online_desc, cardType, lastFour)
            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.black_600),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp()
            )
        }

        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.black_300))
        )
    }
}

/**
 * Shows the payment card chosen by state.currentCardIndex, or, when no card can be resolved, an
 * alert with an add-card link. When there is more than one card, a trailing link switches cards
 * or, once every card has been selected, offers adding a new one.
 */
@Composable
fun StoredValueCreditCards(state: StoredValueOnlineState?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(colorResource(R.color.black_200))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val cardIndex = state?.currentCardIndex
        // getOrNull means an out-of-range index resolves to no card, so a stale index shows the
        // empty-card row instead of throwing.
        val card = if (cardIndex != null) state?.cards?.getOrNull(cardIndex) else null
        if (card == null || state == null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.icon_alert),
                    contentDescription = "",
                    modifier = Modifier.size(13.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.red_500))
                )
                Text(
                    text = stringResource(R.string.pay_offline_no_credit_card),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(R.color.red_500),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The add-card link also appears when state itself is null; in that case tapping
                // does nothing, because of the null-safe call.
                Text(
                    text = stringResource(R.string.pay_offline_add_credit_card),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noIndicationClickable(onClick = {
                            state?.onAddCardClick?.invoke()
                        }),
                    color = colorResource(R.color.blue_500),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            // Expired cards are drawn at half opacity; the same alpha dims both the card icon and
            // the bank text.
            val cardAlpha = if (card.isExpired) 0.5f else 1f
            // weight with fill = false lets this column shrink to share the row but never forces
            // it to stretch.
            Column(modifier = Modifier.weight(1f, fill = false)) {
                Text(
                    text = stringResource(R.string.stored_value_online_method),
                    color = colorResource(R.color.black_600),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = creditCardPainter(card.cardType),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .alpha(cardAlpha),
                    )
                    Row(
                        modifier = Modifier
                            .alpha(cardAlpha)
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = card.bank,
                            modifier = Modifier
                                .widthIn(max = 126.dp),
                            color = colorResource(R.color.black_900),
                            fontSize = 14.dp.dpToSp(),
                            lineHeight = 21.dp.dpToSp(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = card.secondHalf,
                            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                            color = colorResource(R.color.black_900),
                            fontSize = 14.dp.dpToSp(),
                            lineHeight = 21.dp.dpToSp(),
                            maxLines = 1
                        )
                    }

                    // The null-or-empty check lets the compiler treat cards as non-null for the
                    // size test; the switch link needs at least two cards.
                    if (!state.cards.isNullOrEmpty() && state.cards.size > 1) {
                        // Destructuring picks the label and its callback together, so the text and
                        // the action cannot disagree; the callback may be null, and tapping is
                        // then a no-op.
                        val (text, onClick) = if (state.allCardsSelected()) {
                            stringResource(R.string.pay_offline_add_credit_card) to state.onAddCardClick
                        } else {
                            stringResource(R.string.switch_card_entry) to state.onCreditCardSwitchClick
                        }
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .noIndicationClickable(onClick = { onClick?.invoke() }),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End
                        ) {
                            Text(
                                text = text,
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.black_700),
                                fontSize = 12.dp.dpToSp(),
                                textAlign = TextAlign.End,
                                lineHeight = 18.dp.dpToSp(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Image(
                                painter = painterResource(R.drawable.icon_common_right_tiny),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(colorResource(R.color.black_700))
                            )
                        }
                    }
                }

                // The expired notice is drawn under the card row and is independent of the switch
                // link.
                if (card.isExpired) {
                    Text(
                        text = stringResource(R.string.credit_card_expired),
                        color = colorResource(R.color.red_500),
                        fontSize = 12.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Pill-shaped preset chip; the 100dp corner radius exceeds half of any chip height, so the ends
 * come out fully round.
 */
@Composable
fun StoredValueOptionItem(text: String, onClick: (() -> Unit)) {
    Surface(
        shape = RoundedCornerShape(100.dp),
        color = colorResource(R.color.black_200)
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Padding is applied before the click modifier, so only the text area inside the
            // padding reacts to taps, not the whole chip.
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .noIndicationClickable(onClick = {
                        onClick()
                    }),
                color = colorResource(R.color.black_800),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 21.dp.dpToSp()
            )
        }
    }
}

/**
 * Top-level screen: the upper area holds the card panel and the keypad, and a confirm footer
 * follows when state is non-null. All user actions go to state callbacks, and each call does
 * nothing when state or that callback is null.
 */
@Composable
internal fun OnlineStoredValueScreen(
    cards: List<StoredCardCode>?,
    selectedIndex: Int?,
    state: StoredValueOnlineState?
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This weighted column takes all height left by the footer; SpaceBetween pushes the keypad
        // to its bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .background(colorResource(R.color.black_100), RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StoredValueCreditCards(state)
                // The stored card is re-resolved only when selectedIndex or cards change; either
                // being null, or an index out of range, yields null and hides the stored-card row.
                val storedCard = remember(selectedIndex, cards) {
                    if (selectedIndex == null || cards == null) {
                        null
                    } else {
                        cards.getOrNull(selectedIndex)
                    }
                }
                // The limit display strings go into the cardType, bank and lastFour parameters, so
                // the warning appears only when all three limits and the deposit amount are
                // present and isOverTotalLimit is true.
                StoredValueDepositSection(
                    currency = state?.currency,
                    amount = state?.depositAmount,
                    cardType = state?.lowerLimit?.displayString,
                    bank = state?.upperLimit?.displayString,
                    lastFour = state?.totalLimit?.displayString,
                    isExpired = state?.isOverTotalLimit ?: false,
                    isFull = state?.isUpperLimitBelowTotal ?: false,
                    items = state?.options ?: emptyList(),
                    onItemClick = { index ->
                        state?.onOptionClick?.invoke(index)
                    }
                )
                storedCard?.let {
                    // Switching is offered only when the stored-card list holds more than one
                    // entry.
                    StoredValueCurrentCard(
                        card = it,
                        backgroundColor = colorResource(R.color.black_100),
                        canSwitch = cards != null && cards.size > 1,
                        onSwitchCardClick = state?.onStoredCardSwitchClick
                    )
                }
            }

            // The keypad's weight gives it the height left in the upper column after the card
            // panel; digits and backspace are forwarded to appendDigit and backDigit.
            StoredValueKeyboard(
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.black_800),
                onDigitClick = { digit ->
                    state?.appendDigit?.invoke(digit)
                },
                onBackspaceClick = {
                    state?.backDigit?.invoke()
                }
            )
        }

        state?.let {
            // The same isReadyWithCards flag sets both the button colour and whether it accepts
            // clicks, so a greyed button never fires onConfirmClick.
            val buttonColor = if (state.isReadyWithCards) {
                MaterialTheme.colors.primary
            } else {
                colorResource(R.color.black_400)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.black_100))
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The empty-card hint depends on state.cards, the payment card list, not on the
                // stored cards passed in as the cards parameter.
                if (state.cards.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.stored_online_empty_credit_card),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 18.dp.dpToSp()
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(buttonColor, RoundedCornerShape(4.dp))
                        .noIndicationClickable(
                            enabled = state.isReadyWithCards,
                            onClick = {
                                state.onConfirmClick()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.dialog_confirm),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 18.dp.dpToSp()
                    )
                }
            }
        }
    }
}
